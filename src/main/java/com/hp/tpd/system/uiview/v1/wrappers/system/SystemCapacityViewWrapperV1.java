/*
 * Builds the capacity view of one storage array from the capacity records the array manager
 * returns and from the array's disk list. The constructor fetches the capacity records once.
 * getCapacityElements groups them by device type (FC, NL, SSD), sums each type into an allocated
 * and an overview capacity, and adds the three types into an ALL entry. It then converts the
 * figures into the user's preferred unit and decimal places and caches the result.
 * getDeviceTypeResourceUsages separately groups the disks by type label and size, and historical
 * capacity is only stored and returned.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.collections.TPDCollection;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.PreferencesUtil;
import com.hp.tpd.system.uiview.v1.model.system.AllocatedCapacityViewV1;
import com.hp.tpd.system.uiview.v1.model.system.DiskResourceUsageViewV1;
import com.hp.tpd.system.uiview.v1.model.system.LocalizedDeviceType;
import com.hp.tpd.system.uiview.v1.model.system.OverviewCapacityViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemCapacityElementViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemCapacityViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemHistoricalCapacityElementViewV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevSpeed;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.capacity.TPDAllocated;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.capacity.TPDSystem;
import com.tpd.inform.data.capacity.TPDVolumes;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.stats.TPDResourceUsage;
import com.tpd.inform.datastore.immutable.IList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Wrap the {@link TPDStorageArray} for viewing as
 * {@link SystemCapacityViewV1}.
 * 
 */
public class SystemCapacityViewWrapperV1 extends DeviceGetWrapper implements SystemCapacityViewV1
{

    /**
     * Capacity records read once in the constructor; it is never null afterwards, because a failed
     * read leaves an empty list and every per-type sum then comes out as zero.
     */
    IList<TPDCapacity> systemCapacity;
    /**
     * Cache for getCapacityElements; null until the first call.
     */
    List<SystemCapacityElementViewV1> sysCapacityElements;
    /**
     * Not computed here: it stays null until setHistoricalCapacity is called.
     */
    List<SystemHistoricalCapacityElementViewV1> historicalCapacity;
    private static Logger logger = Logger.getLogger(SystemCapacityViewWrapperV1.class);

    public SystemCapacityViewWrapperV1(TPDStorageArray tpd)
    {
        // The super call keeps the array as apiObject, which later methods cast back to
        // TPDStorageArray for the disk list and the file-services check.
        super(tpd);
        try
        {
            this.systemCapacity = TPDApi.getInstance().getArrayManager().getSystemCapacity(tpd);
        }
        catch (TPDException tpdEx)
        {
            // ignore and just set an empty system capacity for this case
            this.systemCapacity = IList.empty();
        }
    }

    @Override
    public List<SystemCapacityElementViewV1> getCapacityElements()
    {
        // Built on the first call only, so every later call returns the same list with the same
        // unit and decimal settings, even if the user preferences change afterwards.
        if (sysCapacityElements == null)
        {
            sysCapacityElements = calculateSystemCapacityElements();
        }
        return sysCapacityElements;
    }

    /**
     * Count how many disks there are of each type.
     *
     * The extended TPDResourceUsage takes care of the total, free, and count.
     *
     * Make sure to keep the disks separated by type and size.
     */
    private Map<Pair<String, Long>, TPDResourceUsageWithCount> getDiskCountByType()
    {
        // Keyed by label and consumable size, so two disks of the same type and speed but
        // different sizes land in separate entries.
        Map<Pair<String, Long>, TPDResourceUsageWithCount> counts = new HashMap<>();

        // For each disk, tally the count type and size.
        for (TPDSystemDisk disk : TPDCollection.asList(((TPDStorageArray) apiObject).getDisks(), TPDSystemDisk.class))
        {
            TPDDevType type = disk.getDevType();
            TPDDevSpeed speed = disk.getSpeed();
            long dFree = disk.getFreeCapacity();
            Long dTotal = disk.getConsumableSize();

            // The label joins the device type name, the speed value and a trailing "K" with
            // spaces. getDeviceTypeResourceUsages later strips the spaces to look up a
            // LocalizedDeviceType constant.
            String deviceType = type.name() + " " + speed.getSpeed() + " K";

            // get type/size pair
            Pair<String, Long> key = Pair.of(deviceType, dTotal);

            // get an existing resource usage tuple
            TPDResourceUsageWithCount ru = counts.get(key);

            // if there hasn't been one create then
            if (ru == null)
            {
                // Each new entry starts at zero total, zero free and zero count, so the first
                // disk's values become its totals.
                ru = new TPDResourceUsageWithCount(0, 0, 0);
            }

            // add the counts for this disk
            ru.setTotal(ru.getTotal() + dTotal);
            // Worked example: two disks with the same label and a consumable size of 1000, one
            // with 200 free and one with 300 free, end up in one entry with total 2000, free 500
            // and count 2.
            ru.setFree(ru.getFree() + dFree);
            ru.incrementCount();

            // Only a new entry needs this put; an existing entry is the same object and was
            // already changed in place.
            counts.put(key, ru);
        }

        // Iteration order of the returned HashMap is unspecified, which is why the caller sorts
        // its result.
        return counts;
    }

