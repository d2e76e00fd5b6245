/*
 * Data that a cage edit dialog needs: the current location text and the maximum length allowed for
 * it.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CageEditDialogDataViewV1 extends DeviceGet {

	@JsonProperty("location")
	String getLocation();

	@JsonProperty("maxLocationLength")
	long getMaxLocationLength();
}
