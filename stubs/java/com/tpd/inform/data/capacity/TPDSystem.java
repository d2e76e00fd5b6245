// Stand-in for the storage-array SDK (not available here): capacity the system itself uses, with its spare part (bytes).
package com.tpd.inform.data.capacity;

public class TPDSystem {

    private long total;
    private TPDSpare spare;

    public long getTotal() {
        return total;
    }

    public TPDSpare getSpare() {
        return spare;
    }
}