    /**
     * Extend TPDResourceUsage to add a count of the number of disks
     */
    private static class TPDResourceUsageWithCount extends TPDResourceUsage
    {
        /**
         * Number of disks added to this entry; it only goes up through incrementCount.
         */
        private int count;

        /**
         * The count argument sets the starting value; getDiskCountByType always passes zero.
         */
        public TPDResourceUsageWithCount(long total, long free, int count)
        {
            super(total, free);
            this.count = count;
        }

        public int getCount()
        {
            return count;
        }

        public void incrementCount()
        {
            this.count++;
        }
    }

    @Override
    public List<DiskResourceUsageViewV1> getDeviceTypeResourceUsages()
    {
        // Get the disk counts by "type" - where type is the string type SSD, FC, etc, and the long is the disk size
        Map<Pair<String, Long>, TPDResourceUsageWithCount> countsByType = getDiskCountByType();
        List<DiskResourceUsageViewV1> resourcesList = new ArrayList<DiskResourceUsageViewV1>();

        // For each of the individual disk types (SSD 400GB, SSD 800GB, FC 300GB, ... )
        Set<Pair<String, Long>> keySet = countsByType.keySet();

        for (Pair<String, Long> devType : keySet)
        {
            // Each entry carries the summed total and free sizes plus the disk count for one
            // label-and-size pair.
            TPDResourceUsageWithCount ru = countsByType.get(devType);

            // Stays null only until the lookup below succeeds; on failure the loop moves to the
            // next key before the value is used.
            LocalizedDeviceType localizedDeviceType = null;
            try
            {
                // devType has a String 'SSD 400 K'
                localizedDeviceType = LocalizedDeviceType.valueOf(devType.getLeft().replaceAll(" ", ""));
            }
            catch (IllegalArgumentException iae)
            {
                // A label with no matching enum constant is logged and skipped, so its disks are
                // missing from the result rather than making the whole call fail.
                logger.error(5, "Unrecognized device type: " + devType);
                continue;
            }

            // The right side of the key is the single-disk size, converted by formatGB into whole
            // GiB for display. The counts and free space come from the summed entry.
            DiskResourceUsageViewWrapperV1 wrapper = new DiskResourceUsageViewWrapperV1(ru, localizedDeviceType,
                    getCapacityUnit(), ru.getCount(), formatGB(devType.getRight()));

            // The list is sorted again after every addition, so once the loop ends it is in the
            // enum's declaration order. Collections.sort is stable, so entries with the same type
            // keep their HashMap order, and the same type with different sizes can appear in any
            // order.
            resourcesList.add(wrapper);

            // sort via order definition in enum
            Collections.sort(resourcesList, new Comparator<DiskResourceUsageViewV1>()
            {
                @Override
                public int compare(DiskResourceUsageViewV1 o1, DiskResourceUsageViewV1 o2)
                {
                    // Subtracting the ordinals gives the sign the comparator needs; the difference
                    // cannot overflow because ordinals are small and non-negative.
                    return o1.getType().ordinal() - o2.getType().ordinal();
                }
            });
        }
        return resourcesList;
    }

