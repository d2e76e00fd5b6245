/*
 * Limits for the 72-prefixed model: one node pair with 24-drive cages, where the cage limit
 * depends on the array's software version.
 */
package com.hp.tpd.system.uiview.logic.capabilities;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.util.TPDCalculateUtil;

public class Model7200 extends AbstractArray {

	public Model7200(TPDStorageArray array) {
		this.array = array;
	}

	@Override
	public int getMaxCagesPerNodePair() {
		// Version 3.1.3 and later allow 10 cages per pair; earlier versions allow 6.
		if( array.getVersion().greaterThanEquals(TPDCalculateUtil.makeTpdVersion("3.1.3"))) {
			return 10;
		}
		return 6;
	}

	@Override
	public int getMaxNodePairs() {
		return 1;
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
