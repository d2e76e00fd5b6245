// Stand-in for the web framework (not available here): display text of an enum value.
package com.hp.tpd.share.view.menu;

import com.hp.tpd.share.locale.ViewUtils;

/**
 * The text is looked up under "<EnumClass>.<VALUE>" with the unlocalized text as default.
 */
public final class LocalizableEnumHelper {

    private LocalizableEnumHelper() {
    }

    public static String getLocalizedString(Enum<?> value, String unlocalizedString) {
        String key = value.getDeclaringClass().getSimpleName() + "." + value.name();
        return ViewUtils.localizedString(key, unlocalizedString);
    }
}
