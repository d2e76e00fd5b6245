/*
 * Contract for the capacity panel's data. Callers invoke updateForArrays to fill it for a set of
 * systems, filtered by thin-only flag, RAID level and time range. Jackson then serializes the
 * getters: the display option, the unit for volume capacity, an overall state and three lists, by
 * device type, by system and host configuration.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.net.URI;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CapacityPanelDataV1 extends BaseGet {
    /**
     * One of the three DisplayOptionMenuEnum values; the same enum types displayOption on the
     * historical and node panels.
     */
    @JsonProperty("displayOption")
    DisplayOptionMenuEnum getDisplayOption();

    @JsonProperty("volumeCapacityDisplayUnit")
    CapacityUnit getVolumeCapacityDisplayUnit();

    @JsonProperty("overallState")
    OverallState getOverallState();

    @JsonProperty("capacityByDeviceType")
    List<CapacityByDeviceTypeV1> getCapacityByDeviceType();

    @JsonProperty("capacityBySystem")
    List<CapacityBySystemV1> getCapacityBySystem();

    @JsonProperty("hostConfiguration")
    List<HostConfigurationV1> getHostConfiguration();

    /**
     * Refreshes the panel for the given systems, RAID level and time range; thinOnly is a Boolean
     * and may be null.
     */
    void updateForArrays(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs,
            List<String> systemWWNs, Boolean thinOnly, String raidLevel,
            TimeRange timeRange) throws BaseException;
}
