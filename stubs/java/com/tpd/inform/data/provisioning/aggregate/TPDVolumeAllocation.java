// Stand-in for the storage-array SDK (not available here): space of an array's volumes summed for one device type or one RAID level.
package com.tpd.inform.data.provisioning.aggregate;

import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.provisioning.TPDRaid;

public class TPDVolumeAllocation {

    /** Device type of the space; UNKNOWN stands for all types. */
    private TPDDevType devType;
    /** RAID level of the space (for the per-RAID sums). */
    private TPDRaid raid;
    /** Space the volumes take up, in bytes like the array capacities. */
    private Long total;
    /** Virtual (provisioned) size of the volumes, in bytes. */
    private Long virtual;
    /** The same sums over the thin-provisioned volumes only. */
    private TPDVolumeAllocation thin;

    public TPDDevType getDevType() {
        return devType;
    }

    public Long getTotal() {
        return total;
    }

    public Long getVirtual() {
        return virtual;
    }

    public TPDRaid getRaid() {
        return raid;
    }

    public TPDVolumeAllocation getThin() {
        return thin;
    }
}
