/*
 * Holds one capacity summary row as plain mutable fields, each amount paired with a percentage,
 * and Jackson writes it through the annotated getters. Nothing derives a percentage from its
 * amount or from total, so callers set both halves with the setters. Total and the four amount
 * getters are marked for footer summarization with FooterTotalSummarizer. The percentage and
 * threshold getters carry no such mark. Two fixed threshold values travel with every row.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.summary.FooterSummarize;
import com.hp.tpd.share.summary.FooterTotalSummarizer;

import org.codehaus.jackson.annotate.JsonProperty;

public class SystemCapacitySummaryViewV1 {
	private String type;
	private double total;
	private double free;
	private double freePct;
	private double allocated;
	private double allocatedPct;
	private double failed;
	private double failedPct;
	private double unavailable;
	private double unavailablePct;
	/**
	 * Has no setter and is never reassigned, so each instance carries 0.85 and sends it as
	 * firstThreshholdPercentage.
	 */
	private double YELLOW_PERCENT_THRESHHOLD = .85;
	/**
	 * Likewise fixed at 0.95 for every instance and sent as secondThreshholdPercentage.
	 */
	private double RED_PERCENT_THRESHHOLD = .95;
	
	@JsonProperty("type")
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	@JsonProperty("total")
    @FooterSummarize(using = FooterTotalSummarizer.class)
	public double getTotal() {
		return total;
	}
	
	public void setTotal(double total) {
		this.total = total;
	}
	
	@JsonProperty("free")
    @FooterSummarize(using = FooterTotalSummarizer.class)
	public double getFree() {
		return free;
	}
	
	public void setFree(double free) {
		this.free = free;
	}
	
	/**
	 * The JSON key comes from the annotation, not the field, so freePct can be renamed without
	 * changing the output; the same holds for the other percentage pairs.
	 */
	@JsonProperty("freePercentage")
	public double getFreePercentage() {
		return freePct;
	}
	
	public void setFreePercentage(double freePct) {
		this.freePct = freePct;
	}
	
	@JsonProperty("allocated")
    @FooterSummarize(using = FooterTotalSummarizer.class)
	public double getAllocated() {
		return allocated;
	}
	
	public void setAllocated(double allocated) {
		this.allocated = allocated;
	}
	
	@JsonProperty("allocatedPercentage")
	public double getAllocatedPercentage() {
		return allocatedPct;
	}
	
	public void setAllocatedPercentage(double allocatedPct) {
		this.allocatedPct = allocatedPct;
	}
	
	@JsonProperty("failed")
    @FooterSummarize(using = FooterTotalSummarizer.class)
	public double getFailed() {
		return failed;
	}
	
	public void setFailed(double failed) {
		this.failed = failed;
	}
	
	@JsonProperty("failedPercentage")
	public double getFailedPercentage() {
		return failedPct;
	}
	
	public void setFailedPercentage(double failedPct) {
		this.failedPct = failedPct;
	}
	
	@JsonProperty("unavailable")
    @FooterSummarize(using = FooterTotalSummarizer.class)
	public double getUnavailable() {
		return unavailable;
	}
	
	public void setUnavailable(double unavailable) {
		this.unavailable = unavailable;
	}
	
	@JsonProperty("unavailablePercentage")
	public double getUnavailablePercentage() {
		return unavailablePct;
	}
	
	public void setUnavailablePercentage(double unavailablePct) {
		this.unavailablePct = unavailablePct;
	}
	
	@JsonProperty("firstThreshholdPercentage")
	public double getFirstThreshholdPercent() {
		return YELLOW_PERCENT_THRESHHOLD;
	}
	
	@JsonProperty("secondThreshholdPercentage")
	public double getSecondThreshholdPercent() {
		return RED_PERCENT_THRESHHOLD;
	}
	
	
	
}
