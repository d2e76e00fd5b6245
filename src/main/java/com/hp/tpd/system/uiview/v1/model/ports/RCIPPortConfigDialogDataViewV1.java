/*
 * Declares the JSON shape of the configuration dialog for a Remote Copy IP port: address settings,
 * MTU and rate choices, duplex and mode flags, state descriptions and connected devices, added to
 * the DeviceGet properties.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The interface for displaying a default description of the devices attached to a given Remote Copy IP port.
 *
 */
public interface RCIPPortConfigDialogDataViewV1 extends DeviceGet {

    @JsonProperty("lpid")
    String getLPID();

    @JsonProperty("connectedDeviceType")
    XlatGet getConnectedDeviceType();

    @JsonProperty("connectedDevicesText")
    String getConnectedDevicesText();

    @JsonProperty("ipAddress")
    String getIPAddress();

    @JsonProperty("subnetMask")
    String getSubnetMask();

    @JsonProperty("gateway")
    String getGateway();

    @JsonProperty("mtu")
    int getMTUSetting();

    /**
     * Selectable MTU entries, listed beside the current value that getMTUSetting returns.
     */
    @JsonProperty("mtuList")
    List<XlatListEntry> getMTUList();

    @JsonProperty("configuredRateSetting")
    XlatGet getConfiguredRateSetting();

    /**
     * The JSON key is configureRateList, without the d in the method name, so clients must read
     * that spelling.
     */
    @JsonProperty("configureRateList")
    List<XlatListEntry> getConfiguredRateList();

    /**
     * A Boolean, so the isFullDuplex key can carry null as well as true or false.
     */
    @JsonProperty("isFullDuplex")
    Boolean getDuplexSetting();

    @JsonProperty("isModeChangeAllowed")
    boolean getIsModeChangeAllowed();

    @JsonProperty("stateDescriptions")
    List<StateDescription> getStateDescriptions();

    @JsonProperty("connectedDevices")
    List<ConnectedDeviceV1> getConnectedDevices();

    @JsonProperty("speedChangeAllowed")
    boolean isSpeedChangeAllowed();

}
