package com.hp.tpd.system.uiview.logic.interfaces;

/**
 * Interface to represent array capability information such as max cages and max nodes
 *
 *
 */
public interface ArrayCapabilities {

    /**
     * Gets the maximum cages supported by the current array model series
     *
     * @return int container for max cages supported for this array model
     */
    public int getMaxCages();

    /**
     * Gets the maximum node pairs supported by the current array model series
     *
     * @return int container for max node pairs supported for this array model
     */
    public int getMaxNodePairs();

    /**
     * Gets the maximum drives per cage supported by the current array model series
     *
     * @return int container for max drives per cage supported for this array model
     */
    public int getMaxDrivesPerCage();

    /**
     * Gets the maximum cages per node pair supported by the current array model series
     *
     * @return int container for max cages per node pair supported for this array model
     */
    public int getMaxCagesPerNodePair();

    /**
     * Gets the model series of the array
     *
     * @return String representing the model series of the array
     */
    public String getModelSeries();
}
