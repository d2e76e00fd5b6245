package com.hp.tpd.system.uiview.v1.model.ports;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Requested settings of an RCIP port; a value not given (or empty) leaves the setting as it is,
 * except an empty gateway, which clears the gateway.
 */
public interface RCIPPortConfigV1 {
    /**
     * Setters only: the body is read from the request and is never written back as JSON.
     */
    @JsonProperty("ipAddress")
    void setIPAddress(String ipAddress);

    @JsonProperty("subnetMask")
    void setSubnetMask(String subnetMask);

    @JsonProperty("gateway")
    void setGateway(String gateway);

    /**
     * Boxed, so a request without "mtu" (null) can be told apart from a number.
     */
    @JsonProperty("mtu")
    void setMTU(Integer mtu);

    /**
     * The text of one of the port's allowed speeds.
     */
    @JsonProperty("configuredRate")
    void setConfiguredRate(String configuredRate);
}
