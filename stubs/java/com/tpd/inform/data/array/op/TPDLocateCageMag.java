// Stand-in for the storage-array SDK (not available here): locate (or stop locating) a disk magazine of a cage.
package com.tpd.inform.data.array.op;

public class TPDLocateCageMag {

    private final int timer;
    private final String cageName;
    private final long magazine;

    /** timer: seconds to locate, 0 to stop. */
    public TPDLocateCageMag(int timer, String cageName, long magazine) {
        this.timer = timer;
        this.cageName = cageName;
        this.magazine = magazine;
    }

    public int getTimer() {
        return timer;
    }

    public String getCageName() {
        return cageName;
    }

    /** ID of the magazine in the cage. */
    public long getMagazine() {
        return magazine;
    }
}
