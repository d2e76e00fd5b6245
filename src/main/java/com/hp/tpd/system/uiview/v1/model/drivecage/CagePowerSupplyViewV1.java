/*
 * JSON contract for a cage power supply: id, AC and DC states, two fan states and speeds, model
 * and serial number, with locate support held out of the JSON.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public interface CagePowerSupplyViewV1 extends BaseManufV1, LocatableDeviceGet {

	/**
	 * A primitive long, so the id is never null here, unlike the boxed Long on the node power
	 * supply view.
	 */
	@JsonProperty("powerSupplyID")
	long getPowerSupplyID();

	@JsonProperty("acState")
	OverallState getACState();

	@JsonProperty("dcState")
	OverallState getDCState();

	/**
	 * Fan states are OverallState wrappers, while fan speeds are plain strings.
	 */
	@JsonProperty("fan0State")
	OverallState getFan0State();

	@JsonProperty("fan1State")
	OverallState getFan1State();

	@JsonProperty("model")
	String getModel();

	@JsonProperty("serialNumber")
	String getSerialNumber();

	@JsonProperty("fan0Speed")
	String getFan0Speed();

	@JsonProperty("fan1Speed")
	String getFan1Speed();

	@JsonIgnore
	boolean isLocateSupported();
}
