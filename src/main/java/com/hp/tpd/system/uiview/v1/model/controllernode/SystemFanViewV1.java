/*
 * Extends the FanV1 contract with node id, fan module, two translatable fan speeds and an overall
 * fan state, each published under its JSON key.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.base.FanV1;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This interface is used for System Fan view on Node Details view.
 */

public interface SystemFanViewV1 extends FanV1 {

	@JsonProperty("nodeID")
	long getNodeId();

	@JsonProperty("fanModule")
	long getFanModule();

	@JsonProperty("fan0Speed")
	XlatGet getFan0Speed();

	@JsonProperty("fan1Speed")
	XlatGet getFan1Speed();

	@JsonProperty("fanState")
	OverallState getFanState();

	@JsonIgnore
	String getSystemType();
}
