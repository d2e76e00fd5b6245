// Stand-in for the provisioning service (not available here): space of the volumes of one RAID type.
package com.hp.tpd.provisioning.web.v1.wrappers.base.allocation;

public class VolumeAllocationWrapperV1 {

    private final String raidType;
    private final Long total;

    public VolumeAllocationWrapperV1(String raidType, Long total) {
        this.raidType = raidType;
        this.total = total;
    }

    public String getRaidType() {
        return raidType;
    }

    /** Space reserved for the volumes, in bytes. */
    public Long getTotal() {
        return total;
    }
}
