/*
 * Builds a disk capacity summary for one storage array from its drive cages, disks and controller
 * nodes, scaled by the model's limits. The constructor looks up the array's capabilities once, and
 * each getter reads cage and disk data from the wrapped array at call time. Free slots and
 * expansion room come from subtracting each cage's first disk count, or the number of cages, from
 * those limits. Per-pair figures are grouped under the even node number that owns each cage's loop
 * A port and returned in ascending order.
 */
package com.hp.tpd.system.uiview.v1.wrappers.physicaldisk;

import com.hp.tpd.share.collections.TPDCollection;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.capabilities.CapabilitiesFactory;
import com.hp.tpd.system.uiview.logic.interfaces.ArrayCapabilities;
import com.hp.tpd.system.uiview.v1.model.controllernode.NodePairDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.DiskOverviewV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.NodePairDiskViewWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.SystemWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.node.TPDControllerNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiskOverviewWrapperV1 extends SystemWrapperV1 implements
		DiskOverviewV1 {

	/**
	 * Model limits, looked up once in the constructor; all slot, cage and drive arithmetic below
	 * depends on them.
	 */
	private ArrayCapabilities capabilities;

    public DiskOverviewWrapperV1(TPDStorageArray array) {
		super(array);
		capabilities = CapabilitiesFactory.getCapabilities(array);
	}

    TPDStorageArray getStorageArray() {
        return (TPDStorageArray) apiObject;
    }

	@Override
	public Integer getFreeSlots() {
		TPDStorageArray array = getStorageArray();
		List<TPDDriveCage> cages = TPDCollection.asList(array.getCages(), TPDDriveCage.class);
		int slots = 0;
		for (TPDDriveCage cage : cages) {
			// Example: with 24 drives per cage and cages holding 10 and 24 disks, the total is 14
			// + 0 = 14.
			slots += capabilities.getMaxDrivesPerCage()
					- cage.getDiskCount()[0];
		}

		return slots;
	}

	@Override
	public Integer getAvailableExpansionDrives() {
		TPDStorageArray array = getStorageArray();
		int currCages = 0;
		List<TPDDriveCage> cages = array.getCages();
		if (cages != null) {
			currCages = cages.size();
		}
		int availCages = capabilities.getMaxCages() - currCages;
		// An array with more cages than the model maximum reports zero instead of a negative
		// count; otherwise, for example, a maximum of 8 cages, 3 present and 24 drives per cage
		// gives 5 * 24 = 120.
		if (availCages < 0) {
			return 0;
		}
		return availCages * capabilities.getMaxDrivesPerCage();
	}

	@Override
	public Map<String, Integer> getDiskCountByType() {
		Map<String, Integer> counts = new HashMap<String, Integer>();
		TPDStorageArray array = getStorageArray();
		List<TPDSystemDisk> disks = TPDCollection.asList(array.getDisks(),
				TPDSystemDisk.class);
		int fc = 0;
		int ssd = 0;
		int nl = 0;
		int all = 0;
		for (TPDSystemDisk disk : disks) {
			TPDDevType type = disk.getDevType();
			if (type == TPDDevType.FC) {
				fc++;
			} else if (type == TPDDevType.SSD) {
				ssd++;
			} else if (type == TPDDevType.NL) {
				nl++;
			}
			// Every disk counts toward ALL, including types other than FC, SSD and NL, so ALL can
			// exceed the sum of the three typed counts.
			all++;
		}
		counts.put("FC", fc);
		counts.put("SSD", ssd);
		counts.put("NL", nl);
		counts.put("ALL", all);
		return counts;
	}

	@Override
	public List<NodePairDiskViewV1> getNodeCapacity() {
        Map<Integer, NodePairDiskViewWrapperV1> nodeCapacityMap = new HashMap<Integer, NodePairDiskViewWrapperV1>();

		int maxNP = capabilities.getMaxNodePairs();

		// Seeds one entry for each possible pair, keyed by its even node number, so pairs without
		// cages still appear; for example, two pairs give keys 0 and 2, named 0/1 and 2/3.
		for (int i = 0; i < maxNP; i++) {
            NodePairDiskViewWrapperV1 entry = new NodePairDiskViewWrapperV1();
			int lower = i * 2;
			int upper = lower + 1;
			entry.setNodePairName(lower + "/" + upper);
			nodeCapacityMap.put(lower, entry);
		}

		TPDStorageArray array = getStorageArray();
		// fill in TPDCage details
		List<TPDDriveCage> cages = TPDCollection.asList(array.getCages(), TPDDriveCage.class);

		for (TPDDriveCage cage : cages) {
			int node = (int) cage.getLoopANodePort().getNodePort().getNode();
			// An odd node folds onto its even partner so that it lands on a seeded key; for
			// example, node 5 maps to key 4.
			if (node % 2 != 0) {
				node--;
			}
            // Keys exist only for pairs below getMaxNodePairs(); a cage whose loop A node falls
            // outside that range gets its pair added here.
            NodePairDiskViewWrapperV1 entry = nodeCapacityMap.get(node);
			if (entry == null) {
				entry = new NodePairDiskViewWrapperV1();
				entry.setNodePairName(node + "/" + (node + 1));
				nodeCapacityMap.put(node, entry);
			}
			entry.addCageCount(1);
			entry.setMaxPossibleCages(capabilities.getMaxCagesPerNodePair());
			int diskCount = cage.getDiskCount()[0];
			entry.addDiskCount(diskCount);
			int slots = capabilities.getMaxDrivesPerCage() - diskCount;
			entry.addFreeSlots(slots);
		}

		// Calculate and fill in maximum expansion
		List<TPDControllerNode> nodes = TPDCollection.asList(array.getNodes(),
				TPDControllerNode.class);
		for (Map.Entry<Integer, NodePairDiskViewWrapperV1> entry : nodeCapacityMap
				.entrySet()) {
			TPDControllerNode node = null;
			for (TPDControllerNode realNode : nodes) {
				if (realNode.getID() == entry.getKey()) {
					node = realNode;
				}
			}
			int currentCages = 0;
			// A pair that received no cages may have no count set, and is treated as having zero
			// cages.
			if (entry.getValue().getCageCount() != null) {
				currentCages = entry.getValue().getCageCount();
			}
			int availCages = capabilities.getMaxCagesPerNodePair()
					- currentCages;
			entry.getValue().setAvailableExpansionCages(availCages);
			int availDrives = availCages * capabilities.getMaxDrivesPerCage();
			entry.getValue().setAvailableExpansionDrives(availDrives);
		}

		// give records with lowest np numbers first
        ArrayList<Integer> nodeIds = new ArrayList<Integer>(
                nodeCapacityMap.keySet());
		// HashMap iteration order is unspecified, so the keys are sorted to return the pairs
		// lowest node first.
		Collections.sort(nodeIds);

		List<NodePairDiskViewV1> result = new ArrayList<NodePairDiskViewV1>();
		for (Integer nodeId : nodeIds) {
			result.add(nodeCapacityMap.get(nodeId));
		}
		return result;
	}

	@Override
	public String getModelSeries() {
		return capabilities.getModelSeries();
	}

    @Override
    public boolean isLocateChanging() {
        // Delegates to a shared lookup keyed by the wrapped array's UID.
        return WrapperUtil.isLocateChanging(apiObject.getUID());
    }

}
