package com.hp.tpd.system.web.v1.model.capacity;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Capacity of one device type of a system, in MiB.
 */
public interface CapacityV1 extends DeviceGet {
    @JsonProperty("deviceType")
    String getDeviceType();

    /**
     * Unlike the other model interfaces here, capacity has setters, so values can be filled in
     * after creation. systemWWN has no setter.
     */
    void setDeviceType(String deviceType);

    /**
     * Every size here is a Long in MiB, so null is possible.
     */
    @JsonProperty("totalMiB")
    Long getTotalMiB();

    void setTotalMiB(Long totalMiB);

    @JsonProperty("allocatedMiB")
    Long getAllocatedMiB();

    void setAllocatedMiB(Long allocatedMiB);

    @JsonProperty("freeMiB")
    Long getFreeMiB();

    void setFreeMiB(Long freeMiB);

    @JsonProperty("systemWWN")
    String getSystemWWN();

    /**
     * Null until the volume allocation of the device type is known.
     */
    @JsonProperty("provisionedMiB")
    Long getProvisionedMiB();

    void setProvisionedMiB(Long provisionedMiB);

    @JsonProperty("savingsMiB")
    Long getSavingsMiB();

    void setSavingsMiB(Long savingsMiB);

    /**
     * Reserved capacity is kept apart from total, allocated and free.
     */
    @JsonProperty("totalReservedMiB")
    Long getTotalReservedMiB();

    void setTotalReservedMiB(Long totalReservedMiB);
}
