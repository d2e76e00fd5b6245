/*
 * Describes one system by WWN, name and historical URI, and nests CapacityBySystemV1 entries,
 * whose own lists nest this type again.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CapacityByDeviceTypeV1 {
    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("systemName")
    String getSystemName();

    @JsonProperty("historicalUri")
    String getHistoricalUri();

    @JsonProperty("capacityBySystem")
    List<CapacityBySystemV1> getCapacityBySystem();
}
