// Stand-in for the metrics service (not available here): the values of one sample and when it was taken.
package com.hp.tpd.metrics;

import java.util.Map;

public class DataPoint {

    private final long timestamp;
    private final Map<String, Long> values;

    DataPoint(long timestamp, Map<String, Long> values) {
        this.timestamp = timestamp;
        this.values = values;
    }

    /** When the sample was taken, in ms since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Long> getValues() {
        return values;
    }
}
