/*
 * JSON view of a battery that adds identity, charge, expiry and test status to the manufacturer
 * and location data of its parent interfaces.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.env.TPDBatteryChargeState;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public interface BatteryViewV1 extends BaseManufV1, LocatableDeviceGet {
	
	/**
	 * This key, BatteryID, NodeID and SecondaryNodeID are capitalized, unlike the camel-case keys
	 * elsewhere, so clients must match that exact case.
	 */
	@JsonProperty("BatteryState")
	String getBatteryState();
	
	@JsonProperty("detailState")
	String getDetailState();
	
	@JsonProperty("BatteryID")
	long getBatteryID();
	
	@JsonProperty("NodeID")
	int getNodeID();
	
	@JsonProperty("SecondaryNodeID")
	int getSecondaryNodeID();
	
	@JsonProperty("expirationDate")
	LocalizedCalendar getExpirationDate();
	
	@JsonProperty("manufacturer")
	String getManufacturer();
	
	@JsonProperty("model")
	String getModel();
	
	@JsonProperty("partNumber")
	String getPartNumber();
	
	@JsonProperty("serialNumber")
	String getSerialNumber();
	
	@JsonProperty("chargeState")
	TPDBatteryChargeState getChargeState(); 
	
	@JsonProperty("chargeLevel")
	int getChargeLevel();
	
	@JsonProperty("maxBatteryLife")
	String getMaxBatteryLife();
	
	@JsonProperty("testInProgress")
	boolean getTestInProgress();
	
	@JsonProperty("assemblyPartNumber")
	String getAssemblyPartNumber();
	
	/**
	 * Boxed Integer, so it can serialize as null, unlike the primitive IDs above, which always
	 * carry a number.
	 */
	@JsonProperty("powerSupplyId")
	Integer getPowerSupplyId();
	
	@JsonProperty("shared")
	String getShared();
	

	@JsonProperty("expired")
    TPDOverallState getExpired();
    
    
	@JsonIgnore
	String getSystemType();
	
}
