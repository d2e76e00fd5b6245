// Stand-in for the storage-array SDK (not available here): locate (or stop locating) a port of a cage interface card.
package com.tpd.inform.data.array.op;

public class TPDLocateCagePort {

    private final int timer;
    private final String cageName;
    private final boolean loopA;
    private final long loopIndex;

    /** timer: seconds to locate, 0 to stop; the port is found by its loop (A or B) and index on it. */
    public TPDLocateCagePort(int timer, String cageName, boolean loopA, long loopIndex) {
        this.timer = timer;
        this.cageName = cageName;
        this.loopA = loopA;
        this.loopIndex = loopIndex;
    }

    public int getTimer() {
        return timer;
    }

    public String getCageName() {
        return cageName;
    }

    public boolean isLoopA() {
        return loopA;
    }

    public long getLoopIndex() {
        return loopIndex;
    }
}
