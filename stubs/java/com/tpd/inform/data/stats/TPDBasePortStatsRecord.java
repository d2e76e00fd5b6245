// Stand-in for the storage-array SDK (not available here): base of the statistics samples of a port.
package com.tpd.inform.data.stats;

public class TPDBasePortStatsRecord {

    /** Time of the sample in microseconds. */
    private final double ticksAtRead;

    public TPDBasePortStatsRecord(double ticksAtRead) {
        this.ticksAtRead = ticksAtRead;
    }

    public double getTicksAtRead() {
        return ticksAtRead;
    }
}
