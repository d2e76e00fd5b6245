/*
 * A read-only JSON view of a storage system. It combines manufacturing data and locate support
 * from its parent interfaces with the system's identity, version, addresses, descriptors,
 * parameters and licence. Each getter maps to the JSON field named in its annotation.
 */
package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A storage system (array): identity, version, network addresses, descriptors, parameters and
 * licence.
 */
public interface SystemV1 extends BaseManufV1, LocatableDeviceGet {
    @JsonProperty("type")
    XlatGet getType();

    @JsonProperty("wwn")
    String getWwn();

    @JsonProperty("version")
    VersionGet getVersion();

    @JsonProperty("ipAddress")
    String getIpAddress();

    @JsonProperty("fcnetIpAddress")
    String getFcnetIpAddress();

    /**
     * A nested object, serialized under "descriptors", with location, contact, comment and owner.
     */
    @JsonProperty("descriptors")
    SystemDescriptorsV1 getDescriptors();

    /**
     * A nested object holding the raw space alert for each of the FC, NL and SSD device types,
     * plus the maximum volume retention.
     */
    @JsonProperty("parameters")
    SystemParametersV1 getParameters();

    @JsonProperty("license")
    LicenseV1 getLicense();

    @JsonProperty("uptime")
    LocalizedCalendar getUptime();

    /**
     * Null when no selection of systems was given, so "unknown" differs from false.
     */
    @JsonProperty("selected")
    Boolean isSelected();

    @JsonProperty("componentsStatesDescriptors")
    List<String> getComponentsStatesDescriptors();

    @JsonProperty("timeZone")
    String getTimeZone();
}
