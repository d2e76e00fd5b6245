/*
 * Internal drive view that adds an overall state under internalDriveState. getSystemType is
 * @JsonIgnore, so it stays out of the JSON.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.node.InternalDriveV1;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public interface InternalDriveViewV1 extends InternalDriveV1 {
	
	@JsonProperty("internalDriveState")			
	OverallState getInternalDriveState();

	@JsonIgnore
	String getSystemType();
}
