/*
 * Display labels for port setting values (Enabled, Disabled, Full and Half), each localized from
 * its fixed English text by LocalizableEnumHelper.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum LocalizedPortsValues implements LocalizableEnum {

	ENABLED("Enabled"), DISABLED("Disabled"), FULL("Full"), HALF("Half");

	private String unlocalizedString;

	private LocalizedPortsValues(String unlocalizedString) {

		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {

		return LocalizableEnumHelper.getLocalizedString(this, this.unlocalizedString);
	}

}
