// Stand-in for the storage-array SDK (not available here): locate (or stop locating) a cooling fan of a cage.
package com.tpd.inform.data.array.op;

public class TPDLocateCageCoolingFan {

    private final int timer;
    private final String cageName;
    private final long fan;

    /** timer: seconds to locate, 0 to stop. */
    public TPDLocateCageCoolingFan(int timer, String cageName, long fan) {
        this.timer = timer;
        this.cageName = cageName;
        this.fan = fan;
    }

    public int getTimer() {
        return timer;
    }

    public String getCageName() {
        return cageName;
    }

    /** ID of the fan in the cage. */
    public long getFan() {
        return fan;
    }
}
