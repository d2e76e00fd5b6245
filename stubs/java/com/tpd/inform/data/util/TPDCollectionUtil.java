// Stand-in for the storage-array SDK (not available here): collection helpers.
package com.tpd.inform.data.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.tpd.inform.data.base.TPDBaseObject;

public final class TPDCollectionUtil {

    private TPDCollectionUtil() {
    }

    public static boolean nullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The names of the objects, in list order; empty for a null list. */
    public static List<String> makeNames(List<? extends TPDBaseObject> objects) {
        List<String> names = new ArrayList<>();
        if (objects != null) {
            for (TPDBaseObject object : objects) {
                names.add(object.getName());
            }
        }
        return names;
    }
}
