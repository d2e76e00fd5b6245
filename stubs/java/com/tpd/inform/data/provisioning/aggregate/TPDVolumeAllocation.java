// Stand-in for the storage-array SDK (not available here): space of an array's volumes summed for one device type.
package com.tpd.inform.data.provisioning.aggregate;

import com.tpd.inform.data.base.TPDDevType;

public class TPDVolumeAllocation {

    /** Device type of the space; UNKNOWN stands for all types. */
    private TPDDevType devType;
    /** Space the volumes take up, in MiB like the array capacities. */
    private Long total;
    /** Virtual (provisioned) size of the volumes, in MiB. */
    private Long virtual;

    public TPDDevType getDevType() {
        return devType;
    }

    public Long getTotal() {
        return total;
    }

    public Long getVirtual() {
        return virtual;
    }
}
