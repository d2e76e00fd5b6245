package com.hp.tpd.system.web.v1.model.disk;

import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A physical disk: capacities, chunklets, identity, firmware and temperatures.
 */
public interface PhysicalDiskV1 extends LocatableDeviceGet {
    /**
     * Allocated and free capacity are primitive floats, so never null. The other sizes are Long
     * objects and can be null.
     */
    @JsonProperty("allocatedCapacity")
    float getAllocatedCapacity();

    @JsonProperty("freeCapacity")
    float getFreeCapacity();

    @JsonProperty("cageName")
    String getCageName();

    @JsonProperty("chunkSize")
    Long getChunkSize();

    @JsonProperty("consumableSize")
    Long getConsumableSize();

    /**
     * An Integer, so null is possible.
     */
    @JsonProperty("totalChunks")
    Integer getTotalChunks();

    @JsonProperty("unavailableCapacity")
    Long getUnavailableCapacity();

    /**
     * The annotations set the JSON names "wwn" and "fwVersion" apart from the getters' casing.
     */
    @JsonProperty("wwn")
    String getWWN();

    @JsonProperty("type")
    String getType();

    @JsonProperty("fwVersion")
    String getFWVersion();

    /**
     * Short objects, so either temperature can be null.
     */
    @JsonProperty("maxTemp")
    Short getMaxTemp();

    @JsonProperty("minTemp")
    Short getMinTemp();

    /**
     * Disk ID and name, e.g. "7 (d7)"; "--" stands for a disk without an ID.
     */
    @JsonProperty("mapName")
    String getMapName();
}
