// Stand-in for the storage-array SDK (not available here): tells whether this program runs on a service processor.
package com.tpd.inform.util;

public final class TPDSPPlatform {

    /** Set to true when the program runs on a service processor; this host is a plain server. */
    public static final String PROPERTY = "tpd.running.on.sp";

    private TPDSPPlatform() {
    }

    public static boolean isRunningOnSP() {
        return Boolean.getBoolean(PROPERTY);
    }
}
