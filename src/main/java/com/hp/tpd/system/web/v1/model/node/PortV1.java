package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A port of a node: identity, type, speeds, state and the devices connected to it.
 */
public interface PortV1 extends LocatableDeviceGet {
    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("nodeName")
    String getNodeName();

    @JsonProperty("nodeUID")
    String getNodeUID();

    /**
     * Plain text; the schematic test reads values such as "1:3:1".
     */
    @JsonProperty("lpid")
    String getLpid();

    @JsonProperty("type")
    String getType();

    @JsonProperty("currentSpeed")
    XlatGet getCurrentSpeed();

    @JsonProperty("pciDeviceType")
    XlatGet getPciDeviceType();

    @JsonProperty("smartSANType")
    XlatGet getSmartSANType();

    @JsonProperty("configuredSpeed")
    XlatGet getConfiguredSpeed();

    @JsonProperty("maxSpeed")
    XlatGet getMaxSpeed();

    @JsonProperty("mode")
    XlatGet getMode();

    @JsonProperty("deviceTypeConnected")
    XlatGet getDeviceTypeConnected();

    /**
     * The overall state is its own type, while detailState is a translated value.
     */
    @JsonProperty("state")
    OverallState getState();

    @JsonProperty("detailState")
    XlatGet getDetailState();

    /**
     * Display strings sent alongside the translated values above.
     */
    @JsonProperty("localizedPortState")
    String getLocalizedPortState();

    @JsonProperty("localizedPortType")
    String getLocalizedPortType();

    /**
     * Boxed, so it may be written as JSON null.
     */
    @JsonProperty("offline")
    Boolean getOffline();

    /**
     * Null when the port does not report its connections.
     */
    @JsonProperty("connectedDevices")
    List<ConnectedDeviceV1> getConnectedDevices();

    /**
     * The actual speed for CNA and iSCSI ports, the maximum speed for all others.
     */
    @JsonProperty("rate")
    XlatGet getRate();

    /**
     * Plain strings, unlike the translated type and speed fields above.
     */
    @JsonProperty("protocol")
    String getProtocol();

    @JsonProperty("portType")
    String getPortType();
}
