// Stand-in for the web framework (not available here): formats numbers for display.
package com.hp.tpd.share.web.wrappers.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats numbers by the user's unit and decimal places preferences.
 */
public final class PreferencesUtil {

    private PreferencesUtil() {
    }

    /** The value converted from one unit to the other, rounded half up to the decimal places. */
    public static BigDecimal formatUnitsAndDecimalPlaces(double value, CapacityUnit from, CapacityUnit to,
            int decimalPlaces) {
        return formatDecimalPlaces(CapacityUnit.valueOf(value, from, to), decimalPlaces);
    }

    /** The value rounded half up to the decimal places; null gives null. */
    public static BigDecimal formatDecimalPlaces(Double value, int decimalPlaces) {
        if (value == null) {
            return null;
        }
        return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP);
    }
}
