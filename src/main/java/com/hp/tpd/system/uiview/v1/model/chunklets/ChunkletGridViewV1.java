package com.hp.tpd.system.uiview.v1.model.chunklets;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Chunklet grid of a system (one row per cage) or of a cage (one row per disk), with the device
 * types and cages the grid can be filtered by.
 */
public interface ChunkletGridViewV1 {
    /**
     * The JSON names come from these annotations, not from the getter names, so renaming a getter
     * keeps the client contract.
     */
    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("availableDevTypes")
    List<String> getAvailableDevTypes();

    @JsonProperty("availableCages")
    List<String> getAvailableCages();

    @JsonProperty("chunkletCounts")
    List<ChunkletCountViewV1> getChunkletCounts();
}
