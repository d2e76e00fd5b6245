// Stand-in for the storage-array SDK (not available here): locate (or stop locating) a power supply of a cage.
package com.tpd.inform.data.array.op;

public class TPDLocateCagePsu {

    private final int timer;
    private final String cageName;
    private final long psu;

    /** timer: seconds to locate, 0 to stop. */
    public TPDLocateCagePsu(int timer, String cageName, long psu) {
        this.timer = timer;
        this.cageName = cageName;
        this.psu = psu;
    }

    public int getTimer() {
        return timer;
    }

    public String getCageName() {
        return cageName;
    }

    /** ID of the power supply in the cage. */
    public long getPsu() {
        return psu;
    }
}
