package com.hp.tpd.system.uiview.v1.model.chunklets;

import com.hp.tpd.share.web.wrappers.base.BaseHypermediaWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Chunklet counts of one cage or one disk: used, free, uninitialized and failed chunklets, and the
 * total per device type. Links lead to the counted object and its own chunklet grid.
 */
public class ChunkletCountViewV1 extends BaseHypermediaWrapper {

    private final String uid;
    private final String name;
    private final long id;
    private long used;
    private long free;
    private long uninitialized;
    private long failed;
    private final Map<String, Long> totalByDeviceType = new LinkedHashMap<String, Long>();

    public ChunkletCountViewV1(String uid, String name, long id) {
        this.uid = uid;
        this.name = name;
        this.id = id;
    }

    /**
     * Adds chunklets of one device type to the counts.
     */
    public void addChunklets(String deviceType, long usedCount, long freeCount, long uninitializedCount,
            long failedCount) {
        used += usedCount;
        free += freeCount;
        uninitialized += uninitializedCount;
        failed += failedCount;
        totalByDeviceType.merge(deviceType, usedCount + freeCount + uninitializedCount + failedCount, Long::sum);
    }

    @JsonProperty("uid")
    public String getUid() {
        return uid;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("used")
    public long getUsed() {
        return used;
    }

    @JsonProperty("free")
    public long getFree() {
        return free;
    }

    @JsonProperty("uninitialized")
    public long getUninitialized() {
        return uninitialized;
    }

    @JsonProperty("failed")
    public long getFailed() {
        return failed;
    }

    @JsonProperty("total")
    public long getTotal() {
        return used + free + uninitialized + failed;
    }

    @JsonProperty("totalByDeviceType")
    public Map<String, Long> getTotalByDeviceType() {
        return totalByDeviceType;
    }
}