    /**
     * The order of steps matters. The ALL sums are built from the per-type results before any user
     * preference is applied, because applying preferences overwrites the total capacity with the
     * converted value.
     */
    private List<SystemCapacityElementViewV1> calculateSystemCapacityElements()
    {

        List<SystemCapacityElementViewV1> systemCapacityElements = new ArrayList<SystemCapacityElementViewV1>();

        // setup all of the capacity elements - ALL, FC, NL, SSD
        SystemCapacityElementViewV1 allCapacityElement = new SystemCapacityElementViewV1("ALL", getCapacityUnit());
        // Element names come from TPDDevType.toString; only FC, NL and SSD get their own elements,
        // and capacity records of any other type count nowhere, not even in ALL.
        SystemCapacityElementViewV1 fcCapacityElement = new SystemCapacityElementViewV1(TPDDevType.FC.toString(),
                getCapacityUnit());
        SystemCapacityElementViewV1 nlCapacityElement = new SystemCapacityElementViewV1(TPDDevType.NL.toString(),
                getCapacityUnit());
        SystemCapacityElementViewV1 ssdCapacityElement = new SystemCapacityElementViewV1(TPDDevType.SSD.toString(),
                getCapacityUnit());

        // calculate the allocated and overview capacities for FC, NL and SSD
        AllocatedCapacityViewV1 fcAllocated = calculateAllocatedCapacity(TPDDevType.FC);
        OverviewCapacityViewV1 fcOverview = calculateOverviewCapacity(TPDDevType.FC);
        AllocatedCapacityViewV1 nlAllocated = calculateAllocatedCapacity(TPDDevType.NL);
        OverviewCapacityViewV1 nlOverview = calculateOverviewCapacity(TPDDevType.NL);
        AllocatedCapacityViewV1 ssdAllocated = calculateAllocatedCapacity(TPDDevType.SSD);
        OverviewCapacityViewV1 ssdOverview = calculateOverviewCapacity(TPDDevType.SSD);

        // sum the FC, NL and SSD capacities into the ALL capacities
        AllocatedCapacityViewV1 allAllocatedCapacity = calculateAllAllocatedCapacity(fcAllocated, nlAllocated,
                ssdAllocated);
        OverviewCapacityViewV1 allOverviewCapacity = calculateAllOverviewCapacity(fcOverview, nlOverview, ssdOverview);

        // Each list holds the same objects that are set on the elements below, so the conversions
        // made in place here appear in the returned elements.
        List<AllocatedCapacityViewV1> allocatedCapacities = new ArrayList<AllocatedCapacityViewV1>(
                Arrays.asList(fcAllocated, nlAllocated, ssdAllocated, allAllocatedCapacity));
        applyUserPreferencesAllocatedCapacity(allocatedCapacities);

        List<OverviewCapacityViewV1> overviewCapacities = new ArrayList<OverviewCapacityViewV1>(
                Arrays.asList(fcOverview, nlOverview, ssdOverview, allOverviewCapacity));
        applyUserPreferencesOverviewCapacity(overviewCapacities);

        allCapacityElement.setAllocatedCapacity(allAllocatedCapacity);
        allCapacityElement.setOverviewCapacity(allOverviewCapacity);
        fcCapacityElement.setAllocatedCapacity(fcAllocated);
        fcCapacityElement.setOverviewCapacity(fcOverview);
        nlCapacityElement.setAllocatedCapacity(nlAllocated);
        nlCapacityElement.setOverviewCapacity(nlOverview);
        ssdCapacityElement.setAllocatedCapacity(ssdAllocated);
        ssdCapacityElement.setOverviewCapacity(ssdOverview);

        // add all of the elements
        systemCapacityElements.add(allCapacityElement);
        systemCapacityElements.add(fcCapacityElement);
        systemCapacityElements.add(nlCapacityElement);
        systemCapacityElements.add(ssdCapacityElement);

        return systemCapacityElements;
    }

