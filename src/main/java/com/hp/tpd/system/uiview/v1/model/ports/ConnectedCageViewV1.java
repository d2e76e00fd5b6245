package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Connected device Cage view DTO. Contains information about connected Cage
 * devices.
 * 
 * 
 */
public interface ConnectedCageViewV1 extends ConnectedDeviceV1 {

	/**
	 * The "uid" key is shared with the other connected device views, so a client can read the
	 * identifier without knowing the device kind.
	 */
	@JsonProperty("uid")
	String getDeviceUID();

	/**
	 * Returns the number of disks.
	 * 
	 * @return Returns the number of disks.
	 */
	@JsonProperty("numDisks")
	public int getNumDisks();

}
