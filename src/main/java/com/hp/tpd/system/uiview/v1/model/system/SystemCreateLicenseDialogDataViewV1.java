/*
 * Device view that sends one string to JSON, the licenseAgreement property, and nothing else.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemCreateLicenseDialogDataViewV1 extends DeviceGet {

	@JsonProperty("licenseAgreement")
	String getLicenseAgreement();

}
