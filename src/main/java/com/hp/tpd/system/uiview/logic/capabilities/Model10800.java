/*
 * Fixed limits for the V8-prefixed model: four node pairs of up to 12 cages each, giving 48 cages
 * of 40 drives.
 */
package com.hp.tpd.system.uiview.logic.capabilities;

import com.tpd.inform.data.array.TPDStorageArray;

public class Model10800 extends AbstractArray {

	public Model10800( TPDStorageArray array) {
		this.array = array;
	}
	@Override
	public int getMaxCagesPerNodePair() {
		return 12;
	}

	@Override
	public int getMaxNodePairs() {
		return 4;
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
