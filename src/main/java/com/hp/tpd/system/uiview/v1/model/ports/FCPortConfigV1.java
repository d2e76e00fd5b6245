package com.hp.tpd.system.uiview.v1.model.ports;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Requested settings of an FC (or FCoE) port, each given by the text of one of its allowed values;
 * an empty value leaves the setting as it is.
 */
public interface FCPortConfigV1 {
    /**
     * Each setting uses one JSON name on both getter and setter, so the request field and the
     * response field are the same property.
     */
    @JsonProperty("connectionMode")
    String getConnectionMode();

    @JsonProperty("connectionMode")
    void setConnectionMode(String connectionMode);

    @JsonProperty("connectionType")
    String getConnectionType();

    @JsonProperty("connectionType")
    void setConnectionType(String connectionType);

    @JsonProperty("uniqueNodeWWNs")
    String getUniqueNodeWWNs();

    @JsonProperty("uniqueNodeWWNs")
    void setUniqueNodeWWNs(String uniqueNodeWWNs);

    @JsonProperty("vcn")
    String getVcn();

    @JsonProperty("vcn")
    void setVcn(String vcn);

    @JsonProperty("interruptCoalesce")
    String getInterruptCoalesce();

    @JsonProperty("interruptCoalesce")
    void setInterruptCoalesce(String interruptCoalesce);

    @JsonProperty("configuredRate")
    String getConfiguredRate();

    @JsonProperty("configuredRate")
    void setConfiguredRate(String configuredRate);

    /**
     * Whether the dialog allowed VCN for the chosen connection mode.
     */
    @JsonProperty("isVcnAllowed")
    boolean isVcnAllowed();

    /**
     * Clients send "isVcnAllowed"; the annotation on both accessors ties it to the setter, whose
     * bean name would be "vcnAllowed".
     */
    @JsonProperty("isVcnAllowed")
    void setVcnAllowed(boolean vcnAllowed);

    /**
     * Whether the dialog allowed interrupt coalescing for the chosen connection mode.
     */
    @JsonProperty("isInterruptCoalesceAllowed")
    boolean isCoalesceAllowed();

    /**
     * The Java name says "coalesce" but the JSON name is "isInterruptCoalesceAllowed"; clients
     * must send the latter.
     */
    @JsonProperty("isInterruptCoalesceAllowed")
    void setCoalesceAllowed(boolean coalesceAllowed);
}
