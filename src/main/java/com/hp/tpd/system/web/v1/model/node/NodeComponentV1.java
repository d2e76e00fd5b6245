package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A part inside a controller node, named with its system and node.
 */
public interface NodeComponentV1 extends BaseManufV1 {
    /**
     * Jackson writes these getters under exactly these JSON keys, so renaming a key changes what
     * clients read.
     */
    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("nodeName")
    String getNodeName();
}
