// Stand-in for the storage-array SDK (not available here): an iSCSI port with its addresses, VLANs and sessions.
package com.tpd.inform.data.port;

import java.util.ArrayList;
import java.util.List;

public class TPDISCSIPort extends TPDEthPort {

    private String configIPAddress;
    private String configSubnetMask;
    private String configGatewayAddress;
    private int activeSTGT;
    private int activeTGPT;
    private int configTGPT;
    private boolean DHCP;
    private int ISNSPortNumber;
    private int TCPPortNumber;
    private String primaryISNS;
    private String partnerIscsiAddress;
    private TPDFCPortSFP sfp;
    /** True when the port supports VLAN tagging. */
    private boolean VLAN;
    private List<TPDISCSIVLAN> VLANList = new ArrayList<TPDISCSIVLAN>();
    private List<TPDISCSISession> sessions = new ArrayList<TPDISCSISession>();

    public String getConfigIPAddress() {
        return configIPAddress;
    }

    public String getConfigSubnetMask() {
        return configSubnetMask;
    }

    public String getConfigGatewayAddress() {
        return configGatewayAddress;
    }

    public int getActiveSTGT() {
        return activeSTGT;
    }

    public void setActiveSTGT(int activeSTGT) {
        this.activeSTGT = activeSTGT;
    }

    public int getActiveTGPT() {
        return activeTGPT;
    }

    public int getConfigTGPT() {
        return configTGPT;
    }

    public boolean getDHCP() {
        return DHCP;
    }

    public void setDHCP(boolean DHCP) {
        this.DHCP = DHCP;
    }

    public int getISNSPortNumber() {
        return ISNSPortNumber;
    }

    public void setISNSPortNumber(int ISNSPortNumber) {
        this.ISNSPortNumber = ISNSPortNumber;
    }

    public int getTCPPortNumber() {
        return TCPPortNumber;
    }

    public String getPrimaryISNS() {
        return primaryISNS;
    }

    public void setPrimaryISNS(String primaryISNS) {
        this.primaryISNS = primaryISNS;
    }

    public String getPartnerIscsiAddress() {
        return partnerIscsiAddress;
    }

    public TPDFCPortSFP getSfp() {
        return sfp;
    }

    public boolean getVLAN() {
        return VLAN;
    }

    public List<TPDISCSIVLAN> getVLANList() {
        return VLANList;
    }

    public void setVLANList(List<TPDISCSIVLAN> VLANList) {
        this.VLANList = VLANList;
    }

    public List<TPDISCSISession> getSessions() {
        return sessions;
    }
}
