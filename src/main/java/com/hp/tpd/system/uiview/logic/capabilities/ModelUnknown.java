/*
 * Derives limits for unrecognized models from the array's current inventory: node IDs give the
 * pair count, cages are grouped by the node on their loop A port, and the first cage gives drive
 * capacity.
 */
package com.hp.tpd.system.uiview.logic.capabilities;

import com.hp.tpd.share.collections.TPDCollection;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.node.TPDControllerNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelUnknown extends AbstractArray {

	public ModelUnknown(TPDStorageArray array) {
		this.array = array;
	}

	/* 
	 * Returns the maximum number of cages attached to a single node pair.
	 * Counts the cages per node pair, using the node of each cage's loop A port.
	 * @see com.hp.tpd.system.uiview.logic.interfaces.ArrayCapabilities#getMaxCagesPerNodePair()
	 */
	@Override
	public int getMaxCagesPerNodePair() {
		int max = 0;
		Map<Integer, Integer> nodeCageCounts = new HashMap<Integer, Integer>();
		for( TPDDriveCage cage: TPDCollection.asList(array.getCages(), TPDDriveCage.class)) {
			int node = (int)cage.getLoopANodePort().getNodePort().getNode();
			// Odd node numbers fold onto their even partner so both nodes of a pair share one key;
			// nodes 2 and 3 both count under 2.
			if( ( node % 2) != 0) node -= 1;
			int count = 0;
			if( nodeCageCounts.get(node) != null) {
				count = nodeCageCounts.get(node);
			}
			count++;
			nodeCageCounts.put(node, count);
		}
		// The result stays 0 if no cage is listed.
		for( Integer count: nodeCageCounts.values()) {
			if( count > max) {
				max = count;
			}
		}
		return max;
	}

	@Override
	public int getMaxNodePairs() {
		int max = 1;
		for( TPDControllerNode node: TPDCollection.asList(array.getNodes(), TPDControllerNode.class)) {
			// Nodes 0 and 1 form pair 1, so node ID 5 gives 1 + 5/2 = 3; the result is at least 1
			// even with no nodes.
			int pairNum = 1 + (int)node.getID()/2;
			if( pairNum > max) max = pairNum;
		}
		return max;
	}

	@Override
	public String getModelSeries() {
		return SeriesUnknown;
	}

	@Override
	public int getMaxDrivesPerCage() {
		List<TPDDriveCage> cages = array.getCages();
		if( cages == null || cages.isEmpty()) {
			return 24; // no cage to inspect, use a default
		}
		TPDDriveCage cage = cages.get(0);

		TPDCageType cageType = cage.getType();
		int drivesPerMagazine = 1;

		// Only the first cage is inspected; DC2 and DC4 hold four drives per magazine slot, so 10
		// slots give 40 drives.
		if( cageType == TPDCageType.DC2 || cageType == TPDCageType.DC4) {
			drivesPerMagazine = 4;
		}
		return cage.getTotalMagazineSlots() * drivesPerMagazine;
	}
}
