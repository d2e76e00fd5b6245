/*
 * Mutable JSON row for one cage port: name, uid, an internal id, rated and actual rates, read,
 * write and total metrics, and an availability flag.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * ResourceMetrics could be a nested grid depending on its output from real
 * system
 */
public class CagePortV1 {

	/**
	 * Every field is a reference type and starts as null, so an unset value reaches JSON as null.
	 */
	private String tPDLpid;
	private String portName;
	private String portUID;
	/**
	 * maxRate and actualRate are held as text, while actualRateKB holds a separate number with its
	 * own unit string in actualRateKBUnits.
	 */
	private String maxRate;
	private String actualRate;
	private Double actualRateKB;
	private String actualRateKBUnits;
	/**
	 * Three independent ResourceMetrics objects hold the total, read and write figures, and each
	 * must be set on its own.
	 */
	private ResourceMetrics totalData;
	private ResourceMetrics read;
	private ResourceMetrics write;
	/**
	 * A Boolean rather than a boolean, so null, true and false are three distinct states.
	 */
	private Boolean dataAvailable;

	@JsonProperty("totalData")
	public ResourceMetrics getTotalData() {
		return totalData;
	}

	public void setTotalData(ResourceMetrics totalData) {
		this.totalData = totalData;
	}

	@JsonProperty("read")
	public ResourceMetrics getRead() {
		return read;
	}

	public void setRead(ResourceMetrics read) {
		this.read = read;
	}

	@JsonProperty("write")
	public ResourceMetrics getWrite() {
		return write;
	}

	public void setWrite(ResourceMetrics write) {
		this.write = write;
	}

	@JsonProperty("portName")
	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	/**
	 * The getter is getPortUID, but it is published under the plain key "uid".
	 */
	@JsonProperty("uid")
	public String getPortUID() {
		return portUID;
	}

	public void setPortUID(String portUID) {
		this.portUID = portUID;
	}

	/**
	 * An explicit key keeps "tPDLpid" as written; without it, Jackson would derive "tpdlpid" from
	 * the getter name.
	 */
	@JsonProperty("tPDLpid")
	public String getTPDLpid() {
		return tPDLpid;
	}

	public void setTPDLpid(String tPDLpid) {
		this.tPDLpid = tPDLpid;
	}

	@JsonProperty("maxRate")
	public String getMaxRate() {
		return maxRate;
	}

	@JsonProperty("actualRate")
	public String getActualRate() {
		return actualRate;
	}

	@JsonProperty("actualRateKB")
	public Double getActualRateKB() {
		return actualRateKB;
	}

	@JsonProperty("actualRateKBUnits")
	public String getActualRateKBUnits() {
		return actualRateKBUnits;
	}

	public void setMaxRate(String maxRate) {
		this.maxRate = maxRate;
	}

	public void setActualRate(String actualRate) {
		this.actualRate = actualRate;
	}

	public void setActualRateKB(Double actualRateKB) {
		this.actualRateKB = actualRateKB;
	}

	public void setActualRateKBUnits(String actualRateKBUnits) {
		this.actualRateKBUnits = actualRateKBUnits;
	}

	@JsonProperty("dataAvailable")
	public Boolean getDataAvailable() {
		return dataAvailable;
	}

	public void setDataAvailable(Boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}
}
