// Stand-in for the storage-array SDK (not available here): rotation speed of a disk in thousands of RPM.
package com.tpd.inform.data.base;

public class TPDDevSpeed {

    private int speed;

    public int getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return speed + " K";
    }
}
