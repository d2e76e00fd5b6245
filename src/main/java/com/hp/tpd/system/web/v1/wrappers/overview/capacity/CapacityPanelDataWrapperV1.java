/*
 * Builds the data for the capacity overview panel from one or more storage arrays, in the shape
 * chosen by the display option fixed at construction. updateForArrays walks the given system WWNs.
 * For the two capacity options, each array's per-device-type capacities and RAID allocation ratios
 * are fetched and folded either into a per-system list, where each system holds a device-type map,
 * or into a panel-wide device-type map, where each device type holds a system map. The
 * host-configuration option instead collects one host entry per array. The fold methods accumulate
 * into this instance's fields, so calls for several arrays merge, and the worst state per array
 * becomes the panel's overall state.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.provisioning.intercomm.VolumeCommunicator;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationByDeviceTypeWrapperV1;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.web.v1.client.capacity.CapacityHelper;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityByDeviceTypeV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityBySystemV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityPanelDataV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.system.web.v1.model.overview.capacity.HostConfigurationV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.provisioning.TPDRaid;
import com.tpd.inform.datastore.immutable.IList;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

public class CapacityPanelDataWrapperV1 extends BaseGetWrapper<CapacityPanelDataWrapperV1>
        implements CapacityPanelDataV1 {

    private DisplayOptionMenuEnum displayOption = null;
    private CapacityUnit volumeCapacityDisplayUnit = null;
    /**
     * Starts as UNKNOWN and is replaced only by a per-array state that worseThan reports as worse.
     */
    private OverallState overallState = OverallState.UNKNOWN;
    /**
     * Keyed by device-type string and filled only by updateCapacityByDeviceType. It stays null
     * until that method first runs, and getCapacityByDeviceType then reports null.
     */
    private Map<String, CapacityByDeviceTypeV1> capacityByDeviceTypes = null;
    /**
     * Null until updateCapacityBySystem first runs. Each call appends one entry, so processing the
     * same WWN twice gives two entries.
     */
    private List<CapacityBySystemV1> capacityBySystems = null;
    /**
     * Starts empty and is filled only by updateHostDataForArray, one entry per array.
     */
    private List<HostConfigurationV1> hostConfiguration = new ArrayList<HostConfigurationV1>();

    public CapacityPanelDataWrapperV1(CapacityUnit volumeCapacityDisplayUnit,
            DisplayOptionMenuEnum displayOption) {
        this.volumeCapacityDisplayUnit = volumeCapacityDisplayUnit;
        this.displayOption = displayOption;
    }

    @Override
    public void updateForArrays(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs,
            List<String> systemWWNs, Boolean thinOnly, String raidLevel, TimeRange timeRange)
            throws BaseException {

        // displayOption must be non-null here, since a switch on a null enum reference throws
        // NullPointerException.
        switch(displayOption) {
        case CAP_SYSTEM_CAPACITY:
        case CAP_DISK_CAPACITY:
            for (String systemWWN : systemWWNs) {
                // Each array's BaseException is handed to
                // SessionCommunicator.ignoreForbiddenException inside the loop rather than leaving
                // the loop directly.
                try {
                    OverallState arrayState = updateForArray(requestURI, sessionToken, prefs, systemWWN,
                            thinOnly, raidLevel);
                    // A null state from an array leaves overallState unchanged.
                    if (arrayState != null) {
                        if (arrayState.worseThan(overallState)) {
                            overallState = arrayState;
                        }
                    }
                } catch (BaseException ex) {
                    SessionCommunicator.ignoreForbiddenException(ex);
                }
            }
            break;
        case CAP_HOST_CONFIGURATION:
            // This branch has no per-array catch, so an exception from any array propagates and
            // stops the remaining arrays.
            for (String systemWWN : systemWWNs) {
                updateHostDataForArray(requestURI, sessionToken, prefs, systemWWN);
            }
            break;
        default:
            break;
        }
    }

    private void updateHostDataForArray(URI requestURI, String sessionToken,
            List<PreferenceWrapperV1> prefs, String systemWWN) throws BaseException {

		// Looks the array up by WWN alone; the request URI and session are used only in the host
		// wrapper's own update.
		TPDStorageArray system = SystemUtil.getStorageArray(systemWWN);
        HostConfigurationWrapperV1 hostInfo = new HostConfigurationWrapperV1(system);
		hostInfo.updateForArray(requestURI, sessionToken, prefs, systemWWN);
		// Relative link to the node-port view for this one system; the WWN is inserted into the
		// query string as is.
		String systemNodePortUri = new String("/system/REST/viewservice/overview/capacity"
				+ "/nodeport?selectedSystems=" + systemWWN +
				"&displayOption=" + DisplayOptionMenuEnum.CAP_HOST_CONFIGURATION);
		hostInfo.setSystemNodePortUri(systemNodePortUri);
		this.hostConfiguration.add(hostInfo);
	}

    /**
     * Returns one CapacityHelper per capacity record the array reports. Each combines the record's
     * raw total, allocated and free figures with provisioning figures from the volume allocation
     * for the matching device type. A null capacity list gives an empty list, and a TPDException
     * is rethrown wrapped in a BaseException.
     */
    public List<CapacityHelper> getSystemCapacity(URI requestURI, String sessionToken,
            String systemWWN, boolean thinOnly) throws BaseException {

        List<CapacityHelper> wrappers = new ArrayList<CapacityHelper>();
        try {
            TPDStorageArray array = SystemUtil.getAccessibleSystem(requestURI, sessionToken, systemWWN);
            IList<TPDCapacity> systemCapacity =
                    TPDApi.getInstance().getArrayManager().getSystemCapacity(array);
            if (systemCapacity == null) {
                return Collections.emptyList();
            }
            Map<String, VolumeAllocationByDeviceTypeWrapperV1> map = VolumeCommunicator
                    .getVolumeAllocationByDeviceType(requestURI, sessionToken, systemWWN, thinOnly);
            for (TPDCapacity capacity : systemCapacity) {
                CapacityHelper capacityWrapper = new CapacityHelper();
                // Capacity records and allocation entries are matched by the device-type string
                // from WrapperUtil.getDeviceType. A record with no matching allocation entry
                // leaves the provisioned, reserved and savings fields unset.
                VolumeAllocationByDeviceTypeWrapperV1 alloc =
                        map.get(WrapperUtil.getDeviceType(capacity.getDevType()));
                if (alloc != null) {
                    Long provisioned = alloc.getVirtual();
                    Long totalReserved = alloc.getTotal();
                    // Savings is virtual minus reserved, floored at zero. For example, provisioned
                    // 500 and reserved 200 give 300, while provisioned 200 and reserved 500 give
                    // 0. Both Longs are unboxed here, so neither may be null.
                    Long savings = provisioned > totalReserved ? provisioned - totalReserved : 0;
                    capacityWrapper.setProvisionedMiB(WrapperUtil.getValueInMiB(provisioned));
                    capacityWrapper.setTotalReservedMiB(WrapperUtil.getValueInMiB(totalReserved));
                    capacityWrapper.setSavingsMiB(WrapperUtil.getValueInMiB(savings));
                }
                capacityWrapper.setTotalMiB(WrapperUtil.getValueInMiB(capacity.getTotal()));
                capacityWrapper.setAllocatedMiB(WrapperUtil.getValueInMiB(capacity.getAllocated().getTotal()));
                capacityWrapper.setFreeMiB(WrapperUtil.getValueInMiB(capacity.getFree().getTotal()));
                capacityWrapper.setDeviceType(WrapperUtil.getDeviceType(capacity.getDevType()));
                wrappers.add(capacityWrapper);
            }
            return wrappers;
        } catch (TPDException ex) {
            throw new BaseException(ex);
        }
    }

    /**
     * Adds one CapacityBySystemWrapperV1 for the WWN and returns the worst state among its parts.
     * The record whose device type equals the UNKNOWN type string is added to the system entry
     * itself. Every other device type gets a CapacityByDeviceTypeHelper in the system's own map,
     * created the first time that type is seen and incremented on each later record.
     */
    public OverallState updateCapacityBySystem(String systemWWN, String raidType,
            Map<String, Double> volumeAllocationRatios, List<CapacityHelper> capacities)
            throws BaseException {
        // Returned unchanged when no part is worse than UNKNOWN, for example when capacities is
        // empty.
        OverallState worstState = OverallState.UNKNOWN;

        CapacityBySystemWrapperV1 capacityBySystem =
                new CapacityBySystemWrapperV1(systemWWN, volumeCapacityDisplayUnit,
                        raidType, volumeAllocationRatios);
        // The system-level historical link uses the UNKNOWN device-type string as its device type.
        String systemHistoricalUri = new String("/system/REST/viewservice/overview/capacity"
            	+ "/historical" + "?selectedSystems=" + systemWWN +
            	"&displayOption=" + DisplayOptionMenuEnum.CAP_SYSTEM_CAPACITY +
            	"&deviceType=" + WrapperUtil.getDeviceType(TPDDevType.UNKNOWN));
        capacityBySystem.setHistoricalUri(systemHistoricalUri);
        for (CapacityHelper capacity : capacities) {
            if (capacity.getDeviceType().equals(WrapperUtil.getDeviceType(TPDDevType.UNKNOWN))) {
                capacityBySystem.incrementCapacity(capacity);
                capacityBySystem.setDeviceType(capacity.getDeviceType());
                if(capacityBySystem.getOverallState().worseThan(worstState)) {
                    worstState = capacityBySystem.getOverallState();
                }
                // Skips the device-type map so the UNKNOWN-type record is counted only on the
                // system entry.
                continue;
            }

            Map<String, CapacityByDeviceTypeV1> capacityByDeviceTypeMap = capacityBySystem.getCapacityByDeviceTypeMap();
            if (capacityByDeviceTypeMap == null) {
                capacityByDeviceTypeMap = new HashMap<String, CapacityByDeviceTypeV1>();
                capacityBySystem.setCapacityByDeviceTypeMap(capacityByDeviceTypeMap);
            }

            // The cast holds because every value in this map is a CapacityByDeviceTypeHelper
            // created below. A value of another CapacityByDeviceTypeV1 type would throw
            // ClassCastException.
            CapacityByDeviceTypeHelper capacityByDeviceType = (CapacityByDeviceTypeHelper) capacityByDeviceTypeMap.get(capacity.getDeviceType());
            if (capacityByDeviceType == null) {
                capacityByDeviceType =
                        new CapacityByDeviceTypeHelper(volumeCapacityDisplayUnit,
                                raidType, volumeAllocationRatios);
                capacityByDeviceType.setSystemName(systemWWN);
                String deviceTypeHistoricalUri = new String("/system/REST/viewservice/overview/capacity"
                	+ "/historical" + "?selectedSystems=" + systemWWN + 
                	"&displayOption=" + DisplayOptionMenuEnum.CAP_SYSTEM_CAPACITY +
                	"&deviceType=" + capacity.getDeviceType());
                capacityByDeviceType.setHistoricalUri(deviceTypeHistoricalUri);
                capacityByDeviceTypeMap.put(capacity.getDeviceType(), capacityByDeviceType);
            }
            capacityByDeviceType.incrementCapacity(capacity);
            capacityByDeviceType.setDeviceType(capacity.getDeviceType());
            if (capacityByDeviceType.getOverallState().worseThan(worstState)) {
                worstState = capacityByDeviceType.getOverallState();
            }
        }
        // Created lazily. The system entry is appended even when capacities is empty.
        if (capacityBySystems == null) {
        	capacityBySystems = new ArrayList<CapacityBySystemV1>();
        }
        capacityBySystems.add(capacityBySystem);
        return worstState;
    }

    /**
     * Merges one system's records into the panel-wide device-type map, so calls for several
     * systems sum each device type across arrays. Each device type also keeps a per-system
     * breakdown keyed by WWN. Records of the UNKNOWN device type are skipped. Returns the worst
     * device-type state seen, or null when every record was skipped or the list was empty.
     */
    public OverallState updateCapacityByDeviceType(String systemWWN, String raidType,
            Map<String, Double> volumeAllocationRatios, List<CapacityHelper> capacities)
            throws BaseException {
        OverallState worstState = null;
        if (capacityByDeviceTypes == null) {
        	capacityByDeviceTypes = new HashMap<String, CapacityByDeviceTypeV1>();
        }

        for (CapacityHelper capacity : capacities) {
            if (capacity.getDeviceType().equals(WrapperUtil.getDeviceType(TPDDevType.UNKNOWN))) {
                continue;
            }
            CapacityByDeviceTypeHelper capacityByDeviceType = (CapacityByDeviceTypeHelper) capacityByDeviceTypes.get(capacity.getDeviceType());
            if (capacityByDeviceType == null) {
                capacityByDeviceType =
                        new CapacityByDeviceTypeHelper(volumeCapacityDisplayUnit,
                                raidType, volumeAllocationRatios);
                capacityByDeviceTypes.put(capacity.getDeviceType(), capacityByDeviceType);
                // The device-type link carries no selectedSystems because this entry spans all
                // systems. It is built once, when the entry is first created.
                String deviceTypeHistoricalUri = new String("/system/REST/viewservice/overview/capacity"
                    	+ "/historical" + "?" +  
                    	"displayOption=" + DisplayOptionMenuEnum.CAP_DISK_CAPACITY +
                    	"&deviceType=" + capacity.getDeviceType());
                capacityByDeviceType.setHistoricalUri(deviceTypeHistoricalUri);
            }
            capacityByDeviceType.incrementCapacity(capacity);
            capacityByDeviceType.setDeviceType(capacity.getDeviceType());
            // The helper may already hold totals from earlier arrays, so this state reflects every
            // array merged so far, not only this one.
            if(capacityByDeviceType.getOverallState().worseThan(worstState)) {
                worstState = capacityByDeviceType.getOverallState();
            }

            Map<String, CapacityBySystemV1> capacityBySystemMap = capacityByDeviceType.getCapacityBySystemMap();
            if (capacityBySystemMap == null) {
                capacityBySystemMap = new HashMap<String, CapacityBySystemV1>();
                capacityByDeviceType.setCapacityBySystemMap(capacityBySystemMap);
            }

            // Keyed by WWN, so a repeated call for the same system adds into the existing
            // per-system entry instead of creating a new one.
            CapacityBySystemWrapperV1 capacityBySystem = (CapacityBySystemWrapperV1) capacityBySystemMap.get(systemWWN);
            if (capacityBySystem == null) {
                capacityBySystem =
                        new CapacityBySystemWrapperV1(systemWWN, volumeCapacityDisplayUnit,
                        		raidType, volumeAllocationRatios);
                capacityByDeviceType.getCapacityBySystemMap().put(systemWWN, capacityBySystem);
                String systemHistoricalUri = new String("/system/REST/viewservice/overview/capacity"
                    	+ "/historical" + "?selectedSystems=" + systemWWN + 
                    	"&displayOption=" + DisplayOptionMenuEnum.CAP_DISK_CAPACITY +
                    	"&deviceType=" + capacity.getDeviceType());
                capacityBySystem.setHistoricalUri(systemHistoricalUri);
            }
            capacityBySystem.incrementCapacity(capacity);
            capacityBySystem.setDeviceType(capacity.getDeviceType());
        }
        return worstState;
    }

    /**
     * Fetches capacities and RAID allocations for one array, turns the allocations into ratios,
     * and passes both to one of the two fold methods. Any option other than CAP_DISK_CAPACITY,
     * including CAP_HOST_CONFIGURATION, takes the per-system path.
     */
    public OverallState updateForArray(URI requestURI, String sessionToken,
            List<PreferenceWrapperV1> prefs, String systemWWN, Boolean thinOnly,
            String raidType) throws BaseException {

        List<CapacityHelper> capacities =
                getSystemCapacity(requestURI, sessionToken, systemWWN, thinOnly);
        Map<String, VolumeAllocationWrapperV1> map =
                VolumeCommunicator.getVolumeAllocationByRaid(requestURI, sessionToken, systemWWN,
                        thinOnly);
        Map<String, Double> volumeAllocationRatios = getAllocationRatios(map);

        if(displayOption.equals(DisplayOptionMenuEnum.CAP_DISK_CAPACITY)) {
            return updateCapacityByDeviceType(systemWWN, raidType, volumeAllocationRatios,
                    capacities);
        } else {
            return updateCapacityBySystem(systemWWN, raidType, volumeAllocationRatios, capacities);
        }
    }

    /**
     * Maps each RAID type string to its share of the total stored under the UNKNOWN RAID key. For
     * example, with 1000 under that key, a RAID type totalling 250 maps to 0.25. The map must
     * contain that key, and each other entry's total must be non-null for unboxing. A null overall
     * total gives an empty result, and a zero overall total gives Infinity or NaN ratios.
     */
    private Map<String, Double> getAllocationRatios(Map<String, VolumeAllocationWrapperV1> map) {
        String allRaidType = WrapperUtil.getRaid(TPDRaid.UNKNOWN);
        Map<String, Double> volumeAllocationRatios = new Hashtable<String, Double>();
        Long allRaidTotal = map.get(allRaidType).getTotal();
        if (allRaidTotal != null) {
            for (VolumeAllocationWrapperV1 allocation : map.values()) {
                if (allocation.getRaidType().equals(allRaidType)) {
                    // The overall entry is left out of the ratios; otherwise it would map to 1.0.
                    continue;
                }
                volumeAllocationRatios.put(allocation.getRaidType(), (double) allocation.getTotal()
                        / (double) allRaidTotal);
            }
        }
        return volumeAllocationRatios;
    }

    @Override
    public DisplayOptionMenuEnum getDisplayOption() {
        return displayOption;
    }

    @Override
    public CapacityUnit getVolumeCapacityDisplayUnit() {
        return volumeCapacityDisplayUnit;
    }

    @Override
    public List<HostConfigurationV1> getHostConfiguration() {
        return hostConfiguration;
    }

    @Override
    public OverallState getOverallState() {
        return overallState;
    }

    /**
     * Builds a new list from the map values on every call, in HashMap iteration order, which is
     * unspecified. Returns null if no device-type data was ever added.
     */
    @Override
    public List<CapacityByDeviceTypeV1> getCapacityByDeviceType() {
        if (capacityByDeviceTypes == null) {
            return null;
        }
        List<CapacityByDeviceTypeV1> wrappers = new ArrayList<CapacityByDeviceTypeV1>();
        for (CapacityByDeviceTypeV1 wrapper : capacityByDeviceTypes.values()) {
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    /**
     * Serialized under the JSON name capacityBySystem. Returns the internal list itself, which is
     * null until updateCapacityBySystem runs.
     */
    @Override
    @JsonProperty("capacityBySystem")
    public List<CapacityBySystemV1> getCapacityBySystem() {
        return capacityBySystems;
    }

    /**
     * Returns 0 for equal objects and otherwise orders by hash code, so unequal objects with
     * matching hash codes also compare as 0.
     */
    @Override
    public int compareTo(CapacityPanelDataWrapperV1 o) {
        if(this.equals(o)) {
            return 0;
        }
        return new Integer(hashCode()).compareTo(o.hashCode());
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayOption,
                volumeCapacityDisplayUnit,
                overallState,
                capacityByDeviceTypes,
                capacityBySystems,
                hostConfiguration);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CapacityPanelDataWrapperV1 other = (CapacityPanelDataWrapperV1) obj;
        if (capacityByDeviceTypes == null) {
            if (other.capacityByDeviceTypes != null) {
                return false;
            }
        } else if (!capacityByDeviceTypes.equals(other.capacityByDeviceTypes)) {
            return false;
        }
        if (capacityBySystems == null) {
            if (other.capacityBySystems != null) {
                return false;
            }
        } else if (!capacityBySystems.equals(other.capacityBySystems)) {
            return false;
        }
        return new EqualsBuilder()
                .append(displayOption, other.displayOption)
                .append(volumeCapacityDisplayUnit, other.volumeCapacityDisplayUnit)
                .append(overallState, other.overallState)
                .isEquals();
    }
}
