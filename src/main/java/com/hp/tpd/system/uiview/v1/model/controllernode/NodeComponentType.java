/*
 * Names five component kinds a controller node view can distinguish.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

public enum NodeComponentType {
	BATTERY, INTERNALDRIVE, POWERSUPPLY, ADAPTERCARDS, SYSTEMFANS;
}
