// Stand-in for the web framework (not available here): connection state of the arrays. The arrays are in memory, so every array the array stand-in holds is connected.
package com.hp.tpd.share.server;

import com.tpd.inform.api.TPDApi;

public final class ConnectionStateArrays {

    private ConnectionStateArrays() {
    }

    public static boolean isArrayConnected(String arrayUID) {
        return arrayUID != null && TPDApi.getInstance().getArray(arrayUID) != null;
    }

    /** Why the array is not connected: null when it is, else that no array has this id. */
    public static String getDisconnectDetailState(String arrayUID) {
        return isArrayConnected(arrayUID) ? null : "UNKNOWN_ARRAY";
    }
}
