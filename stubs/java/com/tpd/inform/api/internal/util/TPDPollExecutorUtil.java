// Stand-in for the storage-array SDK (not available here): asks for fresh data of one kind from an array.
package com.tpd.inform.api.internal.util;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.event.internal.TPDEventComponentType;
import com.tpd.inform.data.exception.TPDException;

public final class TPDPollExecutorUtil {

    private TPDPollExecutorUtil() {
    }

    /**
     * Polls the array for fresh data of that kind. The arrays served here are held in memory and
     * every change is applied to them at once, so their data is always current: only the array
     * has to be there.
     */
    public static void executePoll(String arrayUID, TPDEventComponentType type) throws TPDException {
        if (TPDApi.getInstance().getArray(arrayUID) == null) {
            throw new TPDException("Cannot poll " + type + " data: array " + arrayUID + " is not connected");
        }
    }
}
