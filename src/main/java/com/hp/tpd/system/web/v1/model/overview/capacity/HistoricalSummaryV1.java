/*
 * Historical capacity samples for one system, adding its WWN and name to the inherited sample
 * properties.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import com.hp.tpd.system.web.v1.model.capacity.HistoricalCapacitySamplesV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface HistoricalSummaryV1 extends HistoricalCapacitySamplesV1 {
    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("systemName")
    String getSystemName();
}
