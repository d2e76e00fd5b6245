package com.hp.tpd.system.uiview.v1.model.ports;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Interface containing the change to Port Host descriptors
 * 
 * 
 */
public interface PortHostDescriptorsV1 {

	/**
	 * Serialised as "operatingSystem" even though the getter is named getOS.
	 */
	@JsonProperty("operatingSystem")
	String getOS();

}
