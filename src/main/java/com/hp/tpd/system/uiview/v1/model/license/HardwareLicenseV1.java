/*
 * Wraps a license feature together with its parent license so that the feature can report the
 * license's issue date.
 */
package com.hp.tpd.system.uiview.v1.model.license;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.system.web.v1.wrappers.LicenseFeatureWrapperV1;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDLicenseFeature;

import org.codehaus.jackson.annotate.JsonProperty;

public class HardwareLicenseV1 extends LicenseFeatureWrapperV1 {

	private TPDLicense license = null;

	public HardwareLicenseV1() {
	}

	public HardwareLicenseV1(TPDLicenseFeature actual, TPDLicense license) {
		super(actual);
		this.license = license;
	}

	/**
	 * Returns null when the object was built with the no-argument constructor or when the license
	 * has no issue date; otherwise each call wraps the date in a new LocalizedCalendar.
	 */
	@JsonProperty("issueDate")
	public LocalizedCalendar getIssueDate() {
		if (license != null && license.getIssueDate() != null) {
			return new LocalizedCalendar(license.getIssueDate());
		}
		return null;
	}

}
