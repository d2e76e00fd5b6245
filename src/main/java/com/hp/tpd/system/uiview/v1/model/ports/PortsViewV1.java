package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.StateDescription;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A port with its details for the ports views: node, network settings, remote and partner ports,
 * state descriptions, new alerts and zone. Values that do not apply to the port's type are empty
 * strings.
 */
public interface PortsViewV1 extends PortsGridViewV1 {
    /**
     * -1 when no node of the array has the port's node name.
     */
    @JsonProperty("nodeID")
    Long getNodeID();

    @JsonProperty("isCNA")
    boolean getIsCNA();

    @JsonProperty("topology")
    String getTopology();

    @JsonProperty("nodeWWN")
    String getNodeWWN();

    @JsonProperty("ipAddress")
    String getIPAddress();

    @JsonProperty("subnetMask")
    String getSubnetMask();

    @JsonProperty("gateway")
    String getGateway();

    @JsonProperty("actualSpeed")
    String getActualSpeed();

    @JsonProperty("remotePortWWN")
    String getRemotePortWWN();

    @JsonProperty("remoteNodeWWN")
    String getRemoteNodeWWN();

    @JsonProperty("partnerID")
    String getPartnerID();

    @JsonProperty("partnerWWN")
    String getPartnerWWN();

    @JsonProperty("stateDescriptions")
    List<StateDescription> getStateDescriptions();

    /**
     * New alert counts keyed by the translated severity name.
     */
    @JsonProperty("newAlerts")
    Map<String, Integer> getNewAlerts();

    @JsonProperty("adapterType")
    String getAdapterType();

    @JsonProperty("isModeChangeAllowed")
    boolean getIsModeChangeAllowed();

    /**
     * This is the only value with a setter in this interface, so the domain license flag can be
     * changed on an existing view.
     */
    @JsonProperty("isDomainLicensed")
    boolean getIsDomainLicensed();

    /**
     * The other values here are read-only through this interface.
     */
    void setIsDomainLicensed(boolean isDomainLicensed);

    @JsonProperty("zoneName")
    String getZoneName();

    @JsonProperty("zoneState")
    String getZoneState();

    @JsonProperty("mapNodeDescription")
    String getMapNodeDescription();
}
