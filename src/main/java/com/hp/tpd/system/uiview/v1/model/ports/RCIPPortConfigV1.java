package com.hp.tpd.system.uiview.v1.model.ports;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Requested settings of an RCIP port; a null or empty value leaves the setting as it is.
 */
public interface RCIPPortConfigV1 {
    @JsonProperty("ipAddress")
    String getIPAddress();

    @JsonProperty("ipAddress")
    void setIPAddress(String ipAddress);

    @JsonProperty("subnetMask")
    String getSubnetMask();

    @JsonProperty("subnetMask")
    void setSubnetMask(String subnetMask);

    @JsonProperty("gateway")
    String getGateway();

    @JsonProperty("gateway")
    void setGateway(String gateway);

    @JsonProperty("mtu")
    Integer getMTU();

    @JsonProperty("mtu")
    void setMTU(Integer mtu);

    /**
     * The text of one of the port's allowed speeds.
     */
    @JsonProperty("configuredRate")
    String getConfiguredRate();

    @JsonProperty("configuredRate")
    void setConfiguredRate(String configuredRate);
}
