package com.hp.tpd.system.web.v1.model.cage;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One loop (side A or B) of a drive cage: its place in the chain, the node port it hangs off and
 * the firmware revision on that side.
 */
public interface CageLoopV1 {
    /**
     * A Short object, so the position can be null.
     */
    @JsonProperty("chainPosition")
    Short getChainPosition();

    /**
     * Null when the loop is not connected to a node port.
     */
    @JsonProperty("nodePortLpid")
    String getNodePortLpid();

    /**
     * Revision of this side only; loop A and loop B report their own.
     */
    @JsonProperty("revision")
    String getRevision();
}
