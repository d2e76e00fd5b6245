/*
 * Localizable message for a successful port ping; its single constant, SUCCESS, supplies the
 * English text that LocalizableEnumHelper localizes.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum PingPortEnum implements LocalizableEnum {

	SUCCESS("Ping succeeded");

	private String unlocalizedString;

	private PingPortEnum(String unlocalizedString) {

		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {

		return LocalizableEnumHelper.getLocalizedString(this, this.unlocalizedString);
	}

}
