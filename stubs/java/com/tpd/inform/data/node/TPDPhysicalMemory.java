// Stand-in for the storage-array SDK (not available here): plain data class for a memory module of a controller node.
package com.tpd.inform.data.node;

import com.tpd.inform.data.base.TPDMfgObject;
import com.tpd.inform.data.base.TPDXlatType;

public class TPDPhysicalMemory extends TPDMfgObject {

    private TPDXlatType type;
    private TPDCacheType cacheType;
    private String slotStr;
    private String slotID;
    private String riser;
    /** Size in bytes. */
    private long size;
    private String revision;
    private String CASLatency;
    private String jedecID;

    public TPDXlatType getType() {
        return type;
    }

    public TPDCacheType getCacheType() {
        return cacheType;
    }

    public String getSlotStr() {
        return slotStr;
    }

    public String getSlotID() {
        return slotID;
    }

    public String getRiser() {
        return riser;
    }

    public long getSize() {
        return size;
    }

    public String getRevision() {
        return revision;
    }

    public String getCASLatency() {
        return CASLatency;
    }

    public String getJedecID() {
        return jedecID;
    }
}
