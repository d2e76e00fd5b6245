/*
 * Mutable holder of a port's read and write error and drop rates, typed as boxed Doubles so any
 * rate may be null.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

public interface PortErrorStatsViewV1 {

	Double getReadErrorRate();
	void setReadErrorRate(Double errorRate);
	
	Double getWriteErrorRate();
	void setWriteErrorRate(Double errorRate);
	
	Double getReadDropRate();
	void setReadDropRate(Double dropRate);
	
	Double getWriteDropRate();
	void setWriteDropRate(Double dropRate);

}
