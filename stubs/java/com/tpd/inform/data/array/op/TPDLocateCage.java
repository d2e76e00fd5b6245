// Stand-in for the storage-array SDK (not available here): locate (or stop locating) a drive cage.
package com.tpd.inform.data.array.op;

public class TPDLocateCage {

    private final int timer;
    private final String cageName;

    /** timer: seconds to locate, 0 to stop. */
    public TPDLocateCage(int timer, String cageName) {
        this.timer = timer;
        this.cageName = cageName;
    }

    public int getTimer() {
        return timer;
    }

    public String getCageName() {
        return cageName;
    }
}
