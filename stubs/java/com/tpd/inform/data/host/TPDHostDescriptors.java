// Stand-in for the storage-array SDK (not available here): plain data class for the descriptive settings of a host.
package com.tpd.inform.data.host;

public class TPDHostDescriptors {

    /** Operating system of the host. */
    private String OS;

    public String getOS() {
        return OS;
    }
}
