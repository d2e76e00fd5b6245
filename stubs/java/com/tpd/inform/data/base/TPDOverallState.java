// Stand-in for the storage-array SDK (not available here): overall health state of an array object.
package com.tpd.inform.data.base;

public enum TPDOverallState {
    NORMAL("Normal"),
    DEGRADED("Degraded"),
    FAILED("Failed"),
    UNKNOWN("Unknown");

    private final String text;

    TPDOverallState(String text) {
        this.text = text;
    }

    public String toLocalizedString() {
        return text;
    }

    /** The worse of two states: FAILED before DEGRADED before UNKNOWN before NORMAL; null counts as NORMAL. */
    public static TPDOverallState worst(TPDOverallState a, TPDOverallState b) {
        return rank(a) >= rank(b) ? (a != null ? a : NORMAL) : b;
    }

    private static int rank(TPDOverallState s) {
        if (s == FAILED) {
            return 3;
        }
        if (s == DEGRADED) {
            return 2;
        }
        return s == UNKNOWN ? 1 : 0;
    }
}
