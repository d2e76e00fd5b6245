/*
 * JSON view of an adapter card that adds hardware details and an overall state to the manufacturer
 * and location fields it inherits. Each getter is bound to a fixed JSON name. getSystemType is
 * marked @JsonIgnore, so server code can read it but it never appears in the output.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public interface AdapterCardViewV1 extends BaseManufV1, LocatableDeviceGet {
	
	@JsonProperty("type")
	XlatGet getType();
	
	@JsonProperty("slot")
	Long getSlot();

	@JsonProperty("revision")
	String getRevision();

	@JsonProperty("firmwareVersion")
	String getFirmwareVersion();
	
	@JsonProperty("portsCount")
	Integer getPortsCount();

	@JsonProperty("maxSpeed")
	XlatGet getMaxSpeed();
	
	@JsonProperty("serviceLED")
	String getServiceLED();
	
	@JsonProperty("adapterCardState")
	OverallState getAdapterCardState();

	@JsonIgnore
	String getSystemType();
}
