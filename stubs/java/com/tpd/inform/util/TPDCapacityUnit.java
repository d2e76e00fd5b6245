// Stand-in for the storage-array SDK (not available here): binary capacity units and their conversion.
package com.tpd.inform.util;

public enum TPDCapacityUnit {
    B(0), KB(1), MB(2), GB(3), TB(4), PB(5);

    private final int power;

    TPDCapacityUnit(int power) {
        this.power = power;
    }

    /** The value, given in the unit {@code from}, expressed in this unit (1024 per step). */
    public Double valueOf(double value, TPDCapacityUnit from) {
        return value * Math.pow(1024d, from.power - power);
    }
}
