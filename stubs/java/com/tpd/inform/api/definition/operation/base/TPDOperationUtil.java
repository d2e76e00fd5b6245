// Stand-in for the storage-array SDK (not available here): checks on the kind of array an operation runs on.
package com.tpd.inform.api.definition.operation.base;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;

public final class TPDOperationUtil {

    private TPDOperationUtil() {
    }

    /** True for an array built of node pairs (more than two controller nodes), whose nodes are managed pair by pair. */
    public static boolean isChimera(String arrayUID) {
        TPDStorageArray array = TPDApi.getInstance().getArray(arrayUID);
        return array != null && array.getNodesCount() > 2;
    }
}
