// Stand-in for the storage-array SDK (not available here): plain data class for an iSCSI path of a host.
package com.tpd.inform.data.host;

public class TPDISCSIHostPath extends TPDHostPath {

    /** iSCSI name (IQN) of the host initiator. */
    private String ISCSIName;

    public String getISCSIName() {
        return ISCSIName;
    }
}
