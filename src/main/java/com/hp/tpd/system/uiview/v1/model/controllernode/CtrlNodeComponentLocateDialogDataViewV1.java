/*
 * Locate dialog data for a node component, adding the component's UID and ID to the node-level
 * data.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CtrlNodeComponentLocateDialogDataViewV1 extends CtrlNodeLocateDialogDataViewV1 {

	@JsonProperty("componentUID")
	public String getComponentUID();
	
	@JsonProperty("componentID")
	public String getComponentID();
}
