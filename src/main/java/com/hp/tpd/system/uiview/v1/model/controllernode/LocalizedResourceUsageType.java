package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

/**
 * Resource usage row labels; the English text serves as the translation key.
 */
public enum LocalizedResourceUsageType implements LocalizableEnum {
	//Translators: Controller Nodes View-> Controller Nodes Overview -> Controller Node #Overview -> Resource Usage -> Table Column
	CPU("CPU"),
	//Translators: Controller Nodes View-> Controller Nodes Overview -> Controller Node #Overview -> Resource Usage -> Table Column
	CONTROL("Control Memory"),
	//Translators: Controller Nodes View-> Controller Nodes Overview -> Controller Node #Overview -> Resource Usage -> Table Column
	DATA("Data Cache");

	private String unlocalizedString;
	private LocalizedResourceUsageType(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
