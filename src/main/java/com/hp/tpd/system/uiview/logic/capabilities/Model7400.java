/*
 * Fixed limits for the 74-prefixed model: two node pairs of up to 10 cages each, giving 20 cages
 * of 24 drives.
 */
package com.hp.tpd.system.uiview.logic.capabilities;

import com.tpd.inform.data.array.TPDStorageArray;

public class Model7400 extends AbstractArray {

	public Model7400(TPDStorageArray array) {
		this.array = array;
	}

	@Override
	public int getMaxCagesPerNodePair() {
		return 10;
	}

	@Override
	public int getMaxNodePairs() {
		return 2;
	}

	@Override
	public String getModelSeries() {
		return Series7x00;
	}

	@Override
	public int getMaxDrivesPerCage() {
		return 24;
	}
}
