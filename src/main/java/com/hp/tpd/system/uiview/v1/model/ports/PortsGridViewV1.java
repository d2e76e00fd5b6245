/*
 * Defines the JSON keys of one row of the ports grid and extends PortV1, so implementations must
 * also supply PortV1's members. A row holds flags for the kind of device connected, the count of
 * connected devices, error and drop rates, SFP state, partner and failover state. PortsViewV1
 * extends this interface, so keys added here appear in both views.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.web.v1.model.node.PortV1;

import java.math.BigDecimal;
import java.util.Calendar;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A port as a row of the ports grid: identity, what is connected, error rates and SFP state.
 */
public interface PortsGridViewV1 extends PortV1 {
    /**
     * The UID, URL-encoded.
     */
    @JsonProperty("portUID")
    String getPortUID();

    @JsonProperty("wwn")
    String getWWN();

    /**
     * A plain count; the readable form is connectedDevicesString, which is null when the count is
     * none.
     */
    @JsonProperty("countOfConnectedDevices")
    int getCountOfConnectedDevices();

    @JsonProperty("connectedDevicesAccessible")
    boolean getConnectedDevicesAccessible();

    /**
     * Count and kind of the connected devices, e.g. "2 Hosts"; null when none.
     */
    @JsonProperty("connectedDevicesString")
    String getConnectedDevicesString();

    @JsonProperty("isHostConnected")
    boolean getIsHostConnected();

    @JsonProperty("isDiskConnected")
    boolean getIsDiskConnected();

    @JsonProperty("isSystemConnected")
    boolean getIsSystemConnected();

    @JsonProperty("isRCopy")
    boolean getIsRCopy();

    @JsonProperty("isPeer")
    boolean getIsPeer();

    @JsonProperty("mac")
    String getMAC();

    @JsonProperty("wwnOrMAC")
    String getWWNOrMAC();

    @JsonProperty("category")
    String getCategory();

    /**
     * BigDecimal keeps the rates as exact decimals rather than binary floating-point values.
     */
    @JsonProperty("readErrorRate")
    BigDecimal getReadErrorRate();

    @JsonProperty("writeErrorRate")
    BigDecimal getWriteErrorRate();

    @JsonProperty("readDropRate")
    BigDecimal getReadDropRate();

    @JsonProperty("writeDropRate")
    BigDecimal getWriteDropRate();

    @JsonProperty("label")
    String getLabel();

    @JsonProperty("sfpState")
    String getSfpState();

    @JsonProperty("partner")
    String getPartner();

    /**
     * Returned as an XlatGet object rather than as a string like sfpState.
     */
    @JsonProperty("failoverState")
    XlatGet getFailoverState();

    @JsonProperty("modified")
    Calendar getModified();
}
