// Stand-in for the storage-array SDK (not available here): allowed values of a numeric operation parameter (min..max, default).
package com.tpd.inform.data.opdef;

public class TPDParamRange {

    private final long min;
    private final long max;
    private final long defaultValue;

    public TPDParamRange(long min, long max, long defaultValue) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
    }

    public long getMin() {
        return min;
    }

    public long getMax() {
        return max;
    }

    public long getDefault() {
        return defaultValue;
    }
}
