/*
 * Extends the iSCSI VLAN view with port-level settings: partner port details, failover state, TCP
 * port, and the address, subnet mask and TPGT. The last three come from the inherited VLAN when
 * one was given and otherwise from the port's active values. This pairs with getVLANs in the port
 * dialog wrapper, which passes a null VLAN for a port without VLANs.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSISettingsViewV1;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDISCSIVLAN;
import com.tpd.inform.data.port.TPDPort;

public class ISCSISettingsViewWrapperV1 extends ISCSIVLANViewWrapperV1 implements ISCSISettingsViewV1 {

    public ISCSISettingsViewWrapperV1(TPDISCSIPort port, TPDISCSIVLAN vlan) {
        super(port, vlan);
    }

    @Override
    public String getPartnerID() {
        // A missing partner LPID gives an empty string rather than null.
        String partnerId = ((TPDISCSIPort) apiObject).getPartnerLpid() == null
                ? "" : ((TPDISCSIPort) apiObject).getPartnerLpid().toString();
        return partnerId;
    }

    @Override
    public String getPartnerWWN() {
        // A missing partner iSCSI address likewise gives an empty string.
        String partnerAddress = ((TPDISCSIPort) apiObject).getPartnerIscsiAddress() == null
                ? "" : ((TPDISCSIPort) apiObject).getPartnerIscsiAddress().toString();
        return partnerAddress;
    }

    @Override
    public XlatGet getFailOverState() {
        return WrapperUtil.makeXlat(((TPDPort) apiObject).getFailoverState());
    }

    @Override
    public int getTCPPort() {
        TPDISCSIPort port = (TPDISCSIPort) apiObject;
        return port.getTCPPortNumber();
    }

    @Override
    public String getIPAddress() {
        String ipAddress = "";
        // A VLAN supplies its own address. Without one, the port's active address is used, so the
        // value reflects the port's current state rather than its configured one.
        if (vlan != null) {
            ipAddress = vlan.getIpAddress();
        } else {
            TPDISCSIPort port = (TPDISCSIPort) apiObject;
            ipAddress = port.getActiveIPAddress();
        }

        return ipAddress;
    }

    @Override
    public String getSubnetMask() {
        String subnetMask = "";
        if (vlan != null) {
            subnetMask = vlan.getSubnetMask();
        } else {
            TPDISCSIPort port = (TPDISCSIPort) apiObject;
            subnetMask = port.getActiveSubnetMask();
        }

        return subnetMask;
    }

    @Override
    public int getTpgt() {
        // The VLAN's TPGT takes precedence; otherwise the port's active TPGT is returned.
        if (vlan != null) {
            return vlan.getTpgt();
        } else {
            TPDISCSIPort port = (TPDISCSIPort) apiObject;
            return port.getActiveTGPT();
        }
    }
}
