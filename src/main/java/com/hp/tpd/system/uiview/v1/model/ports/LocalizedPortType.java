/*
 * Port type labels whose display text is the unlocalized string given for each constant, localized
 * through LocalizableEnumHelper when getLocalizedString is called.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum LocalizedPortType implements LocalizableEnum {

	Disk("Disk"), Free("Free"), FSVC("FSVC"), Host("Host"), Peer("Peer"), RC("RC");

	private String unlocalizedString;

	private LocalizedPortType(String unlocalizedString) {

		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {

		return LocalizableEnumHelper.getLocalizedString(this, this.unlocalizedString);
	}

}
