/*
 * An adapter card in a node, adding its type, slot, revision, firmware, port count, maximum speed
 * and service LED to the node component fields.
 */
package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.share.web.model.base.XlatGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An adapter (PCI) card in a node slot.
 */
public interface AdapterCardV1 extends NodeComponentV1 {
    @JsonProperty("type")
    XlatGet getType();

    /**
     * Boxed, so it may be null.
     */
    @JsonProperty("slot")
    Long getSlot();

    @JsonProperty("revision")
    String getRevision();

    @JsonProperty("firmwareVersion")
    String getFirmwareVersion();

    @JsonProperty("portsCount")
    Integer getPortsCount();

    @JsonProperty("maxSpeed")
    XlatGet getMaxSpeed();

    @JsonProperty("serviceLED")
    String getServiceLED();
}
