/*
 * Supplies physical disks of a storage array, optionally limited to one drive cage, to the generic
 * GetApiObjects machinery and builds a view for each disk. The view gets its capacities converted
 * to the requested unit with the disk decimal preference, allocated and free percentages, and a
 * breakdown into volumes, spares, failed and unavailable capacity. The locate state,
 * safe-to-remove flag and modification time come from the disk's magazine, found through its cage.
 * The locate state is read from SystemLocateTimerManager when the array does not support STR, and
 * from the magazine otherwise.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.PreferencesUtil;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.physicaldisk.PhysicalDiskViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;
import com.tpd.inform.data.exception.TPDException;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Map;

public class GetPhysicalDiskViewApiObjects extends
        GetApiObjects<PhysicalDiskViewV1, TPDSystemDisk> {

    private CapacityUnit capacityUnit;
    /**
     * Null means all disks of the array; when set, only the listing in getApiObjects is narrowed,
     * and single-disk lookups still search every disk.
     */
    private String cageUID;

    public GetPhysicalDiskViewApiObjects(CapacityUnit capacityUnit) {
        super("disk", capacityUnit);
        this.capacityUnit = capacityUnit;
    }
    
    /**
     * Create a GetPhysicalDiskViewApiObjects instance scoped to only those disks from the given cage
     * @param capacityUnit
     * @param cageUID (a null value behaves like the constructor taking only the capacity unit).
     */
    public GetPhysicalDiskViewApiObjects(CapacityUnit capacityUnit, String cageUID) {
        super("disk", capacityUnit);
        this.capacityUnit = capacityUnit;
        this.cageUID = cageUID;
    }

    @Override
    protected Iterable<TPDSystemDisk> getApiObjects(TPDStorageArray system,
            URI baseUri, String sessionToken) throws BaseException {
        // A null system, or a cage UID that matches no cage, gives null rather than an empty
        // collection or the full disk list.
        if (system == null) {
            return null;
        }
        if(cageUID != null) {
            TPDDriveCage cage = system.findCageByUID(cageUID);
            
            if(cage == null) {
                return null;
            }
            
            return system.getDisks(cage);
        }
        return system.getDisks();

    }

    @Override
    protected TPDSystemDisk getApiObject(TPDStorageArray system, String uid,
            URI baseUri) throws BaseException {
        if (system != null && uid != null && system.getDisks() != null) {
            for (TPDSystemDisk disk : system.getDisks()) {
                if (disk != null) {
                    if (uid.equals(disk.getUID())) {
                        return disk;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected PhysicalDiskViewV1 newWrapper(TPDSystemDisk disk,
            TPDStorageArray system, URI baseUri) throws BaseException, TPDException {

        PhysicalDiskViewWrapperV1 diskV1 = new PhysicalDiskViewWrapperV1(disk,
                system);
        diskV1.setTotalCapacity(getUserPreferenceValue(diskV1.getTotal()));
        diskV1.setAllocatedCapacity(getUserPreferenceValue(diskV1
                .getAllocated()));
        // Both percentages stay 0 for a zero-capacity disk. They are computed from the wrapper's
        // raw values, not the converted ones. Example: allocated 300 of total 1200 gives 25.0,
        // rounded to the disk decimal preference.
        float allocatedPercentage = 0;
        float freePercentage = 0;
        if (diskV1.getTotal() != 0) {
            allocatedPercentage = SystemUtils.roundOff(
                    (diskV1.getAllocated() / diskV1.getTotal()) * 100,
                    getUserPreferenceDecimals());
            freePercentage = SystemUtils.roundOff((diskV1.getFree() / diskV1
                    .getTotal()) * 100, getUserPreferenceDecimals());
        }
        diskV1.setAllocatedPercentage(allocatedPercentage);
        diskV1.setFreePercentage(freePercentage);

        // The converted value is truncated by longValue() and passed together with the raw
        // unconverted capacity.
        Float unavailable = getUserPreferenceValue(disk
                .getUnavailableCapacity());
        diskV1.setUnavailableCapacities(unavailable.longValue(),
                disk.getUnavailableCapacity());

        diskV1.setFreeCapacities(getUserPreferenceValue(diskV1.getFree()));

        // The table must contain VOLUMES_CAPACITY, SPARES_CAPACITY and FAILED_CAPACITY, since each
        // entry is dereferenced directly. Each setter receives the converted float and the raw
        // value truncated to long.
        Map<String, Float> capacityTable = diskV1.getCapacities(disk);

        diskV1.setVolumesCapacities(
                getUserPreferenceValue(capacityTable.get("VOLUMES_CAPACITY")
                        .floatValue()),
                capacityTable.get("VOLUMES_CAPACITY").longValue());
        diskV1.setSparesCapacities(
                getUserPreferenceValue(capacityTable.get("SPARES_CAPACITY")
                        .floatValue()),
                capacityTable.get("SPARES_CAPACITY").longValue());
        diskV1.setFailedCapacities(
                getUserPreferenceValue(capacityTable.get("FAILED_CAPACITY")
                        .floatValue()),
                capacityTable.get("FAILED_CAPACITY").longValue());

        // The magazine is reached through the cage named by the disk; with no cage or no magazine,
        // the locate, safe-to-remove and modification fields are left unset.
        TPDDriveCage cage = system.getCage(disk.getCageName());
        TPDMagazine mag = null;
        if (cage != null) {
            mag = SystemUtils.getMagFromDisk(cage, disk);
        }

        if (mag != null) {
            boolean locateState = false;

            if (!SystemUtils.isSTRSupported(system)) {
                locateState = SystemLocateTimerManager.getInstance()
                        .getLocateON(mag.getUID());
            } else {
                locateState = mag.getLocateON();
            }
            diskV1.setLocateEnabled(locateState);
            // Safe-to-remove is only copied when the array reports STR support, so arrays without
            // it never set this field.
            if (system.getSupportsSTR())
                diskV1.setSafeToRemove(mag.getSafeToRemove());

            // The magazine modification time is shown only while the locate state is on and the
            // time is present.
            if (locateState) {
                if (mag.getAtlasModified() != null) {
                    diskV1.setMagModified(mag.getAtlasModified());
                }
            }
        }
        
        // The SED state is passed as its toString() text, or null when the disk reports none.
        TPDXlatType sedStateXlatType = disk.getSEDState();
        String sedState = (sedStateXlatType != null) ? sedStateXlatType.toString() : null;
        diskV1.setSEDState(sedState);
        
        return diskV1;
    }

    private float getUserPreferenceValue(float input) {
        BigDecimal bigDecimal = PreferencesUtil.formatUnitsAndDecimalPlaces(
                input, CapacityUnit.iB, capacityUnit,
                getUserPreferenceDecimals());
        return bigDecimal.floatValue();
    }

    /**
     * Reads the disk-specific decimal preference on every call, defaulting to 0; both the capacity
     * conversions and the percentage rounding in this class use it.
     */
    private static int getUserPreferenceDecimals() {
        int decimalPlaces = Integer.parseInt(UserPreferences
                .getPreferenceValue("dataformat-capacitydisplay-disks-decimals",
                        "0"));
        return decimalPlaces;
    }
}
