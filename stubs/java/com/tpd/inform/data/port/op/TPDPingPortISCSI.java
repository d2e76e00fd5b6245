// Stand-in for the storage-array SDK (not available here): the parameters of a ping sent from an iSCSI port.
package com.tpd.inform.data.port.op;

public class TPDPingPortISCSI {

    private String arrayUID;
    /** Name (node:slot:port) of the port to ping from. */
    private String name;
    private String ipAddress;
    private long count;
    /** VLAN to ping from, null for the port itself. */
    private Integer vlanId;

    public void setArrayUID(String arrayUID) {
        this.arrayUID = arrayUID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public Integer getVlanId() {
        return vlanId;
    }

    public void setVlanId(Integer vlanId) {
        this.vlanId = vlanId;
    }
}
