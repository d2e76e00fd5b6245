/*
 * Adds disk overview fields to the system model: free slots, available expansion drives, disk
 * counts per type as a JSON object, capacity per node pair as an array, and the model series.
 */
package com.hp.tpd.system.uiview.v1.model.physicaldisk;

import com.hp.tpd.system.uiview.v1.model.controllernode.NodePairDiskViewV1;
import com.hp.tpd.system.web.v1.model.SystemV1;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public interface DiskOverviewV1 extends SystemV1 {

	/**
	 * A boxed Integer, so a missing count can be null.
	 */
	@JsonProperty("numFreeSlots")
	public Integer getFreeSlots();

	@JsonProperty("numAvailableExpansionDrives")
	public Integer getAvailableExpansionDrives();

	@JsonProperty("numDisksByType")
	public Map<String, Integer> getDiskCountByType();

	@JsonProperty("nodeCapacity")
	public List<NodePairDiskViewV1> getNodeCapacity();

	@JsonProperty("modelSeries")
	public String getModelSeries();

}
