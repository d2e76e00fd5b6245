// Stand-in for the storage-array SDK (not available here): the volumes, CPGs and related objects of an array.
package com.tpd.inform.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.provisioning.aggregate.TPDVolumeAllocation;
import com.tpd.inform.data.vvol.TPDVirtualMachine;

/**
 * From the array's lists "volumes", "cpgs", "qos" (QoS rules), "virtualMachines",
 * "volumeAllocations" (per device type) and "exportedVolumes" (UIDs of the volumes exported to
 * hosts).
 */
public class TPDProvisioningManagerIfc {

    private final TPDApi api;

    TPDProvisioningManagerIfc(TPDApi api) {
        this.api = api;
    }

    public IList<TPDVolume> getVolumes(TPDStorageArray array) {
        return new IList<TPDVolume>(api.extra(array, "volumes", TPDVolume.class));
    }

    /** The volumes exported to hosts ({@code exported}) or not; without {@code includeSnapshots} virtual copies are left out. */
    public IList<TPDVolume> getExportedVolumes(TPDStorageArray array, boolean exported, boolean includeSnapshots) {
        List<String> exportedUIDs = api.extra(array, "exportedVolumes", String.class);
        List<TPDVolume> result = new ArrayList<TPDVolume>();
        for (TPDVolume volume : api.extra(array, "volumes", TPDVolume.class)) {
            if (exportedUIDs.contains(volume.getUID()) == exported && (includeSnapshots || !volume.isVirtualCopy())) {
                result.add(volume);
            }
        }
        return new IList<TPDVolume>(result);
    }

    public IList<TPDCpg> getCpgs(TPDStorageArray array) {
        return new IList<TPDCpg>(api.extra(array, "cpgs", TPDCpg.class));
    }

    public IList<TPDBaseObject> getQos(TPDStorageArray array) {
        return new IList<TPDBaseObject>(api.extra(array, "qos", TPDBaseObject.class));
    }

    public IList<TPDVirtualMachine> getVirtualMachines(TPDStorageArray array) {
        return new IList<TPDVirtualMachine>(api.extra(array, "virtualMachines", TPDVirtualMachine.class));
    }

    /** Space allocated to volumes, per device type. */
    public Map<TPDDevType, TPDVolumeAllocation> getVolumeAllocation(TPDStorageArray array) {
        Map<TPDDevType, TPDVolumeAllocation> byType = new EnumMap<TPDDevType, TPDVolumeAllocation>(TPDDevType.class);
        for (TPDVolumeAllocation allocation : api.extra(array, "volumeAllocations", TPDVolumeAllocation.class)) {
            byType.put(allocation.getDevType(), allocation);
        }
        return byType;
    }

    /** Space allocated to volumes, per RAID level (the array's list "raidAllocations"). */
    public List<TPDVolumeAllocation> getVolumeAllocationByRaid(TPDStorageArray array) {
        return api.extra(array, "raidAllocations", TPDVolumeAllocation.class);
    }
}