    /**
     * Builds the ALL overview from the three raw per-type overviews; it must run before the
     * per-type totals are converted to user units.
     */
    private OverviewCapacityViewV1 calculateAllOverviewCapacity(OverviewCapacityViewV1 fcOverview,
            OverviewCapacityViewV1 nlOverview, OverviewCapacityViewV1 ssdOverview)
    {

        // Every summed value is passed together with the new combined total, as the existing
        // comment notes, so any share is worked out against the ALL total rather than a per-type
        // total.
        OverviewCapacityViewV1 overviewCapacity = new OverviewCapacityViewV1();

        // sum total capacities
        overviewCapacity
                .setTotalCapacity(fcOverview.getTotalCapacity() + nlOverview.getTotalCapacity() + ssdOverview.getTotalCapacity());

        // sum and calculate % of the remaining allocations using the total capacity
        overviewCapacity.setAllocatedCapacitiesRaw(fcOverview.getAllocatedCapacityRaw()
                + nlOverview.getAllocatedCapacityRaw() + ssdOverview.getAllocatedCapacityRaw(),
                overviewCapacity.getTotalCapacity());
        overviewCapacity.setFailedCapacitiesRaw(
                fcOverview.getFailedCapacityRaw() + nlOverview.getFailedCapacityRaw() + ssdOverview.getFailedCapacityRaw(),
                overviewCapacity.getTotalCapacity());
        overviewCapacity.setFreeCapacitiesRaw(
                fcOverview.getFreeCapacityRaw() + nlOverview.getFreeCapacityRaw() + ssdOverview.getFreeCapacityRaw(),
                overviewCapacity.getTotalCapacity());
        // if unavailable objects then just sum these together
        if (fcOverview.getUnavailableCapacityRaw() != null || nlOverview.getUnavailableCapacityRaw() != null
                || ssdOverview.getUnavailableCapacityRaw() != null)
        {
            // A per-type unavailable value is only set when it was above zero, so null is counted
            // as 0. For example, FC unset, NL 5 and SSD unset give an ALL unavailable value of 5.
            // If all three are unset, ALL stays unset too.
            double unavail = (fcOverview.getUnavailableCapacityRaw() != null
                    ? fcOverview.getUnavailableCapacityRaw().longValue() : 0)
                    + (nlOverview.getUnavailableCapacityRaw() != null ? nlOverview.getUnavailableCapacityRaw().longValue()
                            : 0)
                    + (ssdOverview.getUnavailableCapacityRaw() != null ? ssdOverview.getUnavailableCapacityRaw().longValue()
                            : 0);
            overviewCapacity.setUnavailableCapacitiesRaw(unavail, overviewCapacity.getTotalCapacity());
        }
        return overviewCapacity;
    }

    /**
     * Builds the ALL allocated capacity from the three raw per-type results, in the same way as
     * the overview sum.
     */
    private AllocatedCapacityViewV1 calculateAllAllocatedCapacity(AllocatedCapacityViewV1 fcAllocated,
            AllocatedCapacityViewV1 nlAllocated, AllocatedCapacityViewV1 ssdAllocated)
    {

        AllocatedCapacityViewV1 allocatedCapacity = new AllocatedCapacityViewV1();

        // sum total capacities
        allocatedCapacity
                .setTotalCapacity(fcAllocated.getTotalCapacity() + nlAllocated.getTotalCapacity() + ssdAllocated
                        .getTotalCapacity());

        // sum and calculate % of the remaining allocations using the total capacity
        allocatedCapacity
                .setBlockCapacitiesRaw(
                        fcAllocated.getBlockCapacityRaw() + nlAllocated.getBlockCapacityRaw()
                                + ssdAllocated.getBlockCapacityRaw(),
                        allocatedCapacity.getTotalCapacity());
        allocatedCapacity.setSystemCapacitiesRaw(
                fcAllocated.getSystemCapacityRaw() + nlAllocated.getSystemCapacityRaw() + ssdAllocated.getSystemCapacityRaw(),
                allocatedCapacity.getTotalCapacity());

        // if file services are enabled then include file metrics
        TPDStorageArray array = (TPDStorageArray) this.apiObject;
        // The per-type file values are only filled in under this same check in
        // calculateAllocatedCapacity. The sum reads and unboxes them only when they were set.
        if (TPDApi.getInstance().getFileManager().isFileServicesAllowed(array))
        {
            allocatedCapacity
                    .setFileCapacitiesRaw(
                            fcAllocated.getFileCapacityRaw() + nlAllocated.getFileCapacityRaw()
                                    + ssdAllocated.getFileCapacityRaw(),
                            allocatedCapacity.getTotalCapacity());
        }
        return allocatedCapacity;
    }

    /**
     * Casts each record to TPDCapacity. Records with no device type are never returned for any
     * type, so their capacity is left out of every element, ALL included.
     */
    private List<TPDCapacity> getTypedCapacityObjects(TPDDevType devType)
    {
        List<TPDCapacity> tpdObjects = new ArrayList<TPDCapacity>();
        // A linear scan over all records per call; it runs six times per build, once for each type
        // in each of the two calculations.
        for (TPDBaseObject capOb : systemCapacity)
        {
            TPDCapacity capacityObject = (TPDCapacity) capOb;

            TPDDevType type = capacityObject.getDevType();
            if (type != null)
            {
                if (type.equals(devType))
                {
                    tpdObjects.add(capacityObject);
                }
            }
        }
        return tpdObjects;
    }

