// Stand-in for the web framework (not available here): binary capacity units (iB = bytes) and conversions.
package com.hp.tpd.share.web.wrappers.util;

public enum CapacityUnit {
    iB(0), KiB(1), MiB(2), GiB(3), TiB(4), PiB(5);

    private final int power;

    CapacityUnit(int power) {
        this.power = power;
    }

    /** The value given in unit "from" expressed in unit "to"; a null unit means no conversion. */
    public static double valueOf(double value, CapacityUnit from, CapacityUnit to) {
        if (from == null || to == null) {
            return value;
        }
        return value * Math.pow(1024, from.power - to.power);
    }

    /** As valueOf, rounded to a whole number. */
    public static long longValueOf(double value, CapacityUnit from, CapacityUnit to) {
        return Math.round(valueOf(value, from, to));
    }
}
