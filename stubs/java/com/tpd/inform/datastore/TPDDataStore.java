// Stand-in for the storage-array SDK (not available here): the SDK's cache of array objects, by UID.
package com.tpd.inform.datastore;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.base.TPDBaseObject;

public final class TPDDataStore {

    private static final TPDDataStore INSTANCE = new TPDDataStore();

    private TPDDataStore() {
    }

    public static TPDDataStore getInstance() {
        return INSTANCE;
    }

    /** The cached object with this UID (an array by its WWN), or null. */
    public TPDBaseObject get(String uid) {
        return TPDApi.getInstance().getArrayManager().getObject(uid);
    }
}
