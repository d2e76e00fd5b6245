/*
 * JSON contract for a cage cooling fan: cage id and uid, fan name, vendor, part and serial
 * numbers, and a translatable speed.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.tpd.inform.data.cage.TPDDriveCage;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public interface CageCoolingFanViewV1 extends LocatableDeviceGet {

	@JsonProperty("cageID")
	public long getCageID();

	@JsonProperty("cageUID")
	public String getCageUID();

	/**
	 * The bean name is getName, but the value is published under the key "fanName".
	 */
	@JsonProperty("fanName")
	public String getName();

	@JsonProperty("vendor")
	public String getVendor();

	@JsonProperty("partNumber")
	public String getPartNumber();

	@JsonProperty("serialNumber")
	public String getSerialNumber();

	@JsonProperty("speed")
	public XlatGet getSpeed();

	@JsonIgnore
	public void setCage(TPDDriveCage cage);

	@JsonIgnore
	public TPDDriveCage getCage();
}
