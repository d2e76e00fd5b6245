// Stand-in for the web framework (not available here): capacity arithmetic.
package com.hp.tpd.share;

public final class CapacityUtil {

    private CapacityUtil() {
    }

    /** The part as a whole percentage of the total, rounded; 0 when the total is 0. */
    public static Integer calculatePercentage(double part, double total) {
        if (total == 0) {
            return 0;
        }
        return (int) Math.round(part * 100.0 / total);
    }
}
