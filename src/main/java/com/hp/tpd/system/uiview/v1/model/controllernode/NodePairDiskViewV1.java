/*
 * JSON contract for a node pair's drive and cage counts, where each getter is published under a
 * "num…" or "max…" key rather than its bean name.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import org.codehaus.jackson.annotate.JsonProperty;

public interface NodePairDiskViewV1 {
	@JsonProperty("nodePairName")
	String getNodePairName();

	/**
	 * Boxed Integer types let any count be null instead of defaulting to zero.
	 */
	@JsonProperty("numCages")
	Integer getCageCount();

	@JsonProperty("numDisks")
	Integer getDiskCount();

	@JsonProperty("numFreeSlots")
	Integer getFreeSlots();

	@JsonProperty("numAvailableExpansionDrives")
	Integer getAvailableExpansionDrives();

	@JsonProperty("numAvailableExpansionCages")
	Integer getAvailableExpansionCages();

	@JsonProperty("maxPossibleCages")
	Integer getMaxPossibleCages();
}
