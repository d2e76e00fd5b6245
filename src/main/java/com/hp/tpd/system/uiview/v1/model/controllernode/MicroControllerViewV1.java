/*
 * Read-only JSON contract for a microcontroller: firmware version, last reset reason and an
 * up-since calendar, added to the inherited manufacturing and device getters.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface MicroControllerViewV1 extends BaseManufV1, DeviceGet {

	@JsonProperty("firmwareVersion")
	String getFirmwareVersion();

	@JsonProperty("resetReason")
	String getResetReason();

	@JsonProperty("upSince")
	LocalizedCalendar getUpSince();
}
