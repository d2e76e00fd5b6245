// Stand-in for the storage-array SDK (not available here): allocated capacity split into system, block and file volumes (bytes).
package com.tpd.inform.data.capacity;

public class TPDAllocated {

    private long total;
    private TPDSystem system;
    private TPDVolumes blockVolumes;
    private TPDVolumes fileVolumes;

    public long getTotal() {
        return total;
    }

    public TPDSystem getSystem() {
        return system;
    }

    public TPDVolumes getBlockVolumes() {
        return blockVolumes;
    }

    public TPDVolumes getFileVolumes() {
        return fileVolumes;
    }
}
