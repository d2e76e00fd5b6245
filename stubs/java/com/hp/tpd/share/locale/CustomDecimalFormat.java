// Stand-in for the web framework (not available here): decimal formats with fixed (English) symbols.
package com.hp.tpd.share.locale;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class CustomDecimalFormat {

    private CustomDecimalFormat() {
    }

    public static DecimalFormat getDecimalFormatter(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }
}
