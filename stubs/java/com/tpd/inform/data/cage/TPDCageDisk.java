// Stand-in for the storage-array SDK (not available here): a disk as seen by its drive cage (position, WWN, loops).
package com.tpd.inform.data.cage;

import java.math.BigInteger;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDiskPosition;

public class TPDCageDisk extends TPDBaseObject {

    private TPDDiskPosition position;
    private BigInteger WWN;
    /** Temperature in degrees Celsius. */
    private int temp;
    private TPDCageDiskLoop loopA;
    private TPDCageDiskLoop loopB;

    public TPDDiskPosition getPosition() {
        return position;
    }

    public BigInteger getWWN() {
        return WWN;
    }

    public int getTemp() {
        return temp;
    }

    public TPDCageDiskLoop getLoopA() {
        return loopA;
    }

    public TPDCageDiskLoop getLoopB() {
        return loopB;
    }
}
