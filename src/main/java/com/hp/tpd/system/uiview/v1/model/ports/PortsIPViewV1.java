package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.system.uiview.v1.model.drivecage.SfpViewV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface PortsIPViewV1 extends PortsViewV1 {

	/**
	 * An active target portal group tag.
	 * 
	 * @return An active target portal group tag.
	 */
	@JsonProperty("activeTPGT")
	public int getActiveTPGT();

	/**
	 * DHCP information.
	 * 
	 * @return DHCP information.
	 */
	@JsonProperty("dhcp")
	public String getDHCP();

	/**
	 * MTU (Maximum Transmission Unit) information.
	 * 
	 * @return MTU (Maximum Transmission Unit) information.
	 */
	@JsonProperty("mtu")
	public int getMTU();

	/**
	 * iSCSI TCP port information.
	 * 
	 * @return iSCSI TCP port information.
	 */
	@JsonProperty("tcpPort")
	public int getTCPPort();

	/**
	 * The IP address of the primary iSNS defined to be used by the specified
	 * port.
	 * 
	 * @return ISNS primary IP information.
	 */
	@JsonProperty("primaryISNS")
	public String getprimaryISNS();

	/**
	 * iSNS TCP port information.
	 * 
	 * @return iSNS TCP port information.
	 */
	@JsonProperty("isnsPort")
	public int getISNSPort();

	/**
	 * Duplex information.
	 * 
	 * @return Duplex information.
	 */
	@JsonProperty("duplex")
	public String getDuplex();

	/**
	 * VLAN information. true when enabled, false when disabled.
	 * 
	 * @return VLAN information. true when enabled, false when disabled.
	 */
	@JsonProperty("vlan")
	public boolean getVLAN();

	/**
	 * Provides the list of ports connected to this port with what VLANs they
	 * are connected.
	 * 
	 * @return Provides the list of ports connected to this port with what VLANs
	 *         they are connected.
	 */
	@JsonProperty("partnerVlans")
	public List<ISCSIVLANViewV1> getPartnerVlans();

	/**
	 * Provides technical details about the port.
	 * 
	 * @return technical details about the port.
	 */
	@JsonProperty("settings")
	public List<ISCSISettingsViewV1> getSettings();

	/**
	 * Provide remote wwn details.
	 * 
	 * @return remote wwn details.
	 */
	@JsonProperty("remoteSystemsWWNs")
	String[] getRemoteSystemsWWNs();

	/**
	 * SFP transceiver details for the IP port.
	 */
	@JsonProperty("sfp")
	public SfpViewV1 getSfp();
}
