/*
 * Holds the capacity overview for JSON output as allocated, failed, free and unavailable parts,
 * each with a display value, a raw value and a percentage of a total. The total itself is exposed
 * under the key totalOverviewCapacity. Display values and the total come from plain setters. Each
 * raw value and its percentage are set only together, by the matching set…CapacitiesRaw method,
 * which takes the total as an argument instead of reading the field. Unavailable fields are boxed
 * and stay null until set, while the others are primitives that default to zero.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.CapacityUtil;

import org.codehaus.jackson.annotate.JsonProperty;

public class OverviewCapacityViewV1 {

    // Properties for Allocated Capacity
    private double allocatedCapacity;
    private long allocatedCapacityRaw;
    private Integer allocatedCapacityPercent;

    // Properties for Failed Capacity
    private double failedCapacity;
    private long failedCapacityRaw;
    private Integer failedCapacityPercent;

    // Properties for Free Capacity
    private double freeCapacity;
    private long freeCapacityRaw;
    private Integer freeCapacityPercent;

    private double totalCapacity;

    // Properties for Unavailable Capacity
    private Double unavailableCapacity;
    /**
     * Boxed like unavailableCapacity, so the raw and percent keys can be null when
     * setUnavailableCapacitiesRaw was never called.
     */
    private Long unavailableCapacityRaw;
    private Integer unavailableCapacityPercent;

    @JsonProperty(value = "allocatedCapacity")
    public double getAllocatedCapacity() {
        return allocatedCapacity;
    }

    public void setAllocatedCapacity(double allocatedCapacity) {
        this.allocatedCapacity = allocatedCapacity;
    }

    @JsonProperty(value = "allocatedCapacityRaw")
    public long getAllocatedCapacityRaw() {
        return allocatedCapacityRaw;
    }

    @JsonProperty(value = "allocatedCapacityPercent")
    public Integer getAllocatedCapacityPercent() {
        return allocatedCapacityPercent;
    }

    @JsonProperty(value = "failedCapacity")
    public double getFailedCapacity() {
        return failedCapacity;
    }

    public void setFailedCapacity(double failedCapacity) {
        this.failedCapacity = failedCapacity;
    }

    @JsonProperty(value = "failedCapacityRaw")
    public long getFailedCapacityRaw() {
        return failedCapacityRaw;
    }

    @JsonProperty(value = "failedCapacityPercent")
    public Integer getFailedCapacityPercent() {
        return failedCapacityPercent;
    }

    @JsonProperty(value = "freeCapacity")
    public double getFreeCapacity() {
        return freeCapacity;
    }

    public void setFreeCapacity(double freeCapacity) {
        this.freeCapacity = freeCapacity;
    }

    @JsonProperty(value = "freeCapacityRaw")
    public long getFreeCapacityRaw() {
        return freeCapacityRaw;
    }

    @JsonProperty(value = "freeCapacityPercent")
    public Integer getFreeCapacityPercent() {
        return freeCapacityPercent;
    }

    @JsonProperty(value = "unavailableCapacity")
    public Double getUnavailableCapacity() {
        return unavailableCapacity;
    }

    /**
     * Takes a primitive double, which autoboxes into the Double field, so once this is called the
     * value is never null again.
     */
    public void setUnavailableCapacity(double unavailableCapacity) {
        this.unavailableCapacity = unavailableCapacity;
    }

    @JsonProperty(value = "unavailableCapacityRaw")
    public Long getUnavailableCapacityRaw() {
        return unavailableCapacityRaw;
    }

    @JsonProperty(value = "unavailableCapacityPercent")
    public Integer getUnavailableCapacityPercent() {
        return unavailableCapacityPercent;
    }

    @JsonProperty(value = "totalOverviewCapacity")
    public double getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(double totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public void setAllocatedCapacitiesRaw(double allocatedCapacityRaw, double totalCapacity) {
        // Truncates toward zero: a raw 2047.6 is stored as 2047, but the percentage below is
        // computed from 2047.6, so the two can disagree slightly.
        this.allocatedCapacityRaw = (long) allocatedCapacityRaw;
        // The totalCapacity argument is used only here and is not written to the field; call
        // setTotalCapacity separately.
        this.allocatedCapacityPercent = CapacityUtil.calculatePercentage(allocatedCapacityRaw, totalCapacity);
    }

    public void setFailedCapacitiesRaw(double failedCapacityRaw, double totalCapacity) {
        this.failedCapacityRaw = (long) failedCapacityRaw;
        this.failedCapacityPercent = CapacityUtil.calculatePercentage(failedCapacityRaw, totalCapacity);
    }

    public void setFreeCapacitiesRaw(double freeCapacityRaw, double totalCapacity) {
        this.freeCapacityRaw = (long) freeCapacityRaw;
        this.freeCapacityPercent = CapacityUtil.calculatePercentage(freeCapacityRaw, totalCapacity);
    }

    public void setUnavailableCapacitiesRaw(double unavailableCapacityRaw, double totalCapacity) {
        // The cast result autoboxes into the Long field, so after this call unavailableCapacityRaw
        // is no longer null.
        this.unavailableCapacityRaw = (long) unavailableCapacityRaw;
        this.unavailableCapacityPercent = CapacityUtil.calculatePercentage(unavailableCapacityRaw, totalCapacity);
    }
}
