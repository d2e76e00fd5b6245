// Stand-in for the storage-array SDK (not available here): binary capacity units and their conversion.
package com.tpd.inform.util;

public enum TPDCapacityUnit {
    /** Bytes and mebibytes (1024 * 1024 bytes). */
    B(0), MB(2);

    /** The unit is 1024^power bytes. */
    private final int power;

    TPDCapacityUnit(int power) {
        this.power = power;
    }

    /** The value, given in the unit {@code from}, expressed in this unit. */
    public Double valueOf(double value, TPDCapacityUnit from) {
        return value * Math.pow(1024d, from.power - power);
    }
}
