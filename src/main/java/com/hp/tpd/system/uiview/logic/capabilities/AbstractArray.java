/*
 * Base for per-model capability objects; subclasses set the shared array and supply per-pair
 * limits, from which the total is derived.
 */
package com.hp.tpd.system.uiview.logic.capabilities;

import com.hp.tpd.system.uiview.logic.interfaces.ArrayCapabilities;
import com.tpd.inform.data.array.TPDStorageArray;

public abstract class AbstractArray implements ArrayCapabilities {
	protected TPDStorageArray array;

	public static String Series10x00 = "10x00";
	public static String Series7x00 = "7x00";
	public static String SeriesUnknown = "Unknown";

	@Override
	public int getMaxCages() {
		// For example, 4 node pairs times 12 cages per pair gives 48.
		return getMaxNodePairs() * getMaxCagesPerNodePair();
	}
}
