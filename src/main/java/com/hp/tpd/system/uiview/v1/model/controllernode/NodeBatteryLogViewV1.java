/*
 * JSON wrapper that exposes a list of battery log views under "batteryLog".
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface NodeBatteryLogViewV1 {
	@JsonProperty("batteryLog")
	List<BatteryLogViewV1> getBatteryLog();
}
