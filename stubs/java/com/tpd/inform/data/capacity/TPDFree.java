// Stand-in for the storage-array SDK (not available here): free capacity of a device type (bytes).
package com.tpd.inform.data.capacity;

public class TPDFree {

    private long total;

    public long getTotal() {
        return total;
    }
}
