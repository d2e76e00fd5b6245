/*
 * Fixed limits for the V4-prefixed model: two node pairs of up to 12 cages each, giving 24 cages
 * of 40 drives.
 */
package com.hp.tpd.system.uiview.logic.capabilities;

import com.tpd.inform.data.array.TPDStorageArray;

public class Model10400 extends AbstractArray{

	public Model10400(TPDStorageArray array) {
		this.array = array;
	}
	@Override
	public int getMaxCagesPerNodePair() {
		return 12;
	}

	@Override
	public int getMaxNodePairs() {
		return 2;
	}

	@Override
	public String getModelSeries() {
		return Series10x00;
	}

	@Override
	public int getMaxDrivesPerCage() {
		return 40;
	}

}
