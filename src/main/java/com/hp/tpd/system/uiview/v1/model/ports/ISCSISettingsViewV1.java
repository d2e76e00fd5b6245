package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.XlatGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Adds failover partner data and the TCP port on top of the per-VLAN iSCSI settings it inherits.
 */
public interface ISCSISettingsViewV1 extends ISCSIVLANViewV1 {

	/**
	 * Returns the failover partner ID.
	 * 
	 * @return Returns the failover partner ID.
	 */
	@JsonProperty("partnerID")
	public String getPartnerID();

	/**
	 * Returns the partner wwn.
	 * 
	 * @return returns the partner wwn.
	 */
	@JsonProperty("partnerwwn")
	public String getPartnerWWN();

	/**
	 * Returns the failover state.
	 * 
	 * @return returns the failover state.
	 */
	@JsonProperty("failoverState")
	public XlatGet getFailOverState();

	/**
	 * Returns the TCP port.
	 * 
	 * @return returns the TCP port.
	 */
	@JsonProperty("tcpPort")
	public int getTCPPort();

}
