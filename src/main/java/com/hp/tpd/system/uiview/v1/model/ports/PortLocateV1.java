package com.hp.tpd.system.uiview.v1.model.ports;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Represents the change made on a port to perform Locate operation
 * 
 */
public interface PortLocateV1 {

	/**
	 * Sets the duration of the locate operation.
	 * 
	 * @param duration
	 */
	@JsonProperty("duration")
	public void setDuration(int duration);

}
