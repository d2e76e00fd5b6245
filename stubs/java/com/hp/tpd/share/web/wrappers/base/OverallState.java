// Stand-in for the web framework (not available here): overall state of an object as shown in the views.
package com.hp.tpd.share.web.wrappers.base;

import com.tpd.inform.data.base.TPDOverallState;

public enum OverallState {
    NORMAL(1), DEGRADED(2), FAILED(3), UNKNOWN(0), NOT_APPLICABLE(0);

    /** How bad the state is; UNKNOWN and NOT_APPLICABLE rank below NORMAL. */
    private final int severity;

    OverallState(int severity) {
        this.severity = severity;
    }

    /** The view state of an array state; null or an unmatched state gives UNKNOWN. */
    public static OverallState getState(TPDOverallState state) {
        if (state == null) {
            return UNKNOWN;
        }
        for (OverallState s : values()) {
            if (s.name().equals(state.name())) {
                return s;
            }
        }
        return UNKNOWN;
    }

    /** True when this state is more severe than the other; null ranks like UNKNOWN. */
    public boolean worseThan(OverallState other) {
        int otherSeverity = other == null ? UNKNOWN.severity : other.severity;
        return severity > otherSeverity;
    }
}
