/*
 * Holds capacity figures for one device type with a per-system breakdown, reusing the display
 * unit, RAID type and allocation ratios kept by CapacityHelper. The owner fills the breakdown
 * through setCapacityBySystemMap, and getCapacityBySystem flattens it into a list for the view.
 * WWN and name are set together through setSystemName.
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

public class CapacityByDeviceTypeHelper extends CapacityHelper implements CapacityByDeviceTypeV1 {
	private String systemWWN = null;
    private String systemName = null;
	private String historicalUri = null;
    private Map<String, CapacityBySystemV1> capacityBySystem = null;
    
	public CapacityByDeviceTypeHelper() {
		super();
	}

	public CapacityByDeviceTypeHelper(CapacityUnit displayUnit, String raidType, Map<String, Double> volumeAllocationRatios) {
		super(displayUnit, raidType, volumeAllocationRatios);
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
		// The WWN must be stored first because the lookup reads it back through getSystemWWN; each
		// call queries the TPDApi singleton again.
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
	public List<CapacityBySystemV1> getCapacityBySystem() {
	    // A missing map gives null rather than an empty list; otherwise a new list is built in the
	    // map's iteration order.
	    if (capacityBySystem == null) return null;
	    
	    List<CapacityBySystemV1> wrappers = new ArrayList<>();
	    	    
	    for (CapacityBySystemV1 cbs: this.capacityBySystem.values()) {
	    	wrappers.add(cbs);
	    }
	    
	    return wrappers;
	}
	
	public Map<String, CapacityBySystemV1> getCapacityBySystemMap() {
		return capacityBySystem;
	}


	public void setCapacityBySystemMap(Map<String, CapacityBySystemV1> capacityBySystem) {
		// Keeps the caller's map by reference, so later changes to it show through both getters.
		this.capacityBySystem = capacityBySystem;
	}

    @Override
	public int hashCode() {
	    // Only the URI and the per-system map take part, matching equals; WWN, name and
	    // CapacityHelper fields are ignored, so helpers for different systems can compare equal.
	    return Objects.hash(historicalUri, capacityBySystem);
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == null)
			return false;

		if (obj == this)
			return true;

		if (obj.getClass() != getClass())
			return false;

		CapacityByDeviceTypeHelper cdt = (CapacityByDeviceTypeHelper) obj;

		return new EqualsBuilder().append(this.historicalUri, cdt.historicalUri).append(this.capacityBySystem, cdt.capacityBySystem).isEquals();

	}
}
