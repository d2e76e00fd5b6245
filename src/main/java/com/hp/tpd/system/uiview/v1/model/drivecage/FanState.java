/*
 * Lists the fan states a cage view can report, each with English text that getLocalizedString
 * passes, together with the constant itself, to LocalizableEnumHelper.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum FanState implements LocalizableEnum {
	NORMAL("Normal"),
	HIGH("High"),
	LOW("Low"),
	UNKNOWN("Unknown");
	
	private String unlocalizedString;

	private FanState(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}
	
	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
