/*
 * Lists port conditions from normal through offline, missing SFP and failed SFP transmitter to
 * lost node connection, with no UNKNOWN constant, unlike the fan and firmware enums. Each label is
 * passed with its constant to LocalizableEnumHelper.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum PortState implements LocalizableEnum {
	NORMAL("Normal"),
	OFFLINE("Offline"),
	NO_SFP_PRESENT("No SFP Present"),
	SFP_TRANSMITTER_FAILED("SFP Transmitter Failed"),
	NO_CONNECTION_TO_THE_NODE("No Connection to the Node");
	
	private String unlocalizedString;

	private PortState(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
