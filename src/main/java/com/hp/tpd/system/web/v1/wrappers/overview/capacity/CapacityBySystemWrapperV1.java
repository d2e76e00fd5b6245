/*
 * Holds capacity figures for one storage system with a per-device-type breakdown, the reverse
 * nesting of CapacityByDeviceTypeHelper. Both constructors take the system WWN and resolve its
 * name at once through setSystemName; the longer one also passes display unit, RAID type and
 * allocation ratios to CapacityHelper. The breakdown map is supplied later through
 * setCapacityByDeviceTypeMap and flattened into a list by getCapacityByDeviceType.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.web.v1.client.capacity.CapacityHelper;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityByDeviceTypeV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityBySystemV1;
import com.tpd.inform.api.TPDApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class CapacityBySystemWrapperV1 extends CapacityHelper implements CapacityBySystemV1 {

    private String systemWWN = null;
    private String systemName = null;
    private String historicalUri = null;
    private Map<String, CapacityByDeviceTypeV1> capacityByDeviceType = null;

    /**
     * The system name is looked up from the WWN during construction.
     */
    public CapacityBySystemWrapperV1(String systemWWN) {
        super();
        setSystemName(systemWWN);
    }

    public CapacityBySystemWrapperV1(String systemWWN, CapacityUnit displayUnit, String raidType, Map<String, Double> volumeAllocationRatios) {
        super(displayUnit, raidType, volumeAllocationRatios);
        setSystemName(systemWWN);
    }

    @Override
    public String getSystemWWN() {
        return systemWWN;
    }

    @Override
    public String getSystemName() {
        return systemName;
    }

    // stores the WWN and resolves the system name from it
    public void setSystemName(String wwn) {
        systemWWN = wwn;
        // Assigning the WWN first matters because the lookup reads it back through getSystemWWN;
        // each call queries the TPDApi singleton again.
        systemName = TPDApi.getInstance().getArrayName(getSystemWWN());
    }

    @Override
    public String getHistoricalUri() {
        return historicalUri;
    }

    public void setHistoricalUri(String historicalUri) {
        this.historicalUri = historicalUri;
    }

    @Override
    public List<CapacityByDeviceTypeV1> getCapacityByDeviceType() {
        // A null map gives null; otherwise a fresh list in map iteration order, so edits to the
        // list never reach the map.
        if (capacityByDeviceType == null) return null;

        List<CapacityByDeviceTypeV1> wrappers = new ArrayList<>();

        for (CapacityByDeviceTypeV1 cdt: this.capacityByDeviceType.values()) {
            wrappers.add(cdt);
        }

        return wrappers;
    }

    public Map<String, CapacityByDeviceTypeV1> getCapacityByDeviceTypeMap() {
        return capacityByDeviceType;
    }

    public void setCapacityByDeviceTypeMap(Map<String, CapacityByDeviceTypeV1> capacityByDeviceType) {
        // Stores the caller's map by reference, so later changes to it appear through both
        // getters.
        this.capacityByDeviceType = capacityByDeviceType;
    }

    @Override
    public int hashCode() {
        // Unlike CapacityByDeviceTypeHelper, the resolved name takes part but the WWN does not, so
        // wrappers whose WWNs resolve to the same name, with equal URI and map, are equal; equals
        // uses the same three fields.
        return Objects.hash(systemName, historicalUri, capacityByDeviceType);
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) return false;
        if (obj == this) return true;
        // Exact class comparison means a subclass instance is never equal to this one.
        if (obj.getClass() != getClass()) return false;

        CapacityBySystemWrapperV1 rhs = (CapacityBySystemWrapperV1) obj;

        return new EqualsBuilder()
            .append(this.systemName, rhs.systemName)
            .append(this.historicalUri, rhs.historicalUri)
            .append(this.capacityByDeviceType, rhs.capacityByDeviceType)
            .isEquals();
    }
}
