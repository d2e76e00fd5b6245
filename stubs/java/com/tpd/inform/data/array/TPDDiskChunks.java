// Stand-in for the storage-array SDK (not available here): chunklet counts of a disk by use and state.
package com.tpd.inform.data.array;

public class TPDDiskChunks {

    private long usedOK;
    private long usedFail;
    private long unusedFree;
    private long unusedUninit;
    private long unusedFail;

    public long getUsedOK() {
        return usedOK;
    }

    public long getUsedFail() {
        return usedFail;
    }

    public long getUnusedFree() {
        return unusedFree;
    }

    public long getUnusedUninit() {
        return unusedUninit;
    }

    public long getUnusedFail() {
        return unusedFail;
    }
}
