/*
 * Fixed English texts for the outcomes of setting a license key. Each constant keeps its text and
 * passes itself and that text to LocalizableEnumHelper, which returns the string to display.
 */
package com.hp.tpd.system.uiview.v1.model;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum LocalizableSetLicenseString implements LocalizableEnum {

	SUCCESS("The license has been successfully installed"),
	EMPTY("The license key cannot be empty"),
	INVALID("Invalid license key. Contact HPE if license key was entered correctly"),
	CONNECTIONFAILURE("Unable to connect to the storage system");

	private String unlocalizedString;
	
	private LocalizableSetLicenseString(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}
	
	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
