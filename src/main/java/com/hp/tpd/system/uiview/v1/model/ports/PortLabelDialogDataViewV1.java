package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * View model object for the label set dialogue for ports
 * 
 * 
 */
public interface PortLabelDialogDataViewV1 extends DeviceGet {

	/**
	 * The current label value
	 * 
	 * @return The current label value
	 */
	@JsonProperty("label")
	public String getLabel();

	/**
	 * The maximum label length
	 * 
	 * @return The maximum label length
	 */
	@JsonProperty("maxLabelLength")
	public long getMaxLabelLength();

}
