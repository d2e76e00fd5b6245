/*
 * Fixes, as a read-only contract, the JSON keys of a controller node view. Each getter's
 * @JsonProperty names its key, so renaming a method leaves the output unchanged but editing an
 * annotation changes what clients receive. Because the interface extends NodeV1, implementations
 * must supply NodeV1's members as well.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.system.web.v1.model.node.NodeV1;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A controller node with its details for the node views: identity, system, memory, slots, CPUs,
 * state descriptions and new alerts.
 */
public interface ControllerNodeViewV1 extends NodeV1 {
    @JsonProperty("nodeID")
    long getNodeID();

    @JsonProperty("nodeIDString")
    String getNodeIDString();

    @JsonProperty("nodeName")
    String getNodeName();

    @JsonProperty("nodeSystemType")
    String getNodeSystemType();

    /**
     * The key is "is7xxxSystemType" although the getter's name has no "is"; clients read the key,
     * not the method name.
     */
    @JsonProperty("is7xxxSystemType")
    boolean get7xxxSystemType();

    @JsonProperty("systemSerialNumber")
    String getSystemSerialNumber();

    @JsonProperty("numPorts")
    int getNumPorts();

    @JsonProperty("safeReplace")
    boolean getSafeReplace();

    /**
     * Control memory and total memory are doubles, while dataMemorySize below is a whole number
     * (long).
     */
    @JsonProperty("controlMemorySize")
    double getControlMemorySize();

    @JsonProperty("totalMemorySize")
    double getTotalMemorySize();

    @JsonProperty("controlMemoryType")
    String getControlMemoryType();

    @JsonProperty("dataMemorySize")
    long getDataMemorySize();

    @JsonProperty("cardSlotCount")
    int getCardSlotCount();

    @JsonProperty("freeCardSlotCount")
    int getFreeCardSlotCount();

    /**
     * New alert counts keyed by the translated severity name.
     */
    @JsonProperty("newAlerts")
    Map<String, Integer> getNewAlerts();

    @JsonProperty("stateDescriptions")
    List<StateDescription> getStateDescriptions();

    @JsonProperty("cpuCount")
    int getCpuCount();

    @JsonProperty("cpuSpeed")
    int getCpuSpeed();

    @JsonProperty("cpuModel")
    String getCpuModel();

    /**
     * E.g. "8 total, 3 free".
     */
    @JsonProperty("numberOfSlots")
    String getNumberOfSlots();

    /**
     * A boxed Boolean, so unlike the primitive flags it can be null and is then written as JSON
     * null.
     */
    @JsonProperty("hasBatteryLog")
    Boolean getHasBatteryLog();

    @JsonProperty("category")
    String getCategory();

    @JsonProperty("mapNodeDescription")
    String getMapNodeDescription();
}
