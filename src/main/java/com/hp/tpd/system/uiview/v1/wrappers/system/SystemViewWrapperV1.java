/*
 * Presents a storage array as a UI view model, computing port, cage, magazine, disk and free-bay
 * counts from the array afresh on each getter call. getCapacitySummaryData sums the array's
 * capacity records for one device type into a summary object. A caller then stores that summary
 * through setCapacitySummaryData, which routes it by its type string into one of four fields read
 * back by the capacity getters. State and state reason report UNKNOWN and a disconnect message
 * while the array is not connected. The UID list getters query the provisioning manager only when
 * the constructor flag asks for them.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.chrp.errors.MessageRegistryStore;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.server.ConnectionStateArrays;
import com.hp.tpd.share.web.annotations.HypermediaLinkDisabler;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.system.SystemCapacitySummaryViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemCompactionViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemViewV1;
import com.hp.tpd.system.web.v1.wrappers.SystemWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.api.TPDProvisioningManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDFSPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.provisioning.TPDVolumeType;
import com.tpd.inform.data.util.TPDFilterUtil;
import com.tpd.inform.data.vvol.TPDVirtualMachine;
import com.tpd.inform.datastore.immutable.IList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties("parameters") // This avoids generating parameters object when serializing json
public class SystemViewWrapperV1 extends SystemWrapperV1 implements SystemViewV1 {

    private static final Logger logger = Logger.getLogger(SystemViewWrapperV1.class);

    /**
     * Only held here; stays null until setRawSpaceAlert is called from outside.
     */
    private String rawSpaceAlert = null;
    /**
     * Gates the four UID list getters near the end; when false each returns null without querying
     * the provisioning manager.
     */
    private boolean includeUIDLists = false;

    /**
     * These four summaries start null and are never computed by their getters; they stay null
     * until setCapacitySummaryData or a matching setter stores a summary.
     */
    SystemCapacitySummaryViewV1 capacitySummary = null;
    SystemCapacitySummaryViewV1 fcCapacitySummary = null;
    SystemCapacitySummaryViewV1 nlCapacitySummary = null;
    SystemCapacitySummaryViewV1 ssdCapacitySummary = null;
    OverallState state = null;
    /**
     * Resolved once per wrapper when it is constructed, from the TPDApi singleton, and used only
     * by the UID list getters.
     */
    TPDProvisioningManagerIfc provMgr = TPDApi.getInstance().getProvisioningManager();

    // PUBLIC CTOR
    public SystemViewWrapperV1(TPDStorageArray actual, boolean includeUIDLists) {
        // The superclass keeps the array as apiObject, which each getter below casts back to
        // TPDStorageArray.
        super(actual);
        this.includeUIDLists = includeUIDLists;
    }

    /**
     * Like the other simple counters here, a null list from the array is reported as 0 rather than
     * failing.
     */
    public int getNumberOfPorts() {
        List<TPDPort> collection = ((TPDStorageArray) super.apiObject).getAllPorts();

        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    public int getNumberOfHostPorts() {
        List<TPDPort> collection = ((TPDStorageArray) super.apiObject).getHostPorts();

        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    public int getNumberOfDiskPorts() {
        List<TPDPort> collection = ((TPDStorageArray) super.apiObject).getDiskPorts();

        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    public int getNumberOfFreePorts() {
        List<TPDPort> collection = ((TPDStorageArray) super.apiObject).getFreePorts();

        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    public int getNumberOfRemoteCopyPorts() {

        // Only ports of the RCIP and RCFC types survive the filter, so the count covers those two
        // remote copy port types.
        List<TPDPort> collection = TPDFilterUtil.filterPorts(((TPDStorageArray) super.apiObject).getRemoteCopyPorts(false), false,
                                                             TPDPortType.RCIP, TPDPortType.RCFC);


        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    public int getNumberOfPeerPorts() {

        // Only FC-type peer ports are counted.
        List<TPDFCPort> collection =
                                   TPDFilterUtil.filterPorts(((TPDStorageArray) super.apiObject).getPeerPorts(), false, TPDPortType.FC);

        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    public int getNumberOfFSPorts() {

        TPDStorageArray array = (TPDStorageArray) super.apiObject;
        // Returns -1 instead of 0 so callers can tell that file services are not allowed on the
        // array apart from an array with no file service ports.
        if (!TPDApi.getInstance().getFileManager().isFileServicesAllowed(array)) {
            return -1;
        }

        List<TPDFSPort> collection = TPDFilterUtil.filterPorts(array.getFSPorts(), false, TPDPortType.FSIP);


        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    /**
     * Adds the used magazine slots of every cage; for example, cages using 3 and 5 slots give 8.
     */
    public int getNumberOfMagazines() {
        int magazinesSize = 0;
        List<TPDDriveCage> cages = ((TPDStorageArray) super.apiObject).getCages();

        if (cages == null) {
            return 0;
        }

        for (TPDDriveCage cage : cages) {
            magazinesSize += cage.getUsedMagazineSlots();
        }

        return magazinesSize;
    }

    public int getNumberOfNodes() {
        return ((TPDStorageArray) super.apiObject).getNodesCount();
    }

    public int getNumberOfCages() {
        List<TPDDriveCage> collection = ((TPDStorageArray) super.apiObject).getCages();

        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    @Override
    public int getNumberOfDisks() {
        List<TPDSystemDisk> collection = ((TPDStorageArray) super.apiObject).getDisks();

        if (null != collection) {
            return collection.size();
        }
        return 0;
    }

    @Override
    public int getNumberOfFCDisks() {
        // getDisksSizes always holds keys for FC, NL and SSD, so this unboxing never meets null;
        // each call rescans the whole disk list.
        return getDisksSizes().get(TPDDevType.FC);
    }

    @Override
    public int getNumberOfNLDisks() {
        return getDisksSizes().get(TPDDevType.NL);
    }

    @Override
    public int getNumberOfSSDDisks() {
        return getDisksSizes().get(TPDDevType.SSD);
    }

    public int getNumberOfFreeBays() {

        int freeBays = 0;
        List<TPDDriveCage> cages = ((TPDStorageArray) super.apiObject).getCages();

        if (null != cages) {
            // The cage list is fetched again for each sum; free bays are total slots minus used
            // slots, so 24 total and 20 used give 4.
            int totalMagazines = ((TPDStorageArray) super.apiObject).getCages().stream().mapToInt(TPDDriveCage::getTotalMagazineSlots)
                    .sum();
            int usedMagazines = ((TPDStorageArray) super.apiObject).getCages().stream().mapToInt(TPDDriveCage::getUsedMagazineSlots)
                    .sum();

            freeBays = totalMagazines - usedMagazines;
        }

        return freeBays;
    }

    /**
     * Counts disks per device type; disks of any type other than SSD, FC or NL are ignored. All
     * three keys are put even when the disk list is null, so each starts at 0.
     */
    private Map<TPDDevType, Integer> getDisksSizes() {
        Map<TPDDevType, Integer> disksSizes = new HashMap<TPDDevType, Integer>();
        int ssdDisksSize = 0;
        int fcDisksSize = 0;
        int nlDisksSize = 0;

        List<TPDSystemDisk> disks = ((TPDStorageArray) super.apiObject).getDisks();

        if (null != disks) {
            for (TPDSystemDisk disk : disks) {

                TPDDevType devType = disk.getDevType();
                if (devType == TPDDevType.SSD) {
                    ssdDisksSize++;
                } else if (devType == TPDDevType.FC) {
                    fcDisksSize++;
                } else if (devType == TPDDevType.NL) {
                    nlDisksSize++;
                }
            }
        }

        disksSizes.put(TPDDevType.SSD, Integer.valueOf(ssdDisksSize));
        disksSizes.put(TPDDevType.FC, Integer.valueOf(fcDisksSize));
        disksSizes.put(TPDDevType.NL, Integer.valueOf(nlDisksSize));
        return disksSizes;
    }

    public List<String> getAvailableDevTypes() {
        List<String> availableDevTypes = new ArrayList<String>();
        List<TPDDevType> devTypes = ((TPDStorageArray) super.apiObject).getAvailableDevTypes();

        if (null != devTypes) {
            // Sorts the list returned by the array in place by speed position, so SSD comes before
            // FC, then NL. Collections.sort is stable, so types with equal positions keep their
            // original relative order.
            Collections.sort(devTypes, new Comparator<TPDDevType>() {

                public int compare(TPDDevType dt1, TPDDevType dt2) {

                    if (devTypeSpeedPosition(dt1) == devTypeSpeedPosition(dt2)) {
                        return 0;
                    } else if (devTypeSpeedPosition(dt1) > devTypeSpeedPosition(dt2)) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });

            // Values are added as the enum's toString text, in the sorted order.
            devTypes.stream().forEach(dt -> availableDevTypes.add(dt.toString()));

        }

        return availableDevTypes;
    }

    /*
     * Sort position of a device type, fastest first
     */
    private int devTypeSpeedPosition(TPDDevType dt) {
        // The default of 0 means any type other than FC or NL ties with SSD and sorts among the
        // fastest.
        int position = 0;
        switch (dt) {
        case SSD:
            position = 0;
            break;
        case FC:
            position = 1;
            break;
        case NL:
            position = 2;
            break;
        default:
            break;
        }
        return position;

    }

    @Override
    public SystemCapacitySummaryViewV1 getCapacitySummary() {
        return capacitySummary;
    }

    public void setCapacitySummary(SystemCapacitySummaryViewV1 summary) {
        capacitySummary = summary;
    }

    @Override
    public SystemCapacitySummaryViewV1 getFCCapacitySummary() {
        return fcCapacitySummary;
    }

    public void setFCCapacitySummary(SystemCapacitySummaryViewV1 summary) {
        fcCapacitySummary = summary;
    }

    @Override
    public SystemCapacitySummaryViewV1 getNLCapacitySummary() {
        return nlCapacitySummary;
    }

    public void setNLCapacitySummary(SystemCapacitySummaryViewV1 summary) {
        nlCapacitySummary = summary;
    }

    @Override
    public SystemCapacitySummaryViewV1 getSSDCapacitySummary() {
        return ssdCapacitySummary;

    }

    public void setSSDCapacitySummary(SystemCapacitySummaryViewV1 summary) {
        ssdCapacitySummary = summary;

    }

    /**
     * The type strings match devType.name() as set in getCapacitySummaryData, so an ALL summary
     * lands in capacitySummary. A summary with any other type is dropped without being stored.
     */
    public void setCapacitySummaryData(SystemCapacitySummaryViewV1 summary) {
        if (summary != null) {
            if (summary.getType().equals("ALL")) {
                setCapacitySummary(summary);
            } else if (summary.getType().equals("FC")) {
                setFCCapacitySummary(summary);
            } else if (summary.getType().equals("NL")) {
                setNLCapacitySummary(summary);
            } else if (summary.getType().equals("SSD")) {
                setSSDCapacitySummary(summary);
            }
        }
    }

    /**
     * Totals every capacity record whose device type equals devType; for ALL it takes every record
     * except UNKNOWN ones. Percentages are fractions between 0 and 1, not multiplied by 100: total
     * 1000, allocated 600 and free 400 give 0.6 and 0.4. The result is not stored on this wrapper;
     * pass it to setCapacitySummaryData for the getters to see it.
     */
    public SystemCapacitySummaryViewV1 getCapacitySummaryData(TPDDevType devType, CapacityUnit capacityUnit) throws TPDException {

        // A TPDException from the array manager propagates to the caller, and no summary is built.
        IList<TPDCapacity> tpdCapObject = TPDApi.getInstance().getArrayManager()
                .getSystemCapacity((TPDStorageArray) super.apiObject);
        long allocated = 0;
        double allocatedPct = 0;
        long free = 0;
        double freePct = 0;
        long total = 0;
        long failed = 0;
        double failedPct = 0;
        long unavailable = 0;
        double unavailPct = 0;


        if (tpdCapObject != null) {
            for (TPDCapacity capacity : tpdCapObject) {
                TPDDevType objDevType = capacity.getDevType();

                if (objDevType.equals(devType) || (devType == TPDDevType.ALL && !objDevType.equals(TPDDevType.UNKNOWN))) {
                    total += capacity.getTotal();
                    allocated += capacity.getAllocated().getTotal();
                    free += capacity.getFree().getTotal();
                    failed += capacity.getFailed();
                    unavailable += capacity.getUnavailable();
                }
            }
        }

        // Percentages are taken from the raw iB totals before unit conversion, so the chosen unit
        // never changes them; a zero total gives 0 for all four and avoids dividing by zero.
        allocatedPct = (total != 0) ? (1.0 * allocated / total) : 0;
        freePct = (total != 0) ? (1.0 * free / total) : 0;
        failedPct = (total != 0) ? (1.0 * failed / total) : 0;
        unavailPct = (total != 0) ? (1.0 * unavailable / total) : 0;


        SystemCapacitySummaryViewV1 summary = new SystemCapacitySummaryViewV1();

        // The enum name stored here is the key setCapacitySummaryData switches on.
        summary.setType(devType.name());
        summary.setAllocated(convertUnits(allocated, capacityUnit));
        summary.setAllocatedPercentage(allocatedPct);
        summary.setFree(convertUnits(free, capacityUnit));
        summary.setFreePercentage(freePct);
        summary.setFailed(convertUnits(failed, capacityUnit));
        summary.setFailedPercentage(failedPct);
        summary.setUnavailable(convertUnits(unavailable, capacityUnit));
        summary.setUnavailablePercentage(unavailPct);
        summary.setTotal(convertUnits(total, capacityUnit));

        return summary;
    }

    private double convertUnits(long value, CapacityUnit capacityUnit) {
        // Capacity values arrive in iB and are converted to the unit the caller requested.
        double fmtCapacity = CapacityUnit.valueOf(value, CapacityUnit.iB, capacityUnit);
        return fmtCapacity;
    }

    @Override
    public List<String> getComponentsStatesDescriptors() {
        return null;
    }

    @Override
    public Boolean getSupportsSTR() {
        return ((TPDStorageArray) super.apiObject).getSupportsSTR();
    }

    public String getCategory() {
        return "hw-systems";
    }

    /**
     * The map node is labelled with the array model taken from the superclass.
     */
    public String getMapNodeDescription() {
        return getModel();
    }

    // RawSpaceAlert Related Methods :
    @Override
    public String getRawSpaceAlert() {
        return rawSpaceAlert;
    }

    @Override
    public void setRawSpaceAlert(String rawSpaceAlert) {
        this.rawSpaceAlert = rawSpaceAlert;
    }

    @Override
    public SystemCompactionViewV1 getCompactionView() {
        // A new compaction wrapper is built over the same array on every call.
        return new SystemCompactionViewWrapperV1((TPDStorageArray) super.apiObject);
    }

    /**
     * Each of these link checks returns whether the session token is authorized for the operation
     * on any system. Both edit links require SYSTEM_MODIFY, the two locate links require
     * SYSTEM_LOCATE, and the license link requires ADD_LICENSE.
     */
    @HypermediaLinkDisabler(rel = "self", method = "PUT")
    public boolean isEditSystemsEnabled(UriInfo uriInfo, String sessionToken) {
        return (SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken, TPDOperation.SYSTEM_MODIFY));
    }

    @HypermediaLinkDisabler(rel = "editSystem", method = "PUT")
    public boolean isEditSystemEnabled(UriInfo uriInfo, String sessionToken) {
        return (SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken, TPDOperation.SYSTEM_MODIFY));
    }

    @HypermediaLinkDisabler(rel = "startlocatesystem", method = "PUT")
    public boolean isStartLocateEnabled(UriInfo uriInfo, String sessionToken) {
        return (SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken, TPDOperation.SYSTEM_LOCATE));
    }

    @HypermediaLinkDisabler(rel = "stoplocatesystem", method = "PUT")
    public boolean isStopLocateEnabled(UriInfo uriInfo, String sessionToken) {
        return (SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken, TPDOperation.SYSTEM_LOCATE));
    }

    @HypermediaLinkDisabler(rel = "createlicense", method = "POST")
    public boolean isSetLicenseEnabled(UriInfo uriInfo, String sessionToken) {
        return (SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken, TPDOperation.ADD_LICENSE));
    }

    @Override
    public void setState(OverallState state) {
        this.state = state;
    }

    @Override
    public OverallState getState() {
        // A disconnected array reports UNKNOWN whatever state the superclass would give; only a
        // connected one delegates.
        if (ConnectionStateArrays.isArrayConnected(super.apiObject.getArrayUID())) {
            return super.getState();
        } else {
            return OverallState.UNKNOWN;
        }
    }

    public String getStateReason() {
        // A connected array has no state reason, so null is returned.
        if (ConnectionStateArrays.isArrayConnected(super.apiObject.getArrayUID())) {
            return null;
        } else {
            String detailState = ConnectionStateArrays.getDisconnectDetailState(super.apiObject.getArrayUID());
            // For a detail state of X the message key becomes
            // Foundation.TPDConnectionDetailState.X. When the registry has no localized text for
            // that key, the raw detail string is returned instead.
            String messageId = "Foundation.TPDConnectionDetailState." + detailState;
            if (MessageRegistryStore.INSTANCE.doesLocalizedMessageExist(messageId)) {
                return MessageRegistryStore.INSTANCE.getLocalizedMessage(messageId, null);
            } else {
                return detailState;
            }
        }
    }

    public List<String> getExportedVirtualVolumesUids() {
        if (includeUIDLists) {
            try {
                // This getter and the unexported one differ only in the second argument, true here
                // and false there. Any exception is logged and turned into null, which callers
                // cannot tell apart from the flag being off.
                IList<TPDVolume> exported = provMgr.getExportedVolumes((TPDStorageArray) super.apiObject, true, false);
                return exported.stream().map(TPDBaseObject::getUID).collect(Collectors.toList());
                
            } catch (Exception e) {
                logger.error("Exception occured while getting the list of exported volumes", e);
                return null;
            }
        }

        return null;
    }

    public List<String> getUnExportedVirtualVolumesUids() {
        if (includeUIDLists) {
            try {
                IList<TPDVolume> unExported = provMgr.getExportedVolumes((TPDStorageArray) super.apiObject, false, false);
                // Builds the UID list the same way as for exported volumes, with the same null
                // result on any failure.
                return unExported.stream().map(TPDBaseObject::getUID).collect(Collectors.toList());
            } catch (Exception e) {
                logger.error("Exception occured while getting the list of unexported volumes", e);
                return null;
            }    
        }
        return null;
    }

    public List<String> getVirtualVolumeSnapshotsUids() {
        if (includeUIDLists) {
            // Keeps only volumes of type VIRT_COPY. Unlike the two exported-volume getters there
            // is no catch here, so exceptions from the provisioning manager reach the caller; a
            // null volume list gives null.
            IList<TPDVolume> volumes = provMgr.getVolumes((TPDStorageArray) super.apiObject);
            if (volumes != null) {
                return volumes.stream().filter(vol -> vol.getType().equals(TPDVolumeType.VIRT_COPY)).map(TPDBaseObject::getUID)
                        .collect(Collectors.toList());
            }
        }
        return null;
    }

    public List<String> getVirtualMachinesUids() {
        if (includeUIDLists) {
            // Returns every virtual machine UID known for the array, or null when the flag is off
            // or the manager returns null.
            IList<TPDVirtualMachine> virtualMachines = provMgr.getVirtualMachines((TPDStorageArray) super.apiObject);
            if (virtualMachines != null) {
                return virtualMachines.stream().map(TPDBaseObject::getUID).collect(Collectors.toList());
            }
        }
        return null;
    }

}
