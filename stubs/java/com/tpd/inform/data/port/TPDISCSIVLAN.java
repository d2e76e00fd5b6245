// Stand-in for the storage-array SDK (not available here): one VLAN configured on an iSCSI port.
package com.tpd.inform.data.port;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDLpid;

public class TPDISCSIVLAN extends TPDBaseObject {

    private TPDLpid lpid;
    /** The VLAN tag, -1 for the port's untagged settings. */
    private int vlanId;
    private String ipAddress;
    private String subnetMask;
    private String gatewayAddress;
    private int mtu;
    private int tpgt;
    private int stgt;
    private String ISNSAddress;
    private int ISNSPortNumber;

    public TPDISCSIVLAN() {
    }

    /** A new VLAN with the given tag on the port at lpid, its settings not yet set. */
    public TPDISCSIVLAN(TPDLpid lpid, int vlanId) {
        this.lpid = lpid;
        this.vlanId = vlanId;
    }

    public TPDLpid getLpid() {
        return lpid;
    }

    public int getVlanId() {
        return vlanId;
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

    public String getGatewayAddress() {
        return gatewayAddress;
    }

    public void setGatewayAddress(String gatewayAddress) {
        this.gatewayAddress = gatewayAddress;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getTpgt() {
        return tpgt;
    }

    public int getStgt() {
        return stgt;
    }

    public void setStgt(int stgt) {
        this.stgt = stgt;
    }

    public String getISNSAddress() {
        return ISNSAddress;
    }

    public void setISNSAddress(String ISNSAddress) {
        this.ISNSAddress = ISNSAddress;
    }

    public int getISNSPortNumber() {
        return ISNSPortNumber;
    }

    public void setISNSPortNumber(int ISNSPortNumber) {
        this.ISNSPortNumber = ISNSPortNumber;
    }
}
