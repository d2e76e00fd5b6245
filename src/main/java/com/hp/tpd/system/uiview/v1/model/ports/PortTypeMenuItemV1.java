package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.view.menu.MenuOptionV1;

/**
 * A menu option keyed by port type.
 */
public class PortTypeMenuItemV1 extends MenuOptionV1<LocalizedPortType> {

	/**
	 * Passes null as the first super argument and the port type as the key.
	 */
	public PortTypeMenuItemV1(LocalizedPortType key) {
		// use the key from the view/resource model but the name as translated in the UI model
		super(null, key);
	}

}
