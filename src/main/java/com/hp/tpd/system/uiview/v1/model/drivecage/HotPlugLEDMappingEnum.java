/*
 * Gives the values a hot-plug LED mapping field can take (yes, no, connection fail or unknown),
 * each with English text passed along with the constant to LocalizableEnumHelper.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum HotPlugLEDMappingEnum implements LocalizableEnum {
	YES("Yes"),
	NO("No"),
	CONNECTION_FAIL("Connection Fail"),
	UNKNOWN("Unknown");
	
	private String unlocalizedString;

	private HotPlugLEDMappingEnum(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
