/*
 * Adds SFP transceiver fields to the manufacturer and device base views: a nullable Double max
 * speed with its units in a separate string, and transmit and receive signal flags held as strings
 * rather than booleans.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SfpViewV1 extends BaseManufV1, DeviceGet {

	@JsonProperty("maxSpeed")
	Double getMaxSpeed();

	/**
	 * units for maxSpeed
	 */
	@JsonProperty("maxSpeedUnits")
	String getMaxSpeedUnits();

	@JsonProperty("txDisable")
	String getTxDisable();

	@JsonProperty("txFault")
	String getTxFault();

	@JsonProperty("rxLoss")
	String getRxLoss();

	@JsonProperty("rxPowerLow")
	String getRxPowerLow();

}
