/*
 * Groups a controller-node count, a maximum initiator count and a per-node list of initiator views
 * into one JSON object.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ControllerNodesViewV1 {

    /**
     * Set on its own; nothing here keeps it equal to the size of nodes.
     */
    int controllerNodeCount;
    int maxInitiatorsCount;
    List<ControllerNodeInitiatorsViewV1> nodes;

    @JsonProperty(value = "numberOfControllerNodes")
    public int getNumberOfControllerNodes() {
        return controllerNodeCount;
    }

    public void setNumberOfControllerNodes(int controllerNodeCount) {
        this.controllerNodeCount = controllerNodeCount;
    }

    @JsonProperty(value = "maximumNumberOfInitiators")
    public int getMaximumInitiators() {
        return maxInitiatorsCount;
    }

    public void setMaximumInitiators(int maxInitiatorsCount) {
        this.maxInitiatorsCount = maxInitiatorsCount;
    }

    @JsonProperty(value = "nodes")
    public List<ControllerNodeInitiatorsViewV1> getNodes() {
        return nodes;
    }

    public void setNodes(List<ControllerNodeInitiatorsViewV1> nodes) {
        // Keeps the caller's list reference, so later changes to that list show up in the
        // serialized output.
        this.nodes = nodes;
    }
}
