/*
 * Yes and No labels. getLocalizedString passes the constant and its English text to
 * LocalizableEnumHelper to get the displayed string.
 */
package com.hp.tpd.system.uiview.v1.model;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum LocalizableYesNoString implements LocalizableEnum {

	YES("Yes"),
	NO("No");

	private String unlocalizedString;
	
	private LocalizableYesNoString(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}
	
	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
