package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.system.uiview.v1.model.system.LocateDialogDataViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Adds the port name to the generic locate dialogue data.
 */
public interface PortLocateDialogDataViewV1 extends LocateDialogDataViewV1 {

	/**
	 * This value is the name of the port
	 * 
	 * @return This value is the name of the port
	 */
	@JsonProperty("portName")
	public String getPortName();

}
