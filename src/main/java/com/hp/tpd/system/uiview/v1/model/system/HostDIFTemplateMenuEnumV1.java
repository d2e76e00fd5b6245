package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;

public enum HostDIFTemplateMenuEnumV1 implements LocalizableEnum {
    /**
     * Each constant's text is its lookup key for getEnumByText and its key for localisation.
     */
    NO_HOST_DIF("no_host_dif"), THREEPAR_HOST_DIF("3par_host_dif"), STD_HOST_DIF("std_host_dif");

    private String text;

    private HostDIFTemplateMenuEnumV1(String text) {
        this.text = text;
    }

    /**
     * This locates and returns an enum with the corresponding passed in text.
     *
     * @param text
     * @return the matching enum, or null if none matches
     */
    public static HostDIFTemplateMenuEnumV1 getEnumByText(String text) {

        HostDIFTemplateMenuEnumV1 orgEnum = null;

        for (HostDIFTemplateMenuEnumV1 aEnum : HostDIFTemplateMenuEnumV1.values()) {

            if (aEnum.text.equals(text)) {
                orgEnum = aEnum;
                break;
            }
        }
        return orgEnum;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getLocalizedString() {
        return LocalizableEnumHelper.getLocalizedString(this, text);
    }
}
