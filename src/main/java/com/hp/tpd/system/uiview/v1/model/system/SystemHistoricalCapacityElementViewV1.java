/*
 * Mutable holder for one series of historical capacity: two-dimensional long arrays of total and
 * allocated values, a type label, a CapacityUnit and a dataAvailable flag. Jackson writes each
 * field through its getter.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

public class SystemHistoricalCapacityElementViewV1 {
    private long[][] allocated;

    private long[][] total;

    private String type;

    private CapacityUnit capacityUnit;

    /**
     * Boolean wrapper, so it stays null until set, which is distinct from false.
     */
    private Boolean dataAvailable;
    
    public SystemHistoricalCapacityElementViewV1(){}
    
    /**
     * Stores both arrays as given, without copying, and leaves type, unit and dataAvailable null.
     */
    public SystemHistoricalCapacityElementViewV1(long[][] total, long[][] allocated){
    	setTotal(total);
    	setAllocated(allocated);
    }

	@JsonProperty("allocated")
    public long[][] getAllocated() {
        return allocated;
    }

    public void setAllocated(long[][] allocated) {
        this.allocated = allocated;
    }
	
	@JsonProperty("total")
	public long[][] getTotal() {
		return total;
	}

	public void setTotal(long[][] total) {
		this.total = total;
	}

	@JsonProperty("type")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@JsonProperty("capacityUnit")
	public CapacityUnit getCapacityUnit() {
		return capacityUnit;
	}

	public void setCapacityUnit(CapacityUnit capacityUnit) {
		this.capacityUnit = capacityUnit;
	}
	
	@JsonProperty("dataAvailable")
    public Boolean getDataAvailable() {
		return dataAvailable;
	}

	public void setDataAvailable(Boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}

}
