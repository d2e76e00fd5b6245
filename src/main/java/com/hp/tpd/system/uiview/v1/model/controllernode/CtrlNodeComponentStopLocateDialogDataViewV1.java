/*
 * Stop-locate counterpart of the component locate view, adding the component UID and ID to the
 * node-level data.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CtrlNodeComponentStopLocateDialogDataViewV1 extends CtrlNodeStopLocateDialogDataViewV1 {

	@JsonProperty("componentUID")
	public String getComponentUID();
	
	@JsonProperty("componentID")
	public String getComponentID();
}
