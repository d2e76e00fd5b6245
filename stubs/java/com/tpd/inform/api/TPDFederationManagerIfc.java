// Stand-in for the storage-array SDK (not available here): the federation an array belongs to.
package com.tpd.inform.api;

import java.util.List;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.federation.TPDFederationCluster;

/** From the array's "federationCluster" entry; null when the array is in no federation. */
public class TPDFederationManagerIfc {

    private final TPDApi api;

    TPDFederationManagerIfc(TPDApi api) {
        this.api = api;
    }

    public TPDFederationCluster findFederationCluster(String arrayUID) {
        TPDStorageArray array = api.getArray(arrayUID);
        List<TPDFederationCluster> clusters = array == null ? null
                : api.extra(array, "federationCluster", TPDFederationCluster.class);
        return clusters == null || clusters.isEmpty() ? null : clusters.get(0);
    }
}
