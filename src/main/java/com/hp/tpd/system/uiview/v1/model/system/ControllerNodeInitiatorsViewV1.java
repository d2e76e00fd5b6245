/*
 * Carries one controller node's id, UID and initiator count for JSON output, exposing them under
 * the keys nodeId, uid and numberOfInitiators.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import org.codehaus.jackson.annotate.JsonProperty;

public class ControllerNodeInitiatorsViewV1 {

    /**
     * Package-private fields, so classes in this package can read or write them without the
     * accessors.
     */
    long id;
    String uid;
    int initiatorCount;

    @JsonProperty(value = "nodeId")
    public long getNodeId() {
        return id;
    }

    public void setNodeId(long id) {
        this.id = id;
    }

    @JsonProperty(value = "uid")
    public String getNodeUID() {
        return uid;
    }

    public void setNodeUID(String uid) {
        this.uid = uid;
    }

    @JsonProperty(value = "numberOfInitiators")
    public int getNumberOfInitiators() {
        return initiatorCount;
    }

    public void setNumberOfInitiators(int initiatorCount) {
        this.initiatorCount = initiatorCount;
    }
}
