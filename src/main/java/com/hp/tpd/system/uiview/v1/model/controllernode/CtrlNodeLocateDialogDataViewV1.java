/*
 * Adds the node name, under nodeName, to the generic locate dialog data.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.system.uiview.v1.model.system.LocateDialogDataViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CtrlNodeLocateDialogDataViewV1 extends LocateDialogDataViewV1 {
	
	@JsonProperty("nodeName")
    public String getNodeName();
	
}
