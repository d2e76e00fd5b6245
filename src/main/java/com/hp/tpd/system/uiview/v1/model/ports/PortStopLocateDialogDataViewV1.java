package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.system.uiview.v1.model.system.StopLocateDialogDataViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Adds the port name to the generic stop-locate dialogue data.
 */
public interface PortStopLocateDialogDataViewV1 extends StopLocateDialogDataViewV1 {

	/**
	 * This value is the port name
	 * 
	 * @return This value is the port name
	 */
	@JsonProperty("portName")
	public String getPortName();

}
