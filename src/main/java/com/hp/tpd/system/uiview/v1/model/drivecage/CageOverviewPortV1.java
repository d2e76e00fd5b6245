/*
 * Extends a cage port row with overview fields for the port: connectivity and resources labels,
 * card name, chain position, physical disk count and a status-to-count map.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public class CageOverviewPortV1 extends CagePortV1 {

	private String connectivityLabel;
	private String resourcesLabel;
	private String cardName;
	/**
	 * A short chain position and a long disk count default to 0 when no setter has run.
	 */
	private short chainPos;
	private long pdCount;
	/**
	 * The map is stored and returned by reference with no copy, so later changes to it show up in
	 * the serialized output.
	 */
	private Map<String, Integer> pdStatus;

	@JsonProperty("chainPos")
	public short getChainPos() {
		return chainPos;
	}

	public void setChainPos(short chainPos) {
		this.chainPos = chainPos;
	}

	@JsonProperty("pdCount")
	public long getPdCount() {
		return pdCount;
	}

	public void setPdCount(long pdCount) {
		this.pdCount = pdCount;
	}

	/**
	 * Keys are strings and values are integer counts, and a null map stays null.
	 */
	@JsonProperty("pdStatus")
	public Map<String, Integer> getPdStatus() {
		return pdStatus;
	}

	public void setPdStatus(Map<String, Integer> pdStatus) {
		this.pdStatus = pdStatus;
	}

	@JsonProperty("cardName")
	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	@JsonProperty("connectivityLabel")
	public String getConnectivityLabel() {
		return connectivityLabel;
	}

	public void setConnectivityLabel(String connectivityLabel) {
		this.connectivityLabel = connectivityLabel;
	}

	@JsonProperty("resourcesLabel")
	public String getResourcesLabel() {
		return resourcesLabel;
	}

	public void setResourcesLabel(String resourcesLabel) {
		this.resourcesLabel = resourcesLabel;
	}

}
