/*
 * Presents one iSCSI port's network settings for a UI view, taking each value from the VLAN entry
 * when one was supplied and otherwise from the port's own configuration held by the base wrapper.
 * Every getter repeats the same null check on vlan, so the pair passed to the constructor decides
 * the source for all values. Unset results come back as null: a VLAN id or STGT of zero or less,
 * and a gateway or iSNS address that is null or equals the IPv6 unspecified address "::".
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSIVLANViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedPortsValues;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDISCSIVLAN;

/**
 * ISCSIVLANViewWrapperV1 is implementation of ISCSIVLANViewV1 which uses
 * network card configurations if no VLANs are present.
 */
public class ISCSIVLANViewWrapperV1 extends DeviceGetWrapper implements ISCSIVLANViewV1 {

	/**
	 * Optional VLAN entry; when it is null, every getter reads the wrapped port instead.
	 */
	protected TPDISCSIVLAN vlan;

	/**
	 * The port becomes the base wrapper's apiObject, which the fallback branches cast back to
	 * TPDISCSIPort.
	 */
	public ISCSIVLANViewWrapperV1(TPDISCSIPort iSCSIPort, TPDISCSIVLAN vlan) {
		super(iSCSIPort);
		this.vlan = vlan;
	}

	@Override
	public String getLpid() {
		// A VLAN that has no LPID of its own falls back to the port's LPID.
		if (vlan != null && vlan.getLpid() != null) {
			return vlan.getLpid().toString();
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			return port.getLpid().toString();	
		}
			
	}
	
	@Override
	public String getDHCP() {
		String dhcp = "";
		// DHCP text is produced only for the port itself or for a VLAN whose id is -1; any other
		// VLAN yields the empty string.
		if (vlan == null || ((vlan != null) && vlan.getVlanId() == -1)) {
				TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
				if (port.getDHCP()) {
					dhcp = LocalizedPortsValues.ENABLED.getLocalizedString();
				} else {
					dhcp = LocalizedPortsValues.DISABLED.getLocalizedString();
				}
		}
		
		return dhcp;
	}
	
	@Override
	public String getVlanId() {
		// Ids of zero or less, such as -1, give null rather than a number.
		if (vlan != null && vlan.getVlanId() > 0) {
			return Integer.toString(vlan.getVlanId());
		}
		
		return null;
	}

	@Override
	public int getTpgt() {
		int tpgt;
		if (vlan != null) {
			tpgt = vlan.getTpgt();
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			tpgt = port.getConfigTGPT();
		}
		return tpgt;
	}
	
	@Override
	public Integer getStgt() {
		// Example: an STGT of 0 from either source fails the positive check below and is returned
		// as null.
		int stgt = -1;
		if (vlan != null) {
			stgt = vlan.getStgt();
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			stgt = port.getActiveSTGT(); 
		}
		if (stgt > 0){
			return stgt;
		} else {
			return null;
		}
	}

	@Override
	public String getIPAddress() {
		String ipAddress = "";
		if (vlan != null) {
			ipAddress = vlan.getIpAddress();
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			ipAddress = port.getConfigIPAddress();
		}
		return ipAddress;
	}

	@Override
	public String getSubnetMask() {
		String subnetMask = "" ;
		if (vlan != null) {
			subnetMask = vlan.getSubnetMask();
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			subnetMask = port.getConfigSubnetMask();
		}
		return subnetMask;
	}

	@Override
	public String getGateway() {
		
		String gateway = "";
		if (vlan != null) {
			String vlanGatewayAddress = vlan.getGatewayAddress(); 
			// A gateway of "::" is treated like a missing one and returned as null, and the port
			// branch below applies the same rule.
			gateway = (vlanGatewayAddress != null
					&& !vlanGatewayAddress.equals("::")) ? vlanGatewayAddress
					: null;
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			String portGatewayAddress = port.getActiveGatewayAddress();
			gateway = (portGatewayAddress != null && !portGatewayAddress
					.equals("::")) ? portGatewayAddress : null;
		}
		return gateway;
	}

	@Override
	public int getMTU() {
		int mtu;
		// Uses the VLAN's MTU when a VLAN is present, otherwise the port's active MTU rather than
		// its configured one.
		if (vlan != null) {
			mtu = vlan.getMtu();
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			mtu = port.getActiveMTU();
		}
		return mtu;
	}

	@Override
	public String getISNSAddress() {
		String isnsAddress = "";
		if (vlan != null) {
			String vlanIsnsAddress = vlan.getISNSAddress();
			isnsAddress = (vlanIsnsAddress != null && !vlanIsnsAddress
					.equals("::")) ? vlanIsnsAddress : null;
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			String portIsnsAddress = port.getPrimaryISNS();
			isnsAddress = (portIsnsAddress != null && !portIsnsAddress
					.equals("::")) ? portIsnsAddress : null;
		}
		return isnsAddress;
	}

	@Override
	public int getISNSPort() {
		// The -1 start value is always replaced, since both branches assign.
		int isnsPort = -1;
		if (vlan != null) {
			isnsPort = vlan.getISNSPortNumber();
		} else {
			TPDISCSIPort port = (TPDISCSIPort) this.apiObject;
			isnsPort = port.getISNSPortNumber();
		}

		return isnsPort;
	}
	
}
