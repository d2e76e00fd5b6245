// Stand-in for the storage-array SDK (not available here): state of a component (overall and the array's own state).
package com.tpd.inform.data.base;

public class TPDComponentState {

    private TPDOverallState overall;
    private TPDXlatType actual;

    public TPDComponentState() {
    }

    public TPDComponentState(TPDOverallState overall, TPDXlatType actual) {
        this.overall = overall;
        this.actual = actual;
    }

    public TPDOverallState getOverall() {
        return overall;
    }

    public TPDXlatType getActual() {
        return actual;
    }
}
