package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.web.v1.model.mfg.HpSaleableManufV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A power supply of a node; it may feed a primary and a secondary node.
 */
public interface NodePowerSupplyV1 extends HpSaleableManufV1 {
    /**
     * Same JSON keys as NodeComponentV1, but this type does not extend it, so a rename there does
     * not reach here.
     */
    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("nodeName")
    String getNodeName();

    /**
     * Null when no node is assigned.
     */
    @JsonProperty("primaryNodeID")
    Integer getPrimaryNodeID();

    /**
     * Boxed, so a missing node ID can be written as JSON null.
     */
    @JsonProperty("secondaryNodeID")
    Integer getSecondaryNodeID();

    @JsonProperty("serviceLED")
    String getServiceLED();

    @JsonProperty("failedStates")
    List<XlatGet> getFailedStates();

    @JsonProperty("degradedStates")
    List<XlatGet> getDegradedStates();
}
