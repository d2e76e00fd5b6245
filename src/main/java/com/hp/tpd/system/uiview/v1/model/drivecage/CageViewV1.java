/*
 * Extends the cage model with the display fields for one cage row: its identity, disk counts by
 * type, a capacity summary per disk type and text labels, each under the JSON key named in its
 * annotation.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.summary.FooterSummarize;
import com.hp.tpd.share.summary.FooterTotalSummarizer;
import com.hp.tpd.system.web.v1.model.cage.CageV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CageViewV1 extends CageV1 {
	@JsonProperty("systemName")
	public String getSystemName();

	@JsonProperty("systemType")
	public String getSystemType();

	@JsonProperty("cageID")
	public long getCageID();

	@JsonProperty("cageName")
	public String getCageName();

	@JsonProperty("model")
	public String getModel();

	@JsonProperty("typeAndFormFactor")
	public String getTypeAndFormFactor();

	/**
	 * Keys mix snake_case, such as speed_text, with camelCase, and clients must read them exactly
	 * as annotated, since renaming a method does not change its key.
	 */
	@JsonProperty("speed_text")
	public String getSpeedText();

	/**
	 * The five count getters are the only members here tagged with FooterTotalSummarizer; the
	 * capacity summaries and text fields have no footer summary.
	 */
	@JsonProperty("disks_count")
	@FooterSummarize(using=FooterTotalSummarizer.class)
	public int getDisksCount();

	@JsonProperty("ssd_count")
	@FooterSummarize(using=FooterTotalSummarizer.class)
	public int getSSDCount();

	@JsonProperty("fc_count")
	@FooterSummarize(using=FooterTotalSummarizer.class)
	public int getFCCount();

	@JsonProperty("nl_count")
	@FooterSummarize(using=FooterTotalSummarizer.class)
	public int getNLCount();

	@JsonProperty("free_count")
	@FooterSummarize(using=FooterTotalSummarizer.class)
	public int getFreeCount();

	@JsonProperty("fcCapacitySummary")
	public CageCapacitySummaryViewV1 getFCCapacitySummary();

	@JsonProperty("nlCapacitySummary")
	public CageCapacitySummaryViewV1 getNLCapacitySummary();

	@JsonProperty("ssdCapacitySummary")
	public CageCapacitySummaryViewV1 getSSDCapacitySummary();

	/**
	 * Daisy Chain Text
	 */

	@JsonProperty("daisyChainText")
	public String getDaisyChainedText();
	
	@JsonProperty("max_locate_time_in_secs")
	public int getMaxLocateTimeInSecs();
}
