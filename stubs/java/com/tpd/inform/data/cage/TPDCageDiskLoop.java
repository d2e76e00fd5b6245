// Stand-in for the storage-array SDK (not available here): a disk's attachment to one loop of its cage.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.base.TPDComponentState;

public class TPDCageDiskLoop {

    private TPDComponentState state;
    /** Arbitrated loop physical address of the disk on this loop. */
    private int alpa;

    public TPDComponentState getState() {
        return state;
    }

    public int getAlpa() {
        return alpa;
    }
}
