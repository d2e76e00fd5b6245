package com.hp.tpd.system.web.v1.model.capacity;

import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacityWrapperV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The capacity history of one device type: one sample per point in time.
 */
public interface HistoricalCapacitySamplesV1 {
    /**
     * Null when no data was found.
     */
    @JsonProperty("deviceType")
    String getDeviceType();

    /**
     * The elements are HistoricalCapacityWrapperV1 objects, each carrying its own display values.
     */
    @JsonProperty("samples")
    List<HistoricalCapacityWrapperV1> getSamples();
}
