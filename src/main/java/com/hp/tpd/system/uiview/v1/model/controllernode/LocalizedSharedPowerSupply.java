package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

/**
 * Shared power supply column values; YES has a format placeholder for the other node's ID.
 */
public enum LocalizedSharedPowerSupply implements LocalizableEnum {
	//Translators: Controller Nodes View-> Controller Nodes Overview -> Controller Node #Overview -> Power Supplies -> Table column - Shared
	/**
	 * String representing whether Power Supply is shared by nodes or not.
	 * "%s" represent node ID. For example: "Yes (Shared with Node 1)"
	 */
	YES("Yes (Shared with Node %s)"),
	//Translators: Controller Nodes View-> Controller Nodes Overview -> Controller Node #Overview -> Power Supplies -> Table column - Shared
	NO("No");

	private String unlocalizedString;
	private LocalizedSharedPowerSupply(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}

	/**
	 * The localized YES string still contains %s, so the caller must format it with the node ID
	 * afterwards.
	 */
	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
