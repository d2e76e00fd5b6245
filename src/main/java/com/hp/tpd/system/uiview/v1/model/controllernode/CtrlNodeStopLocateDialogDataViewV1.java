/*
 * Adds the node name, under nodeName, to the generic stop-locate dialog data.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.system.uiview.v1.model.system.StopLocateDialogDataViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CtrlNodeStopLocateDialogDataViewV1 extends StopLocateDialogDataViewV1 {
	
	@JsonProperty("nodeName")
    public String getNodeName();
	
}
