// Stand-in for the provisioning service (not available here): volume space and exported volumes of an array from the array stand-in.
package com.hp.tpd.provisioning.intercomm;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.provisioning.uiview.v1.model.volume.VolumeViewV1;
import com.hp.tpd.provisioning.uiview.v1.wrappers.volume.VolumeViewWrapperV1;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationByDeviceTypeWrapperV1;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.provisioning.TPDRaid;
import com.tpd.inform.data.provisioning.aggregate.TPDVolumeAllocation;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VolumeCommunicator {

    private VolumeCommunicator() {
    }

    /**
     * Device type label (as WrapperUtil.getDeviceType gives it) to the space of the volumes on it;
     * with thinOnly, of the thin-provisioned volumes only.
     */
    public static Map<String, VolumeAllocationByDeviceTypeWrapperV1> getVolumeAllocationByDeviceType(URI baseUri,
            String sessionToken, String systemWWN, boolean thinOnly) throws BaseException {
        Map<String, VolumeAllocationByDeviceTypeWrapperV1> result =
                new HashMap<String, VolumeAllocationByDeviceTypeWrapperV1>();
        for (Map.Entry<TPDDevType, TPDVolumeAllocation> entry : allocations(baseUri, sessionToken, systemWWN)
                .entrySet()) {
            TPDVolumeAllocation allocation = thinOnly ? entry.getValue().getThin() : entry.getValue();
            if (allocation == null) {
                continue;
            }
            result.put(WrapperUtil.getDeviceType(entry.getKey()),
                    new VolumeAllocationByDeviceTypeWrapperV1(allocation.getTotal(), allocation.getVirtual()));
        }
        return result;
    }

    /**
     * RAID type label to the space of the volumes of that RAID type, with the all-RAID total under
     * TPDRaid.UNKNOWN; with thinOnly, of the thin-provisioned volumes only.
     */
    public static Map<String, VolumeAllocationWrapperV1> getVolumeAllocationByRaid(URI baseUri,
            String sessionToken, String systemWWN, Boolean thinOnly) throws BaseException {
        Map<String, VolumeAllocationWrapperV1> result = new HashMap<String, VolumeAllocationWrapperV1>();
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        List<TPDVolumeAllocation> allocations = new ArrayList<TPDVolumeAllocation>(
                TPDApi.getInstance().getProvisioningManager().getVolumeAllocationByRaid(array));
        allocations.add(TPDApi.getInstance().getProvisioningManager().getVolumeAllocation(array).get(TPDDevType.UNKNOWN));
        for (TPDVolumeAllocation allocation : allocations) {
            TPDVolumeAllocation space = allocation != null && Boolean.TRUE.equals(thinOnly) ? allocation.getThin() : allocation;
            if (space != null) {
                String raid = WrapperUtil.getRaid(allocation.getRaid());
                result.put(raid, new VolumeAllocationWrapperV1(raid, space.getTotal()));
            }
        }
        return result;
    }

    /** The volumes exported to the hosts that have a path through the port. */
    public static List<VolumeViewV1> getHostPortViewVolumes(URI baseUri, String sessionToken, String systemWWN,
            String portUID) throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        Set<String> exported = new HashSet<String>();
        for (TPDPort port : array.getAllPorts()) {
            if (port.getUID().equals(portUID)) {
                for (TPDHost host : TPDApi.getInstance().getHostManager().getHosts(port)) {
                    exported.addAll(host.getExportedVolumes());
                }
            }
        }
        List<VolumeViewV1> result = new ArrayList<VolumeViewV1>();
        for (TPDVolume volume : TPDApi.getInstance().getProvisioningManager().getVolumes(array)) {
            if (exported.contains(volume.getName())) {
                result.add(new VolumeViewWrapperV1(volume));
            }
        }
        return result;
    }

    private static Map<TPDDevType, TPDVolumeAllocation> allocations(URI baseUri, String sessionToken,
            String systemWWN) throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        return TPDApi.getInstance().getProvisioningManager().getVolumeAllocation(array);
    }
}
