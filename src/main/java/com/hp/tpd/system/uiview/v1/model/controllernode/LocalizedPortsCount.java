package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

/**
 * Port table column headings; the English text serves as the translation key.
 */
public enum LocalizedPortsCount implements LocalizableEnum {
	//Translators: Controller Nodes View-> Controller Nodes Overview -> Controller Node #Overview -> Ports -> Table column - Total
	TOTAL("Total"),
	//Translators: Controller Nodes View-> Controller Nodes Overview -> Controller Node #Overview -> Ports -> Table column - Free
	FREE("Free");
	
	private String unlocalizedString;
	private LocalizedPortsCount(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}
	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}
}
