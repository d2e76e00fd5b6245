/*
 * Holds the chunklet tally of one cage or disk for JSON output through the annotated getters. The
 * uid, name and id are fixed by the constructor. The four counts start at zero and change only
 * through addChunklets, so one row can gather counts from several sources. The total is summed on
 * each read and is not stored.
 */
package com.hp.tpd.system.uiview.v1.model.chunklets;

import com.hp.tpd.share.web.wrappers.base.BaseHypermediaWrapper;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Chunklet counts of one cage or one disk: used, free, uninitialized and failed chunklets. Links
 * lead to the counted object and its own chunklet grid.
 */
public class ChunkletCountViewV1 extends BaseHypermediaWrapper {

    private final String uid;
    private final String name;
    private final long id;
    private long used;
    private long free;
    private long uninitialized;
    private long failed;

    public ChunkletCountViewV1(String uid, String name, long id) {
        this.uid = uid;
        this.name = name;
        this.id = id;
    }

    /**
     * Adds chunklets to the counts.
     */
    public void addChunklets(long usedCount, long freeCount, long uninitializedCount, long failedCount) {
        // Counts add up rather than replace: adding (3,1,0,0) and then (2,0,1,0) leaves used 5,
        // free 1, uninitialized 1 and failed 0. Negative arguments are not rejected and lower the
        // counts.
        used += usedCount;
        free += freeCount;
        uninitialized += uninitializedCount;
        failed += failedCount;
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
        // Summed at read time, so the total always matches the four counts: in the example above,
        // 5+1+1+0 = 7.
        return used + free + uninitialized + failed;
    }
}
