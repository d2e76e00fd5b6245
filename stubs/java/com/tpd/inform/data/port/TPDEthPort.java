// Stand-in for the storage-array SDK (not available here): an Ethernet port (base of iSCSI, RCIP and file ports).
package com.tpd.inform.data.port;

public class TPDEthPort extends TPDPort {

    private String MACAddress;
    private String activeIPAddress;
    private String activeSubnetMask;
    private String activeGatewayAddress;
    private int activeMTU;

    public String getMACAddress() {
        return MACAddress;
    }

    public String getActiveIPAddress() {
        return activeIPAddress;
    }

    public void setActiveIPAddress(String activeIPAddress) {
        this.activeIPAddress = activeIPAddress;
    }

    public String getActiveSubnetMask() {
        return activeSubnetMask;
    }

    public void setActiveSubnetMask(String activeSubnetMask) {
        this.activeSubnetMask = activeSubnetMask;
    }

    public String getActiveGatewayAddress() {
        return activeGatewayAddress;
    }

    public void setActiveGatewayAddress(String activeGatewayAddress) {
        this.activeGatewayAddress = activeGatewayAddress;
    }

    public int getActiveMTU() {
        return activeMTU;
    }

    public void setActiveMTU(int activeMTU) {
        this.activeMTU = activeMTU;
    }

    /** True when the port has an IP address (not empty, 0.0.0.0 or ::). */
    public boolean isConfigured() {
        return activeIPAddress != null && !activeIPAddress.isEmpty() && !"0.0.0.0".equals(activeIPAddress)
                && !"::".equals(activeIPAddress);
    }
}
