// Stand-in for the storage-array SDK (not available here): an IPv6 address of the administration port.
package com.tpd.inform.data.port;

public class TPDNetPortIPv6 extends TPDNetPort {

    private int prefix;

    public int getPrefix() {
        return prefix;
    }
}