    /**
     * Sums the failed, total, allocated, free and unavailable values over all records of one
     * device type, then stores each sum next to the type total.
     */
    private OverviewCapacityViewV1 calculateOverviewCapacity(TPDDevType devType)
    {

        OverviewCapacityViewV1 overviewCapacity = new OverviewCapacityViewV1();

        long failed = 0;
        long total = 0;
        long allocated = 0;
        long free = 0;
        // Unavailable is summed like the others, but it is only stored when the sum is positive.
        long unavailable = 0;

        List<TPDCapacity> tpdObjects = getTypedCapacityObjects(devType);
        for (TPDCapacity capOb : tpdObjects)
        {
            failed += capOb.getFailed();
            total += capOb.getTotal();
            allocated += capOb.getAllocated().getTotal();
            free += capOb.getFree().getTotal();
            unavailable += capOb.getUnavailable();
        }
        overviewCapacity.setTotalCapacity(total);
        overviewCapacity.setFreeCapacitiesRaw(free, total);
        overviewCapacity.setAllocatedCapacitiesRaw(allocated, total);
        overviewCapacity.setFailedCapacitiesRaw(failed, total);
        // leave the "unavailable" capacity unset (null) when there is none
        if (unavailable > 0)
        {
            overviewCapacity.setUnavailableCapacitiesRaw(unavailable, total);
        }

        return overviewCapacity;
    }

    /**
     * Sums allocated space per device type, skipping records or sub-objects that are null.
     * Negative totals count as 0, except file volume totals, which are added as they are.
     */
    private AllocatedCapacityViewV1 calculateAllocatedCapacity(TPDDevType devType)
    {

        AllocatedCapacityViewV1 allocatedCapacity = new AllocatedCapacityViewV1();

        long totalAllocated = 0;
        long system = 0;
        long systemSpareUsed = 0;
        long blockVolCap = 0;
        long fileVolCap = 0;

        List<TPDCapacity> tpdObjects = getTypedCapacityObjects(devType);
        for (TPDCapacity cap : tpdObjects)
        {

            TPDAllocated allocated = cap.getAllocated();
            if (allocated != null)
            {
                // Clamping each record at zero keeps a negative value from lowering the type's
                // total.
                totalAllocated += allocated.getTotal() > 0 ? allocated.getTotal() : 0;

                TPDSystem tpdSys = allocated.getSystem();
                if (tpdSys != null)
                {
                    // Used spare space is summed separately so it can be subtracted from the
                    // system figure below.
                    system += tpdSys.getTotal() > 0 ? tpdSys.getTotal() : 0;
                    systemSpareUsed += (tpdSys.getSpare() != null && tpdSys.getSpare().getUsed() > 0 ? tpdSys.getSpare()
                            .getUsed() : 0);
                }

                TPDVolumes blockVols = allocated.getBlockVolumes();
                if (blockVols != null)
                {
                    blockVolCap += blockVols.getTotal() > 0 ? blockVols.getTotal() : 0;
                }

                TPDVolumes fileVols = allocated.getFileVolumes();
                if (fileVols != null)
                {
                    fileVolCap += fileVols.getTotal();
                }
            }
        }
        allocatedCapacity.setTotalCapacity(totalAllocated);
        // System capacity is reported without used spare. For example, a system total of 100 with
        // 30 spare used gives 70, measured against the type's allocated total.
        allocatedCapacity.setSystemCapacitiesRaw(system - systemSpareUsed, totalAllocated);
        allocatedCapacity.setBlockCapacitiesRaw(blockVolCap, totalAllocated);

        // if file services are enabled then include file metrics
        TPDStorageArray array = (TPDStorageArray) this.apiObject;
        // File capacity is only set when the array allows file services. Otherwise it stays unset,
        // and every later reader of it checks the same condition first.
        if (TPDApi.getInstance().getFileManager().isFileServicesAllowed(array))
        {
            allocatedCapacity.setFileCapacitiesRaw(fileVolCap, totalAllocated);
        }
        return allocatedCapacity;
    }

