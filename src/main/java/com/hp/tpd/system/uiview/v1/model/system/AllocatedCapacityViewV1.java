/*
 * Holds allocated capacity for JSON output, split into file, block and system parts, plus the
 * total. Each part has a display value, a raw value and a percentage of a total. Display values
 * and the total come from plain setters, while each raw value and its percentage can only be set
 * together through the matching set…CapacitiesRaw method. File fields are boxed and stay null
 * until set; block and system fields are primitives and default to zero.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.CapacityUtil;

import org.codehaus.jackson.annotate.JsonProperty;

public class AllocatedCapacityViewV1 {

    private Double fileCapacity;
    private Long fileCapacityRaw;
    private Integer fileCapacityPercent;

    private double blockCapacity;
    private long blockCapacityRaw;
    private Integer blockCapacityPercent;

    private double systemCapacity;
    private long systemCapacityRaw;
    private Integer systemCapacityPercent;

    private double totalCapacity;

    @JsonProperty(value = "totalAllocatedCapacity")
    public double getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(double totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    @JsonProperty(value = "fileCapacity")
    public Double getFileCapacity() {
        return fileCapacity;
    }

    public void setFileCapacity(Double fileCapacity) {
        this.fileCapacity = fileCapacity;
    }

    @JsonProperty(value = "fileCapacityRaw")
    public Long getFileCapacityRaw() {
        return fileCapacityRaw;
    }

    @JsonProperty(value = "fileCapacityPercent")
    public Integer getFileCapacityPercent() {
        return fileCapacityPercent;
    }

    @JsonProperty(value = "blockCapacity")
    public double getBlockCapacity() {
        return blockCapacity;
    }

    public void setBlockCapacity(double blockCapacity) {
        this.blockCapacity = blockCapacity;
    }

    @JsonProperty(value = "blockCapacityRaw")
    public long getBlockCapacityRaw() {
        return blockCapacityRaw;
    }

    @JsonProperty(value = "blockCapacityPercent")
    public Integer getBlockCapacityPercent() {
        return blockCapacityPercent;
    }

    @JsonProperty(value = "systemCapacity")
    public double getSystemCapacity() {
        return systemCapacity;
    }

    public void setSystemCapacity(double systemCapacity) {
        this.systemCapacity = systemCapacity;
    }

    @JsonProperty(value = "systemCapacityRaw")
    public long getSystemCapacityRaw() {
        return systemCapacityRaw;
    }

    @JsonProperty(value = "systemCapacityPercent")
    public Integer getSystemCapacityPercent() {
        return systemCapacityPercent;
    }

    public void setSystemCapacitiesRaw(double systemCapacityRaw, double totalCapacity) {

        // The cast truncates toward zero, so 1536.9 is stored as 1536, while the percentage on the
        // next line is computed from the unrounded 1536.9.
        this.systemCapacityRaw = (long) systemCapacityRaw;
        // The total passed here is used only for the percentage and is not stored;
        // totalAllocatedCapacity comes from setTotalCapacity alone.
        this.systemCapacityPercent = CapacityUtil.calculatePercentage(systemCapacityRaw, totalCapacity);
    }

    public void setBlockCapacitiesRaw(double blockCapacityRaw, double totalCapacity) {

        this.blockCapacityRaw = (long) blockCapacityRaw;
        this.blockCapacityPercent = CapacityUtil.calculatePercentage(blockCapacityRaw, totalCapacity);
    }

    public void setFileCapacitiesRaw(double fileCapacityRaw, double totalCapacity) {

        // Same pairing as the system and block setters; this is the only place fileCapacityRaw and
        // fileCapacityPercent get values.
        this.fileCapacityRaw = (long) fileCapacityRaw;
        this.fileCapacityPercent = CapacityUtil.calculatePercentage(fileCapacityRaw, totalCapacity);
    }
}
