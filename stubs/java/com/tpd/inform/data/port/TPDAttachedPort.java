// Stand-in for the storage-array SDK (not available here): a port logged in on a switch port, named by its WWN.
package com.tpd.inform.data.port;

public class TPDAttachedPort {

    /** The port WWN in upper-case hex. */
    private String name;

    public String getName() {
        return name;
    }
}
