/*
 * Connected device type labels, paired as singular and plural, each keeping its unlocalized
 * English text and returning a localized form through LocalizableEnumHelper.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum LocalizedConnectedDeviceType implements LocalizableEnum {

	/**
	 * CAGE and RC display as Enclosure and System rather than their constant names.
	 */
	HOST("Host"), HOSTS("Hosts"), PEER("Peer"), PEERS("Peers"), CAGE("Enclosure"), CAGES("Enclosures"), RC("System"), RCS(
			"Systems");

	private String unlocalizedString;

	private LocalizedConnectedDeviceType(String unlocalizedString) {

		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {

		return LocalizableEnumHelper.getLocalizedString(this, this.unlocalizedString);
	}

}
