/*
 * Write-only JSON model: Jackson fills the duration of a locate request through its setter.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import org.codehaus.jackson.annotate.JsonProperty;

public interface ControllerNodeLocateV1 {

	@JsonProperty("duration")
	void setDuration(int duration);
}
