/*
 * Mutable JSON row for one device type's capacity, with total, free, allocated and allocated
 * percentage; callers fill it through the setters and Jackson reads the annotated getters.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.summary.FooterSummarize;
import com.hp.tpd.share.summary.FooterTotalSummarizer;
import com.tpd.inform.data.base.TPDDevType;

import org.codehaus.jackson.annotate.JsonProperty;

public class CageCapacitySummaryViewV1 {

	private TPDDevType type;
	/**
	 * Float fields default to 0 until a setter runs.
	 */
	private float total;
	private float free;
	private float allocated;
	private float allocatedPct;

	@JsonProperty("type")
	public TPDDevType getType() {
		return type;
	}

	public void setType(TPDDevType type) {
		this.type = type;
	}

	@JsonProperty("total")
	@FooterSummarize(using = FooterTotalSummarizer.class)
	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	@JsonProperty("free")
	@FooterSummarize(using = FooterTotalSummarizer.class)
	public float getFree() {
		return free;
	}

	public void setFree(float free) {
		this.free = free;
	}

	@JsonProperty("allocated")
	@FooterSummarize(using = FooterTotalSummarizer.class)
	public float getAllocated() {
		return allocated;
	}

	public void setAllocated(float allocated) {
		this.allocated = allocated;
	}

	/**
	 * The percentage is stored as given and is not computed from allocated and total here, so the
	 * caller must keep it in step; for example, allocated 250 of total 1000 should be set as 25.
	 */
	@JsonProperty("allocated_percentage")
	public float getAllocatedPercentage() {
		return allocatedPct;
	}

	public void setAllocatedPercentage(float allocatedPct) {
		this.allocatedPct = allocatedPct;
	}

}
