// Stand-in for the storage-array SDK (not available here): severity of an event; a lower state value is more severe.
package com.tpd.inform.data.event;

public enum TPDEventSeverity {
    FATAL(1),
    CRITICAL(2),
    MAJOR(3),
    MINOR(4),
    DEGRADED(5),
    INFO(6),
    UNKNOWN(7);

    private final int stateValue;

    TPDEventSeverity(int stateValue) {
        this.stateValue = stateValue;
    }

    public int getStateValue() {
        return stateValue;
    }
}
