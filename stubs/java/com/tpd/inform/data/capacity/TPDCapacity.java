// Stand-in for the storage-array SDK (not available here): capacity of one device type of an array (bytes).
package com.tpd.inform.data.capacity;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevType;

public class TPDCapacity extends TPDBaseObject {

    private TPDDevType devType;
    private long total;
    private long failed;
    private long unavailable;
    private TPDAllocated allocated;
    private TPDFree free;

    public TPDDevType getDevType() {
        return devType;
    }

    public long getTotal() {
        return total;
    }

    public long getFailed() {
        return failed;
    }

    public long getUnavailable() {
        return unavailable;
    }

    public TPDAllocated getAllocated() {
        return allocated;
    }

    public TPDFree getFree() {
        return free;
    }
}
