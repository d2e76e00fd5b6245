package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Connected device peer view DTO. Contains information about connected peer
 * devices.
 * 
 * 
 */
public interface ConnectedSystemPeerViewV1 extends ConnectedDeviceV1 {

	/**
	 * Serialised as "uid", matching the host, cage and RC views, so a client reads one identifier
	 * key for every device kind.
	 */
	@JsonProperty("uid")
	String getDeviceUID();

	/**
	 * Returns the array name.
	 * 
	 * @return Returns the array name.
	 */
	@JsonProperty("arrayName")
	public String getArrayName();

	/**
	 * Returns the array UID.
	 * 
	 * @return Returns the array UID.
	 */
	@JsonProperty("arrayUID")
	public String getArrayUID();

}
