/*
 * JSON contract for a cage interface card, covering name, cage id, serial and firmware details,
 * port count, speed and units, and for each of ports A and B a state, a link speed and display
 * labels for both.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;
import com.tpd.inform.data.cage.TPDDriveCage;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public interface CageInterfaceCardViewV1 extends BaseManufV1, LocatableDeviceGet {

	/**
	 * The bean name is getName, but the value is published under "cardName".
	 */
	@JsonProperty("cardName")
	String getName();

	@JsonProperty("cageID")
	String getCageID();

	@JsonProperty("serialNumber")
	String getSerialNumber();

	@JsonProperty("firmwareVersion")
	String getFirmwareVersion();

	@JsonProperty("ports")
	String getPorts();

	@JsonProperty("speed")
	String getSpeed();

	@JsonProperty("speedUnits")
	String getSpeedUnits();

	@JsonProperty("firmwareState")
	String getFirmwareState();

	@JsonProperty("portAState")
	String getPortAState();

	@JsonProperty("portBState")
	String getPortBState();

	@JsonProperty("portALinkSpeed")
	String getPortALinkSpeed();

	@JsonProperty("portBLinkSpeed")
	String getPortBLinkSpeed();

	@JsonProperty("portAStateLabel")
	String getPortAStateLabel();

	@JsonProperty("portBStateLabel")
	String getPortBStateLabel();

	@JsonProperty("portALinkSpeedLabel")
	String getPortALinkSpeedLabel();

	@JsonProperty("portBLinkSpeedLabel")
	String getPortBLinkSpeedLabel();

	/**
	 * The speed label setters are named setPortASpeedLabel and setPortBSpeedLabel, while their
	 * getters are getPortALinkSpeedLabel and getPortBLinkSpeedLabel.
	 */
	@JsonIgnore
	void setPortASpeedLabel(String portASpeedLabel);

	@JsonIgnore
	void setPortAStateLabel(String portAStateLabel);

	@JsonIgnore
	void setPortBSpeedLabel(String portBSpeedLabel);

	@JsonIgnore
	void setPortBStateLabel(String portBStateLabel);

	@JsonIgnore
	String getPort(int aCardPortPosition);

	/**
	 * The TPDDriveCage accessors are kept out of JSON, like the ones on the cooling fan view.
	 */
	@JsonIgnore
	void setCage(TPDDriveCage cage);

	@JsonIgnore
	TPDDriveCage getCage();
}
