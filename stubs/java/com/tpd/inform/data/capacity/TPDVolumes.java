// Stand-in for the storage-array SDK (not available here): capacity allocated to volumes of one kind (bytes).
package com.tpd.inform.data.capacity;

public class TPDVolumes {

    private long total;

    public long getTotal() {
        return total;
    }
}
