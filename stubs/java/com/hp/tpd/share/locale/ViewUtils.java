// Stand-in for the web framework (not available here): localized view text; nothing is translated, the default is formatted.
package com.hp.tpd.share.locale;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** The default text with each {n} replaced by the n-th argument. */
    public static String localizedString(String key, String defaultText, Object... args) {
        if (defaultText == null || args == null) {
            return defaultText;
        }
        String text = defaultText;
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }
}
