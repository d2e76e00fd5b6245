/*
 * Presents a TPDCapacity as the V1 capacity model. Total, allocated and free sizes and the device
 * type are read from the wrapped object on each call, and their setters store nothing.
 * Provisioned, savings and reserved sizes do not come from the capacity object. They live in this
 * wrapper's fields and stay null until a caller sets them.
 */
package com.hp.tpd.system.web.v1.wrappers.capacity;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.web.v1.model.capacity.CapacityV1;
import com.tpd.inform.data.capacity.TPDCapacity;

/**
 * Provides access to TPDCapacity data.
 */
public class CapacityWrapperV1 extends DeviceGetWrapper implements CapacityV1 {
    private Long provisionedMiB = null;
    private Long savingsMiB = null;
    private Long totalReservedMiB = null;

    public CapacityWrapperV1() {
    }

    public CapacityWrapperV1(TPDCapacity apiObject) {
        super(apiObject);
    }

    @Override
    public String getDeviceType() {
        return WrapperUtil.getDeviceType(((TPDCapacity) apiObject).getDevType());
    }

    @Override
    public void setDeviceType(String deviceType) {
    }

    @Override
    public Long getTotalMiB() {
        return WrapperUtil.getValueInMiB(((TPDCapacity) apiObject).getTotal());
    }

    @Override
    public void setTotalMiB(Long totalMiB) {
    }

    @Override
    public Long getAllocatedMiB() {
        // Allocated and free come from the totals of their sub-objects, each converted to MiB by
        // WrapperUtil.
        return WrapperUtil.getValueInMiB(((TPDCapacity) apiObject).getAllocated().getTotal());
    }

    @Override
    public void setAllocatedMiB(Long allocatedMiB) {
    }

    @Override
    public Long getFreeMiB() {
        return WrapperUtil.getValueInMiB(((TPDCapacity) apiObject).getFree().getTotal());
    }

    @Override
    public void setFreeMiB(Long freeMiB) {
    }

    @Override
    public String getSystemWWN() {
        // The parent UID of the capacity object is returned as the system WWN.
        return this.apiObject.getParentUID();
    }

    @Override
    public Long getProvisionedMiB() {
        return this.provisionedMiB;
    }

    @Override
    public void setProvisionedMiB(Long provisionedMiB) {
        this.provisionedMiB = provisionedMiB;
    }

    @Override
    public Long getSavingsMiB() {
        return this.savingsMiB;
    }

    @Override
    public void setSavingsMiB(Long savingsMiB) {
        // savings should never be a value less than zero. Zero implies no savings.
        // positive value implies a certain savings.
        this.savingsMiB = (savingsMiB == null) ? null : Math.max(0L, savingsMiB);
    }

    @Override
    public Long getTotalReservedMiB() {
        return this.totalReservedMiB;
    }

    @Override
    public void setTotalReservedMiB(Long totalReservedMiB) {
        this.totalReservedMiB = totalReservedMiB;
    }
}
