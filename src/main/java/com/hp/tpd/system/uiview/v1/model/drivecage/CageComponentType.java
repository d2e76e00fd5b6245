/*
 * Names the five kinds of component a drive cage view can distinguish.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

public enum CageComponentType {
	FAN, POWERSUPPLY, IFCARD, DISK, MAGAZINE;
}
