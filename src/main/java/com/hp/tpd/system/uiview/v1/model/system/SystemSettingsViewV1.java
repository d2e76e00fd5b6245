/*
 * Read-only view of system-wide settings that Jackson serializes for the UI. Each getter is
 * written under the JSON key in its @JsonProperty annotation rather than under a name taken from
 * the method, so method names and keys can change independently. It extends DeviceGet and groups
 * network addressing, NTP and DNS servers, raw-space alert thresholds per disk class, write-back
 * options, descriptive text and over-provisioning limits.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * View of system settings
 */
public interface SystemSettingsViewV1 extends DeviceGet {

    @JsonProperty("chunkletSize")
    String getChunkletSize();

    @JsonProperty("subnetMask")
    String getSubnetMask();

    /**
     * Primitive int, so it always yields a number, while the boxed Long and Boolean getters below
     * may return null.
     */
    @JsonProperty("activeNode")
    int getActiveNode();

    @JsonProperty("defaultRoute")
    String getDefaultRoute();

    @JsonProperty("defaultRouteIPv6")
    String getDefaultRouteIPv6();

    @JsonProperty("networkStatus")
    String getNetworkStatus();

    @JsonProperty("networkOverallStatus")
    OverallState getNetworkOverallStatus();

    @JsonProperty("networkStatusDescription")
    String getNetworkStatusDescription();


    @JsonProperty("ntpServer")
    String getNTPServer();


    @JsonProperty("dnsServer")
    String getDNSServer();


    @JsonProperty("fcRawSpaceAlert")
    Long getFCRawSpaceAlert();


    @JsonProperty("nlRawSpaceAlert")
    Long getNLRawSpaceAlert();


    @JsonProperty("ssdRawSpaceAlert")
    Long getSSDRawSpaceAlert();


    @JsonProperty("maximumVolumeRetention")
    String getMaxVolumeRetention();


    @JsonProperty("personaProfile")
    String getPersonaProfile();


    /**
     * The key keeps the is prefix, and the explicit annotation makes Jackson write this boxed
     * Boolean under exactly that name.
     */
    @JsonProperty("isHostDataIntegrity")
    Boolean isHostDataIntegrity();


    @JsonProperty("hostDataIntegrityTemplate")
    String getHostDataIntegrityTemplate();


    /**
     * Clients read these keys with the abbreviated wrtback spelling, so renaming them changes the
     * JSON contract.
     */
    @JsonProperty("wrtbackSingleNodeActive")
    Boolean getWrtbackSingleNodeActive();


    @JsonProperty("allowWrtbackSingleNode")
    Long getAllowWrtbackSingleNode();


    @JsonProperty("allowWrtbackUpgrade")
    Long getAllowWrtbackUpgrade();


    @JsonProperty("location")
    String getLocation();


    @JsonProperty("owner")
    String getOwner();


    @JsonProperty("contact")
    String getContact();


    @JsonProperty("comments")
    String getComments();

    @JsonProperty("ipv4Address")
    String getIPv4Address();

    @JsonProperty("ipv6Address")
    String getIPv6Address();

    @JsonProperty("prefixLength")
    String getPrefixLength();


    @JsonProperty("overprovRatioLimit")
    String getOverprovRatioLimit();


    @JsonProperty("overprovRatioWarning")
    String getOverprovRatioWarning();

}
