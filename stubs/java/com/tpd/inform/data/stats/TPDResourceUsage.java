// Stand-in for the storage-array SDK (not available here): total and free amount of a resource (bytes, or percent for CPUs).
package com.tpd.inform.data.stats;

public class TPDResourceUsage {

    private long total;
    private long free;

    public TPDResourceUsage() {
    }

    public TPDResourceUsage(long total, long free) {
        this.total = total;
        this.free = free;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getFree() {
        return free;
    }

    public void setFree(long free) {
        this.free = free;
    }

    public long getUsed() {
        return total - free;
    }
}
