// Stand-in for the metrics service (not available here): how far back a query for samples reaches.
package com.hp.tpd.metrics;

public enum TimeRange {
    ONE_DAY(24L * 60 * 60 * 1000),
    ONE_WEEK(7L * 24 * 60 * 60 * 1000),
    ONE_MONTH(30L * 24 * 60 * 60 * 1000),
    THREE_MONTHS(91L * 24 * 60 * 60 * 1000),
    SIX_MONTHS(182L * 24 * 60 * 60 * 1000),
    TWELVE_MONTHS(365L * 24 * 60 * 60 * 1000);

    private final long millis;

    TimeRange(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
