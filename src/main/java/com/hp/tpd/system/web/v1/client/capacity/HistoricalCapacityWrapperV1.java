package com.hp.tpd.system.web.v1.client.capacity;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One historical capacity sample: total, provisioned and allocated capacity in MiB at a point in
 * time. Once a display unit is set, the same values are also given in that unit.
 */
public class HistoricalCapacityWrapperV1 {

    /**
     * A primitive, so an unset timestamp reads 0, never null.
     */
    private long timestamp;
    private Long totalMiB;
    private Long provisionedMiB;
    private Long allocatedMiB;
    /**
     * Null by default, so total, provisioned and allocated are sent as null until setDisplayUnit
     * is called.
     */
    private CapacityUnit displayUnit;

    @JsonProperty("timestamp")
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @JsonProperty("totalMiB")
    public Long getTotalMiB() {
        return totalMiB;
    }

    public void setTotalMiB(Long totalMiB) {
        this.totalMiB = totalMiB;
    }

    @JsonProperty("provisionedMiB")
    public Long getProvisionedMiB() {
        return provisionedMiB;
    }

    public void setProvisionedMiB(Long provisionedMiB) {
        this.provisionedMiB = provisionedMiB;
    }

    @JsonProperty("allocatedMiB")
    public Long getAllocatedMiB() {
        return allocatedMiB;
    }

    public void setAllocatedMiB(Long allocatedMiB) {
        this.allocatedMiB = allocatedMiB;
    }

    @JsonProperty("displayUnit")
    public CapacityUnit getDisplayUnit() {
        return displayUnit;
    }

    /**
     * Changes only the display values; the MiB fields stay as they are.
     */
    public void setDisplayUnit(CapacityUnit displayUnit) {
        this.displayUnit = displayUnit;
    }

    @JsonProperty("total")
    public Double getTotal() {
        return inDisplayUnit(totalMiB);
    }

    @JsonProperty("provisioned")
    public Double getProvisioned() {
        return inDisplayUnit(provisionedMiB);
    }

    @JsonProperty("allocated")
    public Double getAllocated() {
        return inDisplayUnit(allocatedMiB);
    }

    /**
     * Null while no display unit is set or the value is missing.
     */
    private Double inDisplayUnit(Long miB) {
        if (miB == null || displayUnit == null) {
            return null;
        }
        // Converts the whole value; unlike CapacityHelper, no RAID share is applied.
        return CapacityUnit.valueOf(miB, CapacityUnit.MiB, displayUnit);
    }
}
