// Stand-in for the storage-array SDK (not available here): one sample of the read and write counters of a port.
package com.tpd.inform.data.stats;

public class TPDStatsRecord {

    /** Counters of one direction, totals since the port came up. */
    public static class IOCounts {

        private final double bytes;
        private final double errors;

        public IOCounts(double bytes, double errors) {
            this.bytes = bytes;
            this.errors = errors;
        }

        public double getBytes() {
            return bytes;
        }

        public double getErrors() {
            return errors;
        }
    }

    /** Time of the sample in microseconds. */
    private final double ticksAtRead;
    private final IOCounts readStats;
    private final IOCounts writeStats;

    public TPDStatsRecord(double ticksAtRead, IOCounts readStats, IOCounts writeStats) {
        this.ticksAtRead = ticksAtRead;
        this.readStats = readStats;
        this.writeStats = writeStats;
    }

    public double getTicksAtRead() {
        return ticksAtRead;
    }

    public IOCounts getReadStats() {
        return readStats;
    }

    public IOCounts getWriteStats() {
        return writeStats;
    }
}
