/*
 * Holds one VLAN entry of an iSCSI port request, which Jackson fills through the annotated
 * setters. Every field is a String or a boxed type, so a key that is not sent stays null and can
 * be told apart from a sent false or 0. Unknown keys are skipped because of the class annotation.
 * Nothing here checks the values; they are stored as sent.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Requested network settings of one iSCSI VLAN of a port. An empty VLAN id stands for the port's
 * own (untagged) network settings; a null value is not given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ISCSIVLANConfigV1 {

    /**
     * Text rather than a number, so that the empty string can stand for the port's untagged
     * settings.
     */
    private String vlanId;
    /**
     * Boxed, so null (not given) differs from an explicit false.
     */
    private Boolean dhcp;
    private String ipAddress;
    private String subnetMask;
    private String gateway;
    /**
     * Integer rather than int, so a missing MTU stays null instead of becoming 0.
     */
    private Integer mtu;
    private String isnsAddress;
    /**
     * Boxed like mtu, so a missing iSNS port stays null.
     */
    private Integer isnsPort;
    private Integer stgt;

    @JsonProperty("vlanId")
    public String getVlanId() {
        return vlanId;
    }

    @JsonProperty("vlanId")
    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    @JsonProperty("dhcp")
    public Boolean getDHCP() {
        return dhcp;
    }

    @JsonProperty("dhcp")
    public void setDHCP(Boolean dhcp) {
        this.dhcp = dhcp;
    }

    /**
     * The annotation fixes the key as "ipAddress"; from the method name alone Jackson would derive
     * a different spelling.
     */
    @JsonProperty("ipAddress")
    public String getIPAddress() {
        return ipAddress;
    }

    @JsonProperty("ipAddress")
    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @JsonProperty("subnetMask")
    public String getSubnetMask() {
        return subnetMask;
    }

    @JsonProperty("subnetMask")
    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    @JsonProperty("gateway")
    public String getGateway() {
        return gateway;
    }

    @JsonProperty("gateway")
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    @JsonProperty("mtu")
    public Integer getMTU() {
        return mtu;
    }

    @JsonProperty("mtu")
    public void setMTU(Integer mtu) {
        this.mtu = mtu;
    }

    @JsonProperty("isnsAddress")
    public String getISNSAddress() {
        return isnsAddress;
    }

    @JsonProperty("isnsAddress")
    public void setISNSAddress(String isnsAddress) {
        this.isnsAddress = isnsAddress;
    }

    @JsonProperty("isnsPort")
    public Integer getISNSPort() {
        return isnsPort;
    }

    @JsonProperty("isnsPort")
    public void setISNSPort(Integer isnsPort) {
        this.isnsPort = isnsPort;
    }

    @JsonProperty("stgt")
    public Integer getStgt() {
        return stgt;
    }

    @JsonProperty("stgt")
    public void setStgt(Integer stgt) {
        this.stgt = stgt;
    }
}
