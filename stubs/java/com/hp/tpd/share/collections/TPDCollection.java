// Stand-in for the web framework (not available here): typed views of the array SDK's collections.
package com.hp.tpd.share.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TPDCollection {

    private TPDCollection() {
    }

    /** The elements of the given type, in order; an empty list for none. */
    public static <T> List<T> asList(Collection<?> items, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (type.isInstance(item)) {
                    list.add(type.cast(item));
                }
            }
        }
        return list;
    }
}
