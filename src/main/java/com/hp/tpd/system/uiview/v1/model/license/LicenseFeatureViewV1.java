/*
 * Defines the JSON fields shown for one license feature: its description, plus its issue and
 * expiration dates as LocalizedCalendar values.
 */
package com.hp.tpd.system.uiview.v1.model.license;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

public interface LicenseFeatureViewV1 extends DeviceGet {

	@JsonProperty("issueDate")
	public LocalizedCalendar getIssueDate();

	@JsonProperty("description")
	public String getDescription();

	@JsonProperty("expiration")
	public LocalizedCalendar getExpiration();

}
