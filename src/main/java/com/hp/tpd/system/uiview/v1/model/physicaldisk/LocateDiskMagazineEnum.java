/*
 * Holds the error messages for locating a disk magazine, each as English text passed with its
 * constant to LocalizableEnumHelper.
 */
package com.hp.tpd.system.uiview.v1.model.physicaldisk;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum LocateDiskMagazineEnum implements LocalizableEnum {

	/**
	 * The LOCATETIME text ends at "Valid range 1-" and does not itself contain an upper bound.
	 */
	LOCATETIME("Invalid time entered. Valid range 1-"), INVALID("Invalid input for action parameter"), 
	EXCEPTION("Exception while executing locate Physical Disk Magazine on TPDArrayManager");
	
	private String unlocalizedString;

	private LocateDiskMagazineEnum(String unlocalizedString) {
		this.unlocalizedString = unlocalizedString;
	}

	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
	}

}
