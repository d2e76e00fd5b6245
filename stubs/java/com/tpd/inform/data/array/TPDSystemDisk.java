// Stand-in for the storage-array SDK (not available here): a physical disk of the array as the system sees it.
package com.tpd.inform.data.array;

import java.math.BigInteger;

import com.tpd.inform.data.base.TPDDevSpeed;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDDiskPosition;
import com.tpd.inform.data.base.TPDMfgObject;
import com.tpd.inform.data.base.TPDXlatType;

public class TPDSystemDisk extends TPDMfgObject {

    private String cageName;
    private TPDDevType devType;
    private TPDDevSpeed speed;
    private TPDXlatType deviceProtocol;
    private TPDXlatType mediaType;
    private TPDXlatType SEDState;
    private String FWVersion;
    private BigInteger WWN;
    private long mfgCapacity;
    private long consumableSize;
    private long allocatedCapacity;
    private long freeCapacity;
    private long unavailableCapacity;
    private long chunkSize;
    private int totalChunks;
    private TPDDiskChunks normalChunks;
    private TPDDiskChunks spareChunks;
    private int lifeLeftPercent;
    private int temp;
    private short maxTemp;
    private short minTemp;
    private long corrReadErrors;
    private long corrWriteErrors;
    private long uncorrReadErrors;
    private long uncorrWriteErrors;
    private TPDXlatType[] degradedStates;
    private TPDXlatType[] failedStates;
    private TPDDiskPosition position;
    private TPDDiskPosition lastPosition;
    private TPDSysDiskLoop loopA0;
    private TPDSysDiskLoop loopA1;
    private TPDSysDiskLoop loopB0;
    private TPDSysDiskLoop loopB1;
    private Boolean afcCapable;
    private boolean isNew;

    public String getCageName() {
        return cageName;
    }

    public TPDDevType getDevType() {
        return devType;
    }

    public TPDDevSpeed getSpeed() {
        return speed;
    }

    public TPDXlatType getDeviceProtocol() {
        return deviceProtocol;
    }

    public TPDXlatType getMediaType() {
        return mediaType;
    }

    public TPDXlatType getSEDState() {
        return SEDState;
    }

    public String getFWVersion() {
        return FWVersion;
    }

    public BigInteger getWWN() {
        return WWN;
    }

    /** Capacity the manufacturer states, in bytes. */
    public long getMfgCapacity() {
        return mfgCapacity;
    }

    /** Usable size in bytes (as are the other capacities of the disk). */
    public long getConsumableSize() {
        return consumableSize;
    }

    public long getAllocatedCapacity() {
        return allocatedCapacity;
    }

    public long getFreeCapacity() {
        return freeCapacity;
    }

    public long getUnavailableCapacity() {
        return unavailableCapacity;
    }

    /** Size of one chunklet in bytes. */
    public long getChunkSize() {
        return chunkSize;
    }

    public int getTotalChunks() {
        return totalChunks;
    }

    public TPDDiskChunks getNormalChunks() {
        return normalChunks;
    }

    public TPDDiskChunks getSpareChunks() {
        return spareChunks;
    }

    /** Life left of a solid state disk in percent. */
    public int getLifeLeftPercent() {
        return lifeLeftPercent;
    }

    /** Current temperature in degrees Celsius; -1 when unknown. */
    public int getTemp() {
        return temp;
    }

    public short getMaxTemp() {
        return maxTemp;
    }

    public short getMinTemp() {
        return minTemp;
    }

    public long getCorrReadErrors() {
        return corrReadErrors;
    }

    public long getCorrWriteErrors() {
        return corrWriteErrors;
    }

    public long getUncorrReadErrors() {
        return uncorrReadErrors;
    }

    public long getUncorrWriteErrors() {
        return uncorrWriteErrors;
    }

    public TPDXlatType[] getDegradedStates() {
        return degradedStates;
    }

    public TPDXlatType[] getFailedStates() {
        return failedStates;
    }

    public TPDDiskPosition getPosition() {
        return position;
    }

    /** Last known position, kept when the current one is unknown. */
    public TPDDiskPosition getLastPosition() {
        return lastPosition;
    }

    public TPDSysDiskLoop getLoopA0() {
        return loopA0;
    }

    public TPDSysDiskLoop getLoopA1() {
        return loopA1;
    }

    public TPDSysDiskLoop getLoopB0() {
        return loopB0;
    }

    public TPDSysDiskLoop getLoopB1() {
        return loopB1;
    }

    public Boolean getAfcCapable() {
        return afcCapable;
    }

    /** True for a disk not yet admitted to the system. */
    public boolean isNew() {
        return isNew;
    }
}
