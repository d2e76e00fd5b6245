// Stand-in for the storage-array SDK (not available here): helpers that compute SDK values.
package com.tpd.inform.data.util;

import com.tpd.inform.data.base.TPDVersion;

public final class TPDCalculateUtil {

    private TPDCalculateUtil() {
    }

    /** A version from its text, e.g. "3.3.1.105". */
    public static TPDVersion makeTpdVersion(String version) {
        return new TPDVersion(version);
    }
}
