// Stand-in for the storage-array SDK (not available here): an array's remote copy setup and the cluster it belongs to.
package com.tpd.inform.api;

import java.util.List;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.rc.TPDRemoteCopy;
import com.tpd.inform.data.rc.TPDRemoteCopyCluster;

/** From the array's "remoteCopy" and "remoteCopyCluster" entries; null where the array has none. */
public class TPDRemoteCopyManagerIfc {

    private final TPDApi api;

    TPDRemoteCopyManagerIfc(TPDApi api) {
        this.api = api;
    }

    public TPDRemoteCopy getRemoteCopy(TPDStorageArray array) {
        List<TPDRemoteCopy> rc = api.extra(array, "remoteCopy", TPDRemoteCopy.class);
        return rc.isEmpty() ? null : rc.get(0);
    }

    /** The remote copy cluster of the array with this UID. */
    public TPDRemoteCopyCluster findCluster(String arrayUID) {
        TPDStorageArray array = api.getArray(arrayUID);
        List<TPDRemoteCopyCluster> clusters = array == null ? null
                : api.extra(array, "remoteCopyCluster", TPDRemoteCopyCluster.class);
        return clusters == null || clusters.isEmpty() ? null : clusters.get(0);
    }
}
