// Stand-in for the provisioning service (not available here): space of the volumes on one device type.
package com.hp.tpd.provisioning.web.v1.wrappers.base.allocation;

public class VolumeAllocationByDeviceTypeWrapperV1 {

    private final Long total;
    private final Long virtual;

    public VolumeAllocationByDeviceTypeWrapperV1(Long total, Long virtual) {
        this.total = total;
        this.virtual = virtual;
    }

    /** Space reserved for the volumes, in bytes. */
    public Long getTotal() {
        return total;
    }

    /** Space the volumes offer, in bytes. */
    public Long getVirtual() {
        return virtual;
    }
}
