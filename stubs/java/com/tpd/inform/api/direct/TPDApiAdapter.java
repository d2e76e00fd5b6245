// Stand-in for the storage-array SDK (not available here): direct access to an array for the session's user.
package com.tpd.inform.api.direct;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.comm.TPDConnector;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.user.TPDArrayUser;

public final class TPDApiAdapter {

    /** The session's user on every array: signing in here grants every right. */
    public static final String SESSION_USER = "session";
    public static final String SESSION_ROLE = "super";

    private static final TPDApiAdapter INSTANCE = new TPDApiAdapter();

    private TPDApiAdapter() {
    }

    public static TPDApiAdapter getInstance() {
        return INSTANCE;
    }

    /** The array user of the current session on that array; null when the array is not loaded. */
    public TPDArrayUser getSessionArrayUser(String arrayUID) {
        if (TPDApi.getInstance().getArray(arrayUID) == null) {
            return null;
        }
        return new TPDArrayUser(SESSION_USER, SESSION_ROLE);
    }

    /** A connection to the array with this WWN. */
    public TPDConnector getConnector(String wwn) throws TPDException {
        if (TPDApi.getInstance().getArray(wwn) == null) {
            throw new TPDException("No connection to array " + wwn);
        }
        return new TPDConnector(wwn);
    }
}
