// Stand-in for the provisioning service (not available here): volume space of an array from the array stand-in.
package com.hp.tpd.provisioning.intercomm;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.provisioning.uiview.v1.model.volume.VolumeViewV1;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationByDeviceTypeWrapperV1;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.provisioning.TPDRaid;
import com.tpd.inform.data.provisioning.aggregate.TPDVolumeAllocation;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolumeCommunicator {

    private VolumeCommunicator() {
    }

    /**
     * Device type label (as WrapperUtil.getDeviceType gives it) to the space of the volumes on it.
     * The array reports this space without a thin/full split, so thinOnly does not narrow it.
     */
    public static Map<String, VolumeAllocationByDeviceTypeWrapperV1> getVolumeAllocationByDeviceType(URI baseUri,
            String sessionToken, String systemWWN, boolean thinOnly) throws BaseException {
        Map<String, VolumeAllocationByDeviceTypeWrapperV1> result =
                new HashMap<String, VolumeAllocationByDeviceTypeWrapperV1>();
        for (Map.Entry<TPDDevType, TPDVolumeAllocation> entry : allocations(baseUri, sessionToken, systemWWN)
                .entrySet()) {
            TPDVolumeAllocation allocation = entry.getValue();
            result.put(WrapperUtil.getDeviceType(entry.getKey()),
                    new VolumeAllocationByDeviceTypeWrapperV1(allocation.getTotal(), allocation.getVirtual()));
        }
        return result;
    }

    /**
     * RAID type label to the space of the volumes of that RAID type. The array reports its volume
     * space by device type only, so the one entry is the all-RAID total (TPDRaid.UNKNOWN).
     */
    public static Map<String, VolumeAllocationWrapperV1> getVolumeAllocationByRaid(URI baseUri,
            String sessionToken, String systemWWN, Boolean thinOnly) throws BaseException {
        Map<String, VolumeAllocationWrapperV1> result = new HashMap<String, VolumeAllocationWrapperV1>();
        TPDVolumeAllocation all = allocations(baseUri, sessionToken, systemWWN).get(TPDDevType.UNKNOWN);
        if (all != null) {
            String raid = WrapperUtil.getRaid(TPDRaid.UNKNOWN);
            result.put(raid, new VolumeAllocationWrapperV1(raid, all.getTotal()));
        }
        return result;
    }

    /** The volumes exported through the port. The array holds no VLUNs, so there are none. */
    public static List<VolumeViewV1> getHostPortViewVolumes(URI baseUri, String sessionToken, String systemWWN,
            String portUID) throws BaseException {
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        return new ArrayList<VolumeViewV1>();
    }

    private static Map<TPDDevType, TPDVolumeAllocation> allocations(URI baseUri, String sessionToken,
            String systemWWN) throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        return TPDApi.getInstance().getProvisioningManager().getVolumeAllocation(array);
    }
}
