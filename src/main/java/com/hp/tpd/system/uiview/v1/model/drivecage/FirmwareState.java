/*
 * Lists firmware states (current, not current or unknown), each with English text that
 * getLocalizedString passes along with the constant to LocalizableEnumHelper.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum FirmwareState implements LocalizableEnum {
	CURRENT("Current"),
	NOTCURRENT("Not Current"),
	UNKNOWN("Unknown");
	
	private String unlocalizedString;

	private FirmwareState(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
