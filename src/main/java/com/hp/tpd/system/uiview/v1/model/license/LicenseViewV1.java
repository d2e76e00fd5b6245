/*
 * Defines the license summary JSON of system serial number, model and version, where the
 * annotation sets the key to systemSerialNumber regardless of how the method is spelled.
 */
package com.hp.tpd.system.uiview.v1.model.license;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.VersionGet;

import org.codehaus.jackson.annotate.JsonProperty;

public interface LicenseViewV1 extends DeviceGet {

	@JsonProperty("systemSerialNumber")
	public String getsystemSerialnumber();

	@JsonProperty("model")
	public String getModel();

	@JsonProperty("version")
	public VersionGet getVersion();

}
