// Stand-in for the storage-array SDK (not available here): an IPv4 address of the administration port.
package com.tpd.inform.data.port;

public class TPDNetPortIPv4 extends TPDNetPort {

    private String subnetMask;

    public String getSubnetMask() {
        return subnetMask;
    }
}