    /**
     * Converts each allocated capacity in place into the user's unit and decimals. The total is
     * overwritten, while the other values go through their own setters and are read from their raw
     * getters.
     */
    private void applyUserPreferencesAllocatedCapacity(List<AllocatedCapacityViewV1> allocatedCapacities)
    {
        // if file services are enabled then include file metric preference
        TPDStorageArray array = (TPDStorageArray) this.apiObject;
        // Checked once for the whole list, because the file value can only be read when it was set
        // under this condition.
        boolean fileServicesAllowed = TPDApi.getInstance().getFileManager().isFileServicesAllowed(array);

        for (AllocatedCapacityViewV1 allocatedCapacity : allocatedCapacities)
        {
            allocatedCapacity.setTotalCapacity(getUserPreferenceValue(allocatedCapacity.getTotalCapacity()));
            allocatedCapacity.setSystemCapacity(getUserPreferenceValue(allocatedCapacity.getSystemCapacityRaw()));
            allocatedCapacity.setBlockCapacity(getUserPreferenceValue(allocatedCapacity.getBlockCapacityRaw()));
            if (fileServicesAllowed)
            {
                allocatedCapacity.setFileCapacity(getUserPreferenceValue(allocatedCapacity.getFileCapacityRaw()
                        .longValue()));
            }
        }
    }

    /**
     * Converts each overview capacity in place, like the allocated version. The total capacity is
     * overwritten, so it no longer holds the raw figure after this call.
     */
    private void applyUserPreferencesOverviewCapacity(List<OverviewCapacityViewV1> overviewCapacities)
    {
        for (OverviewCapacityViewV1 overviewCapacity : overviewCapacities)
        {
            overviewCapacity.setTotalCapacity(getUserPreferenceValue(overviewCapacity.getTotalCapacity()));
            overviewCapacity.setFreeCapacity(getUserPreferenceValue(overviewCapacity.getFreeCapacityRaw()));
            overviewCapacity.setAllocatedCapacity(getUserPreferenceValue(overviewCapacity.getAllocatedCapacityRaw()));
            overviewCapacity.setFailedCapacity(getUserPreferenceValue(overviewCapacity.getFailedCapacityRaw()));
            // the "unavailable" capacity may be unset (null)
            if (overviewCapacity.getUnavailableCapacityRaw() != null)
            {
                // Only converted when present; a null unavailable value stays null in the output.
                overviewCapacity.setUnavailableCapacity(getUserPreferenceValue(overviewCapacity.getUnavailableCapacityRaw()
                        .longValue()));
            }
        }
    }

    /**
     * Converts a value from CapacityUnit.iB into the user's display unit with the preferred number
     * of decimal places. The result goes through float before being widened back to double, so it
     * only keeps float precision.
     */
    private double getUserPreferenceValue(double value)
    {
        // Retrieve formatted capacity value
        BigDecimal fmtCapacity = PreferencesUtil
                .formatUnitsAndDecimalPlaces(value, CapacityUnit.iB, getCapacityUnit(), getUserPreferenceDecimals());
        return fmtCapacity.floatValue();
    }

    /**
     * Converts from CapacityUnit.iB into GiB with zero decimal places. It is used only for the
     * disk-size label in getDeviceTypeResourceUsages and does not depend on user preferences.
     */
    private double formatGB(long value)
    {
        // Retrieve formatted capacity value
        BigDecimal fmtCapacity = PreferencesUtil
                .formatUnitsAndDecimalPlaces(value, CapacityUnit.iB, CapacityUnit.GiB, 0);
        return fmtCapacity.doubleValue();
    }

    private int getUserPreferenceDecimals()
    {
        // Uses 0 decimals when the preference is absent. A stored value that is not an integer
        // makes Integer.parseInt throw NumberFormatException.
        int decimal = Integer
                .parseInt(UserPreferences.getPreferenceValue("dataformat-capacitydisplay-system-decimals",
                        "0"));
        return decimal;
    }

    @Override
    public List<SystemHistoricalCapacityElementViewV1> getHistoricalCapacity()
    {
        // Returns whatever was last passed to setHistoricalCapacity, or null if nothing was.
        return historicalCapacity;
    }

    @Override
    public void setHistoricalCapacity(List<SystemHistoricalCapacityElementViewV1> historicalCapacity)
    {
        // Keeps the caller's list reference as it is.
        this.historicalCapacity = historicalCapacity;
    }

}
