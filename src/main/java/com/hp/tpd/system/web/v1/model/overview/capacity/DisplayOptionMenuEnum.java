/*
 * Fixed set of three display options for the overview capacity panel. Each constant keeps an
 * English label that getLocalizedString hands, with the constant itself, to LocalizableEnumHelper
 * to get the localized text.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

// The display option menu for the Overview Capacity Panel
public enum DisplayOptionMenuEnum implements LocalizableEnum {
    CAP_SYSTEM_CAPACITY("System Capacity", null),
    CAP_DISK_CAPACITY("Disk Capacity", null),
    CAP_HOST_CONFIGURATION("Host Configuration", null);
    
    /**
     * Set once by the constructor and used only as the label passed for localization.
     */
    private String unlocalizedString = null;
    
    DisplayOptionMenuEnum(String unlocalizedString, String deviceType) {
        this.unlocalizedString = unlocalizedString;
    }

    @Override
    public String getLocalizedString() {
        return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
    }
}
