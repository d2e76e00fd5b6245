package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Connected device RC view DTO. Contains information about connected RC
 * devices.
 * 
 * 
 */
public interface ConnectedSystemRCViewV1 extends ConnectedDeviceV1 {

	/**
	 * Serialised as "uid" like the other connected device views; the array fields below give the
	 * remote system itself.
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

	/**
	 * Returns the port Lpid.
	 * 
	 * @return Returns the port Lpid.
	 */
	@JsonProperty("portLpid")
	public String getPortLpid();

}
