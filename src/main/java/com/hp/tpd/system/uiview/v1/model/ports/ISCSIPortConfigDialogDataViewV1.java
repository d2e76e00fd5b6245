package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * ViewModel object for the iSCSI port configuration.
 * 
 * 
 */
public interface ISCSIPortConfigDialogDataViewV1 extends DeviceGet {

	/**
	 * Returns the LPID.
	 * 
	 * @return Returns the LPID.
	 */
	@JsonProperty("lpid")
	public String getLPID();

	/**
	 * Returns the connected device type.
	 * 
	 * @return Returns the connected device type.
	 */
	@JsonProperty("connectedDeviceType")
	public XlatGet getConnectedDeviceType();

	/**
	 * Gets the list of connected devices
	 * 
	 * @return The list of connected devices
	 */
	@JsonProperty("connectedDevices")
	public List<ConnectedDeviceV1> getConnectedDevices();

	/**
	 * Returns text with the list of connected devices names
	 * 
	 * @return Text with list of connected device name
	 */
	@JsonProperty("connectedDevicesText")
	public String getConnectedDevicesText();

	/**
	 * Returns whether or not dhcp is enabled
	 * 
	 * @return Whether or not dhcp is enabled
	 */
	@JsonProperty("dhcp")
	public boolean getDHCP();

	/**
	 * Returns whether or not vlan is enabled
	 * 
	 * @return Whether or not vlan is enabled
	 */
	@JsonProperty("vlan")
	public boolean getVLAN();

	/**
	 * Serialised as "canSupportMultipleVlans"; unlike the other flags, this method name has no
	 * "get" or "is" prefix.
	 */
	@JsonProperty("canSupportMultipleVlans")
	public boolean canSupportMultipleVlans();
	
	/**
	 * Tells the dialogue whether the DHCP choice may be offered at all, apart from whether DHCP is
	 * currently on.
	 */
	@JsonProperty("isDhcpSupported")
	public boolean getIsDhcpSupported();

	/**
	 * The method name is spelt "Adress" but the JSON key is "ipAddress"; renaming the method does
	 * not change the key.
	 */
	@JsonProperty("ipAddress")
	public String getIPAdress();

	@JsonProperty("subnetMask")
	public String getSubnetMask();

	@JsonProperty("gateway")
	public String getGateway();

	/**
	 * Current MTU as a number; the allowed choices are listed in the MTU list below.
	 */
	@JsonProperty("mtuSetting")
	public int getMTUSetting();

	@JsonProperty("mtuList")
	public List<XlatListEntry> getMTUList();

	/**
	 * Primary iSNS server address; it pairs with the iSNS TCP port below.
	 */
	@JsonProperty("isnsPrimaryIPAddress")
	public String getISNSPrimaryIPAddress();

	/**
	 * TCP port of the iSNS server given above.
	 */
	@JsonProperty("isnsTCPPort")
	public int getISNSTCPPort();

	/**
	 * Gets whether or not mode changes are allowed for this port
	 * 
	 * @return Whether or not mode changes are allowed for this port
	 */
	@JsonProperty("isModeChangeAllowed")
	public boolean getIsModeChangeAllowed();

	/**
	 * The state descriptions for this port
	 * 
	 * @return The state descriptions for this port
	 */
	@JsonProperty("stateDescriptions")
	public List<StateDescription> getStateDescriptions();

	/**
	 * Marks a converged network adapter port.
	 */
	@JsonProperty("isCNA")
	public boolean getIsCNA();
	
	/**
	 * Returns list of VLANs configured on the port.
	 * 
	 * @return Returns list of VLANs configured on the port.
	 */
	@JsonProperty("vlans")
	public List<ISCSIVLANViewV1> getVLANs();
}
