// Stand-in for the storage-array SDK (not available here): the settings to change on an iSCSI port or one of its VLANs; unset values stay null or -1.
package com.tpd.inform.data.port.op;

public class TPDControlPortISCSI {

    /** Name (node:slot:port) of the port to change. */
    private String name;
    /** The VLAN to change, null for the port itself. */
    private Integer vlanId;
    private Boolean DHCP;
    private String ipAddress;
    private String subnetMask;
    private String gwAddress;
    private int MTU = -1;
    private String isnsPrimary;
    private int isnsPort = -1;
    private Integer stgt = -1;

    public void setName(String name) {
        this.name = name;
    }

    public Integer getVlanId() {
        return vlanId;
    }

    public void setVlanId(Integer vlanId) {
        this.vlanId = vlanId;
    }

    public Boolean isDHCP() {
        return DHCP;
    }

    public void setDHCP(Boolean DHCP) {
        this.DHCP = DHCP;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getGwAddress() {
        return gwAddress;
    }

    public void setGwAddress(String gwAddress) {
        this.gwAddress = gwAddress;
    }

    public int getMTU() {
        return MTU;
    }

    public void setMTU(int MTU) {
        this.MTU = MTU;
    }

    public String getIsnsPrimary() {
        return isnsPrimary;
    }

    public void setIsnsPrimary(String isnsPrimary) {
        this.isnsPrimary = isnsPrimary;
    }

    public int getIsnsPort() {
        return isnsPort;
    }

    public void setIsnsPort(int isnsPort) {
        this.isnsPort = isnsPort;
    }

    public Integer getStgt() {
        return stgt;
    }

    public void setStgt(Integer stgt) {
        this.stgt = stgt;
    }

    /** True when no setting is to be changed. */
    public boolean isEmpty() {
        return DHCP == null && ipAddress == null && subnetMask == null && gwAddress == null && MTU == -1
                && isnsPrimary == null && isnsPort == -1 && (stgt == null || stgt == -1);
    }
}
