// Stand-in for the storage-array SDK (not available here): read-only list the managers hand out.
package com.tpd.inform.datastore.immutable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class IList<T> extends AbstractList<T> implements RandomAccess {

    private final List<T> items;

    public IList(List<? extends T> items) {
        this.items = items == null ? Collections.emptyList() : new ArrayList<T>(items);
    }

    public static <T> IList<T> empty() {
        return new IList<T>(null);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** A modifiable copy of the items. */
    public List<T> cloneList() {
        return new ArrayList<T>(items);
    }
}
