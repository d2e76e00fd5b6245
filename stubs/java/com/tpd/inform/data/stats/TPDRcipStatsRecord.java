// Stand-in for the storage-array SDK (not available here): statistics sample of a remote copy IP port.
package com.tpd.inform.data.stats;

public class TPDRcipStatsRecord extends TPDBasePortStatsRecord {

    /** Counters of one direction, totals since the port came up. */
    public static class Counts {

        private final double bytes;
        private final double errors;
        private final double dropped;

        public Counts(double bytes, double errors, double dropped) {
            this.bytes = bytes;
            this.errors = errors;
            this.dropped = dropped;
        }

        public double getBytes() {
            return bytes;
        }

        public double getErrors() {
            return errors;
        }

        public double getDropped() {
            return dropped;
        }
    }

    private final Counts rxCounts;
    private final Counts txCounts;

    public TPDRcipStatsRecord(double ticksAtRead, Counts rxCounts, Counts txCounts) {
        super(ticksAtRead);
        this.rxCounts = rxCounts;
        this.txCounts = txCounts;
    }

    public Counts getRxCounts() {
        return rxCounts;
    }

    public Counts getTxCounts() {
        return txCounts;
    }
}
