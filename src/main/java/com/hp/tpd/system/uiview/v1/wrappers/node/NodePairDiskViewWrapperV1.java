/*
 * Holds the counts for one node pair, which a caller fills in through setters and add helpers and
 * then reads back through getters for the hardware tab's free-slot display. Counts built with the
 * add helpers accumulate across calls, so a caller can add one cage or one disk at a time.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.system.uiview.v1.model.controllernode.NodePairDiskViewV1;

/***
 * Container class for Disks in a node-pair, used for showing free disk slots
 * on the System hardware tab.
 * 
 */
public class NodePairDiskViewWrapperV1 implements NodePairDiskViewV1
{
    private String nodePairName;
    private Integer cageCount;
    /**
     * Expansion counts start at zero while the other counts start as null. An expansion count that
     * was never set reads as 0, but an unset cage, slot, disk or max-cage count reads as null.
     */
    private Integer availableExpansionCages = 0;
    private Integer availableExpansionDrives = 0;
    private Integer freeSlots;
    private Integer diskCount;
    private Integer maxPossibleCages;

    public void setNodePairName(String nodePairName) {
        this.nodePairName = nodePairName;
    }

    public void setCageCount(Integer cageCount) {
        this.cageCount = cageCount;
    }

    public void setAvailableExpansionCages(Integer availableExpansionCages) {
        this.availableExpansionCages = availableExpansionCages;
    }

    public void setAvailableExpansionDrives(Integer availableExpansionDrives) {
        this.availableExpansionDrives = availableExpansionDrives;
    }

    public void setFreeSlots(Integer freeSlots) {
        this.freeSlots = freeSlots;
    }

    public void setDiskCount(Integer diskCount) {
        this.diskCount = diskCount;
    }

    @Override
    public String getNodePairName() {
        return nodePairName;
    }

    @Override
    public Integer getCageCount() {
        return cageCount;
    }

    @Override
    public Integer getDiskCount() {
        return diskCount;
    }

    @Override
    public Integer getFreeSlots() {
        return freeSlots;
    }

    @Override
    public Integer getAvailableExpansionDrives() {
        return availableExpansionDrives;
    }

    @Override
    public Integer getAvailableExpansionCages() {
        return availableExpansionCages;
    }

    @Override
    public Integer getMaxPossibleCages() {

        return maxPossibleCages;
    }

    public void setMaxPossibleCages(Integer maxPossibleCages) {
        this.maxPossibleCages = maxPossibleCages;
    }

    // helper methods

    public void addCageCount(int increment) {
        // A null count is the starting point, so the first call sets the value and later calls add
        // to it. For example, addCageCount(2) followed by addCageCount(1) gives 3.
        if (cageCount == null) {
            cageCount = increment;
        } else {
            cageCount += increment;
        }
    }

    /**
     * Follows the same null-then-sum rule as addCageCount, and a negative increment lowers the
     * total.
     */
    public void addFreeSlots(int increment) {
        if (freeSlots == null) {
            freeSlots = increment;
        } else {
            freeSlots += increment;
        }
    }

    public void addDiskCount(int increment) {
        if (diskCount == null) {
            diskCount = increment;
        } else {
            diskCount += increment;
        }
    }
}
