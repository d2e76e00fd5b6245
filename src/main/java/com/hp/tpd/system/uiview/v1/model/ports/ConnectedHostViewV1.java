package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Connected device Host view DTO. Contains information about connected Host
 * devices.
 * 
 * 
 */
public interface ConnectedHostViewV1 extends ConnectedDeviceV1 {

	/**
	 * Serialised as "uid" like the other connected device views, so clients read one key whatever
	 * the device kind.
	 */
	@JsonProperty("uid")
	String getDeviceUID();

	/**
	 * Returns the list of host wwn names.
	 * 
	 * @return Returns the list of host wwn names.
	 */
	@JsonProperty("hostWwns")
	public String[] getHostWwns();

}
