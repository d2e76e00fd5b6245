/*
 * Lists drive types, each holding an unlocalized label that getLocalizedString passes to
 * LocalizableEnumHelper, together with the constant itself, to get the display text.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum LocalizedDeviceType implements LocalizableEnum {

    SSD150K("SSD 150 K"), SSD100K("SSD 100 K"), FC15K("FC 15 K"), FC10K("FC 10 K"), NL7K("NL 7 K");

    private String unlocalizedString;

    private LocalizedDeviceType(String text) {
        this.unlocalizedString = text;
    }

    @Override
    public String getLocalizedString() {
        return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
    }
}
