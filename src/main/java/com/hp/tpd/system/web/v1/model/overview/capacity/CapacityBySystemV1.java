/*
 * Mirror of CapacityByDeviceTypeV1 with the nesting reversed: one system's WWN, name and
 * historical URI plus a list of CapacityByDeviceTypeV1 entries.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CapacityBySystemV1 {
    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("systemName")
    String getSystemName();

    @JsonProperty("historicalUri")
    String getHistoricalUri();

    @JsonProperty("capacityByDeviceType")
    List<CapacityByDeviceTypeV1> getCapacityByDeviceType();
}
