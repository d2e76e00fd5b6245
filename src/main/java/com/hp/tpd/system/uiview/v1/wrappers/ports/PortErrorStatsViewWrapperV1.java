/*
 * Holds four rates, for read and write errors and read and write drops, as a plain value object.
 * Each field stays null until its setter is called, and nothing is converted or checked on the way
 * in or out.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.PortErrorStatsViewV1;

public class PortErrorStatsViewWrapperV1 implements PortErrorStatsViewV1 {
	
	/**
	 * Boxed Double, so a rate that was never set reads as null rather than zero.
	 */
	private Double readErrorRate;
	private Double writeErrorRate;
	private Double readDropRate;
	private Double writeDropRate;
	
	@Override
	public Double getReadErrorRate() {
		return readErrorRate;
	}
	
	@Override
	public void setReadErrorRate(Double readErrorRate) {
		this.readErrorRate = readErrorRate;
	}
	
	@Override
	public Double getWriteErrorRate() {
		return writeErrorRate;
	}
	
	@Override
	public void setWriteErrorRate(Double writeErrorRate) {
		this.writeErrorRate = writeErrorRate;
	}
	
	@Override
	public Double getReadDropRate() {
		return readDropRate;
	}
	
	@Override
	public void setReadDropRate(Double readDropRate) {
		this.readDropRate = readDropRate;
	}
	
	@Override
	public Double getWriteDropRate() {
		return writeDropRate;
	}
	
	@Override
	public void setWriteDropRate(Double writeDropRate) {
		this.writeDropRate = writeDropRate;
	}
}
