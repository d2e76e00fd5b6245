// Stand-in for the storage-array SDK (not available here): the volume and host sets of an array.
package com.tpd.inform.api;

import java.util.ArrayList;
import java.util.List;

import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;

/** From the array's "objectSets" list. */
public class TPDObjectSetManagerIfc {

    private final TPDApi api;

    TPDObjectSetManagerIfc(TPDApi api) {
        this.api = api;
    }

    public IList<TPDObjectSet> getObjectSets(TPDStorageArray array, TPDObjectSetType type) {
        List<TPDObjectSet> sets = new ArrayList<TPDObjectSet>();
        for (TPDObjectSet set : api.extra(array, "objectSets", TPDObjectSet.class)) {
            if (set.getType() == type) {
                sets.add(set);
            }
        }
        return new IList<TPDObjectSet>(sets);
    }
}
