package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Settings for one iSCSI VLAN on a port. Here DHCP is text rather than the boolean used in the
 * config dialogue.
 */
public interface ISCSIVLANViewV1 extends DeviceGet {

	/**
	 * Returns the LPID.
	 * 
	 * @return returns the LPID.
	 */
	@JsonProperty("lpid")
	public String getLpid();

	/**
	 * Returns DHCP.
	 * 
	 * @return Returns DHCP.
	 */
	@JsonProperty("dhcp")
	public String getDHCP();

	/**
	 * Returns the VLAN id.
	 * 
	 * @return Returns the VLAN id.
	 */
	@JsonProperty("vlanId")
	public String getVlanId();

	/**
	 * Returns the tpgt.
	 * 
	 * @return Returns the tpgt.
	 */
	@JsonProperty("tpgt")
	public int getTpgt();

	/**
	 * Returns the stgt.
	 * 
	 * @return Returns the stgt.
	 */
	@JsonProperty("stgt")
	public Integer getStgt();

	/**
	 * Returns the IP address.
	 * 
	 * @return Returns the IP address.
	 */
	@JsonProperty("ipAddress")
	public String getIPAddress();

	/**
	 * Returns the subnet mask.
	 * 
	 * @return Returns the subnet mask.
	 */
	@JsonProperty("subnetMask")
	public String getSubnetMask();

	/**
	 * Returns the gateway.
	 * 
	 * @return Returns the gateway.
	 */
	@JsonProperty("gateway")
	public String getGateway();

	/**
	 * Returns the MTU.
	 * 
	 * @return Returns the MTU.
	 */
	@JsonProperty("mtu")
	public int getMTU();

	/**
	 * Returns the ISNS address.
	 * 
	 * @return Returns the ISNS address.
	 */
	@JsonProperty("isnsAddress")
	public String getISNSAddress();

	/**
	 * Returns the ISNS port.
	 * 
	 * @return Returns the ISNS port.
	 */
	@JsonProperty("isnsPort")
	public int getISNSPort();

}
