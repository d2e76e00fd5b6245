// Stand-in for the storage-array SDK (not available here): the part of the spare capacity in use (bytes).
package com.tpd.inform.data.capacity;

public class TPDSpare {

    private long used;

    public long getUsed() {
        return used;
    }
}
