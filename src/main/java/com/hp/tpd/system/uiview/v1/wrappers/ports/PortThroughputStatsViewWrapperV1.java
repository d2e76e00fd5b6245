/*
 * Carries throughput figures for one port: total, read and write metrics, maximum and actual rate
 * text, the actual rate as a number with its unit, and a flag saying whether data is available.
 * Only the port's LPID is taken from the port, once at construction; every other field stays null
 * until a caller sets it.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.drivecage.ResourceMetrics;
import com.hp.tpd.system.uiview.v1.model.ports.PortThroughputStatsViewV1;
import com.tpd.inform.data.port.TPDPort;

public class PortThroughputStatsViewWrapperV1 extends DeviceGetWrapper implements PortThroughputStatsViewV1 {

	private String portLpid;
	private ResourceMetrics totalData;
	private ResourceMetrics read;
	private ResourceMetrics write;
	private String maxRate;
	private String actualRate;
	/**
	 * Numeric counterpart of actualRate, to be read with actualRateKBUnits for its unit.
	 */
	private Double actualRateKB;
	private String actualRateKBUnits;
	/**
	 * Boxed, so a flag that was never set (null) stays distinct from false.
	 */
	private Boolean dataAvailable;
		
	/**
	 * Leaves portLpid and the base wrapper's object unset, so getPortLpid returns null.
	 */
	public PortThroughputStatsViewWrapperV1() {
		
	}
	
	public PortThroughputStatsViewWrapperV1(TPDPort port) {
		super(port);
		
		// Captured as text at this point, so later changes to the port's LPID are not reflected.
		this.portLpid = port.getLpid().toString();
	}
	
	@Override
	public String getPortLpid() {
		return this.portLpid;
	}

	@Override
	public ResourceMetrics getTotalData() {
		return this.totalData;
	}
	
	@Override
	public void setTotalData(ResourceMetrics totalData) {
		this.totalData = totalData;
	}
	
	@Override
	public ResourceMetrics getRead() {
		return this.read;
	}
	
	@Override
	public void setRead(ResourceMetrics read) {
		this.read = read;
	}
	
	@Override
	public ResourceMetrics getWrite() {
		return this.write;
	}
	
	@Override
	public void setWrite(ResourceMetrics write) {
		this.write = write;
	}
	
	public String getMaxRate() {
		return this.maxRate;
	}
	
	public String getActualRate() {
		return this.actualRate;
	}
	
	@Override
	public Double getActualRateKB() {
		return this.actualRateKB;
	}
	
	public String getActualRateKBUnits() {
		return this.actualRateKBUnits;
	}
	
	@Override
	public void setMaxRate(String maxRate) {
		this.maxRate = maxRate;
	}
	
	@Override
	public void setActualRate(String actualRate) {
		this.actualRate = actualRate;
	}
	
	@Override
	public void setActualRateKB(Double actualRateKB) {
		this.actualRateKB = actualRateKB;
	}
	
	@Override
	public void setActualRateKBUnits(String units) {
		this.actualRateKBUnits = units;
	}
	
	@Override
	public Boolean getDataAvailable() {
		return this.dataAvailable;
	}
	
	@Override
	public void setDataAvailable(Boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}
}
