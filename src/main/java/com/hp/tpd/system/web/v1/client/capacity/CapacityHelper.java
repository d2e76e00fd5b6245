package com.hp.tpd.system.web.v1.client.capacity;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.data.provisioning.TPDRaid;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Capacity of a system or of a device type in MiB, taken from the array's capacity rows and summed
 * with incrementCapacity. The values are also given in a display unit. When a RAID type is chosen,
 * the allocated and provisioned display values are that RAID type's share of them, by the ratio of
 * its volume allocation to the allocation of all RAID types. The state follows how full the
 * capacity is: DEGRADED from 85% allocated, FAILED from 95%.
 */
public class CapacityHelper {

    /**
     * Both limits are inclusive: exactly 85.0 is DEGRADED and exactly 95.0 is FAILED.
     */
    private static final double DEGRADED_PERCENT = 85.0;
    private static final double FAILED_PERCENT = 95.0;

    private String deviceType = null;
    private Long totalMiB = null;
    private Long allocatedMiB = null;
    private Long freeMiB = null;
    private Long provisionedMiB = null;
    private Long totalReservedMiB = null;
    private Long savingsMiB = null;

    /**
     * A null unit passed to the constructor keeps GiB.
     */
    private CapacityUnit displayUnit = CapacityUnit.GiB;
    private String raidType = null;
    private Map<String, Double> volumeAllocationRatios = null;

    public CapacityHelper() {
    }

    /**
     * @param displayUnit unit of the display values
     * @param raidType RAID type whose share is shown, or null for all
     * @param volumeAllocationRatios share of the volume allocation per RAID type
     */
    public CapacityHelper(CapacityUnit displayUnit, String raidType, Map<String, Double> volumeAllocationRatios) {
        if (displayUnit != null) {
            this.displayUnit = displayUnit;
        }
        this.raidType = raidType;
        this.volumeAllocationRatios = volumeAllocationRatios;
    }

    /**
     * Adds the other capacity's values to this one; a value missing on both sides stays null.
     */
    public void incrementCapacity(CapacityHelper other) {
        // other must not be null. Values are added one by one, so one helper can total several
        // device types.
        totalMiB = add(totalMiB, other.totalMiB);
        allocatedMiB = add(allocatedMiB, other.allocatedMiB);
        freeMiB = add(freeMiB, other.freeMiB);
        provisionedMiB = add(provisionedMiB, other.provisionedMiB);
        totalReservedMiB = add(totalReservedMiB, other.totalReservedMiB);
        savingsMiB = add(savingsMiB, other.savingsMiB);
    }

    /**
     * Null means missing, not zero: add(null, 5) is 5 and add(null, null) stays null.
     */
    private static Long add(Long a, Long b) {
        if (a == null) {
            return b;
        }
        return b == null ? a : a + b;
    }

    @JsonProperty("deviceType")
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @JsonProperty("totalMiB")
    public Long getTotalMiB() {
        return totalMiB;
    }

    public void setTotalMiB(Long totalMiB) {
        this.totalMiB = totalMiB;
    }

    @JsonProperty("allocatedMiB")
    public Long getAllocatedMiB() {
        return allocatedMiB;
    }

    public void setAllocatedMiB(Long allocatedMiB) {
        this.allocatedMiB = allocatedMiB;
    }

    @JsonProperty("freeMiB")
    public Long getFreeMiB() {
        return freeMiB;
    }

    public void setFreeMiB(Long freeMiB) {
        this.freeMiB = freeMiB;
    }

    @JsonProperty("provisionedMiB")
    public Long getProvisionedMiB() {
        return provisionedMiB;
    }

    public void setProvisionedMiB(Long provisionedMiB) {
        this.provisionedMiB = provisionedMiB;
    }

    @JsonProperty("totalReservedMiB")
    public Long getTotalReservedMiB() {
        return totalReservedMiB;
    }

    public void setTotalReservedMiB(Long totalReservedMiB) {
        this.totalReservedMiB = totalReservedMiB;
    }

    @JsonProperty("savingsMiB")
    public Long getSavingsMiB() {
        return savingsMiB;
    }

    public void setSavingsMiB(Long savingsMiB) {
        this.savingsMiB = savingsMiB;
    }

    @JsonProperty("displayUnit")
    public CapacityUnit getDisplayUnit() {
        return displayUnit;
    }

    @JsonProperty("raidType")
    public String getRaidType() {
        return raidType;
    }

    @JsonProperty("total")
    public Double getTotal() {
        return inDisplayUnit(totalMiB, 1.0);
    }

    @JsonProperty("free")
    public Double getFree() {
        return inDisplayUnit(freeMiB, 1.0);
    }

    @JsonProperty("allocated")
    public Double getAllocated() {
        // Only allocated and provisioned are scaled by the RAID share; total, free and savings
        // always show the whole.
        return inDisplayUnit(allocatedMiB, getRaidRatio());
    }

    @JsonProperty("provisioned")
    public Double getProvisioned() {
        return inDisplayUnit(provisionedMiB, getRaidRatio());
    }

    @JsonProperty("savings")
    public Double getSavings() {
        return inDisplayUnit(savingsMiB, 1.0);
    }

    /**
     * Allocated capacity as a percentage of the total; null when the total is unknown or zero.
     */
    @JsonProperty("allocatedPercent")
    public Double getAllocatedPercent() {
        // A zero total returns null instead of dividing by zero, which makes the state UNKNOWN.
        if (totalMiB == null || totalMiB == 0 || allocatedMiB == null) {
            return null;
        }
        // Multiplying by 100.0 first keeps the division in floating point: 900 of 1000 MiB gives
        // 90.0, so DEGRADED.
        return 100.0 * allocatedMiB / totalMiB;
    }

    @JsonProperty("overallState")
    public OverallState getOverallState() {
        Double percent = getAllocatedPercent();
        if (percent == null) {
            return OverallState.UNKNOWN;
        }
        if (percent >= FAILED_PERCENT) {
            return OverallState.FAILED;
        }
        return percent >= DEGRADED_PERCENT ? OverallState.DEGRADED : OverallState.NORMAL;
    }

    /**
     * The chosen RAID type's share of the volume allocation: 1 when no RAID type (or the one
     * standing for all of them) is chosen, 0 when the chosen one holds no volumes.
     */
    private double getRaidRatio() {
        if (raidType == null || raidType.equals(WrapperUtil.getRaid(TPDRaid.UNKNOWN))) {
            return 1.0;
        }
        // A missing map or entry gives 0, so a RAID type with no data shows 0 rather than the
        // whole. NaN or infinite ratios, as from 0/0, count as 0 too.
        Double ratio = volumeAllocationRatios != null ? volumeAllocationRatios.get(raidType) : null;
        return ratio == null || ratio.isNaN() || ratio.isInfinite() ? 0.0 : ratio;
    }

    private Double inDisplayUnit(Long miB, double ratio) {
        if (miB == null) {
            return null;
        }
        // The ratio applies before conversion: 2048 MiB at a share of 0.25 converts 512.0 MiB.
        return CapacityUnit.valueOf(miB * ratio, CapacityUnit.MiB, displayUnit);
    }
}
