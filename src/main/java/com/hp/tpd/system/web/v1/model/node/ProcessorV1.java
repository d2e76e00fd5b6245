/*
 * JSON view of a processor that adds family, stepping and clock speeds to the node-part fields it
 * inherits, each named by @JsonProperty.
 */
package com.hp.tpd.system.web.v1.model.node;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A processor of a node.
 */
public interface ProcessorV1 extends NodeComponentV1 {
    @JsonProperty("family")
    String getFamily();

    @JsonProperty("stepping")
    String getStepping();

    @JsonProperty("speedMhz")
    Integer getSpeedMhz();

    @JsonProperty("busSpeedMhz")
    Double getBusSpeedMhz();
}
