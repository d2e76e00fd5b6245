/*
 * JSON contract for one resource's capacity: a text label, total, free and used amounts,
 * percentages and a capacity unit.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

public interface ResourceUsageViewV1 {

	@JsonProperty("text")
	String getText();

	/**
	 * These amounts are primitive doubles, so they serialize as numbers and are never null.
	 */
	@JsonProperty("total")
	double getTotal();

	@JsonProperty("free")
	double getFree();

	@JsonProperty("used")
	double getUsed();

	@JsonProperty("percentUsed")
	double getPercentUsed();

	@JsonProperty("percentFree")
	double getPercentFree();

	@JsonProperty("capacityUnit")
	CapacityUnit getCapacityUnit();

	/**
	 * Boolean allows null as well as true or false, and the setter lets a caller mark availability
	 * after the other values are filled.
	 */
	@JsonProperty("dataAvailable")
	Boolean getDataAvailable();

	void setDataAvailable(Boolean dataAvailable);

}
