/*
 * Contract for the historical capacity panel. updateForArrays fills it for a list of systems,
 * narrowed by device type, thin-only flag, RAID level and time range. Jackson then serializes the
 * display option, the volume capacity unit and a list of per-system historical summaries.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.net.URI;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface HistoricalPanelDataV1 extends BaseGet {
    @JsonProperty("displayOption")
    DisplayOptionMenuEnum getDisplayOption();

    @JsonProperty("volumeCapacityDisplayUnit")
    CapacityUnit getVolumeCapacityDisplayUnit();

    @JsonProperty("historicalSummary")
    List<HistoricalSummaryV1> getHistoricalSummary();

    /**
     * systemWWNs is a list of system identifiers; deviceType and raidLevel narrow the historical
     * samples fetched.
     */
    void updateForArrays(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs,
            List<String> systemWWNs, String deviceType, Boolean thinOnly, String raidLevel,
            TimeRange timeRange) throws BaseException;
}
