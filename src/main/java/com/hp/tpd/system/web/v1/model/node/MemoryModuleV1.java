/*
 * A node memory module with its type, usage, slot and riser placement, size, revision, casLatency
 * and jedecID.
 */
package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.share.web.model.base.XlatGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A memory module of a node; the size is in MB.
 */
public interface MemoryModuleV1 extends NodeComponentV1 {
    @JsonProperty("type")
    XlatGet getType();

    @JsonProperty("usage")
    String getUsage();

    @JsonProperty("slot")
    String getSlot();

    @JsonProperty("slotID")
    String getSlotID();

    @JsonProperty("riser")
    String getRiser();

    /**
     * A Double that may be null, unlike the primitive long size of InternalDriveV1.
     */
    @JsonProperty("size")
    Double getSize();

    @JsonProperty("revision")
    String getRevision();

    @JsonProperty("casLatency")
    String getCasLatency();

    @JsonProperty("jedecID")
    String getJedecID();
}
