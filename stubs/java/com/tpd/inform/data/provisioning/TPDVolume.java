// Stand-in for the storage-array SDK (not available here): plain data class for a virtual volume.
package com.tpd.inform.data.provisioning;

import java.util.Calendar;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.stats.TPDResourceUsage;

public class TPDVolume extends TPDBaseObject {

    private TPDVolumeType type;
    private boolean thinProvisioned;
    /** True for a snapshot made by remote copy. */
    private boolean remoteCopySnapshot;
    /** User (data) space in bytes. */
    private TPDResourceUsage userSpace;
    /** Snapshot space in bytes. */
    private TPDResourceUsage snapSpace;
    /** Virtual (provisioned) size in bytes. */
    private TPDResourceUsage virtualSpace;
    /** When the space figures were last worked out. */
    private Calendar spaceCalcTime;

    public TPDVolumeType getType() {
        return type;
    }

    public boolean isThinProvisioned() {
        return thinProvisioned;
    }

    public boolean isVirtualCopy() {
        return type == TPDVolumeType.VIRT_COPY;
    }

    public boolean isRemoteCopySnapshot() {
        return remoteCopySnapshot;
    }

    public TPDResourceUsage getUserSpace() {
        return userSpace;
    }

    public TPDResourceUsage getSnapSpace() {
        return snapSpace;
    }

    public TPDResourceUsage getVirtualSpace() {
        return virtualSpace;
    }

    public Calendar getSpaceCalcTime() {
        return spaceCalcTime;
    }

    public void setSpaceCalcTime(Calendar spaceCalcTime) {
        this.spaceCalcTime = spaceCalcTime;
    }
}
