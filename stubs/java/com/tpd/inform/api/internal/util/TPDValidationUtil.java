// Stand-in for the storage-array SDK (not available here): checks made before an operation is sent to an array.
package com.tpd.inform.api.internal.util;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.user.TPDArrayUser;

public final class TPDValidationUtil {

    /** The array user role that may only look. */
    public static final String BROWSE_ROLE = "browse";

    private TPDValidationUtil() {
    }

    /** True when the array with this WWN cannot be reached (here: it is not loaded). */
    public static boolean isArrayConnectionFailed(String wwn) {
        return TPDApi.getInstance().getArray(wwn) == null;
    }

    /**
     * True when the user may run the command on the array: the array is loaded and the user is
     * known; a browse user may only run status (read) commands.
     */
    public static boolean isOperationAllowed(String arrayUID, String operationName, TPDArrayUser user) {
        if (TPDApi.getInstance().getArray(arrayUID) == null || user == null || operationName == null) {
            return false;
        }
        return !BROWSE_ROLE.equalsIgnoreCase(user.getRole()) || operationName.endsWith("status");
    }
}
