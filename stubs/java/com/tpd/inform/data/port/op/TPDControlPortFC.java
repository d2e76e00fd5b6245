// Stand-in for the storage-array SDK (not available here): the settings to change on an FC (or FCoE) port; unset values stay null.
package com.tpd.inform.data.port.op;

import com.tpd.inform.data.base.op.TPDOpXlatType;

public class TPDControlPortFC {

    /** Name (node:slot:port) of the port to change. */
    private String name;
    private TPDOpXlatType mode;
    private TPDOpXlatType connectionType;
    private TPDOpXlatType uniqueNodeWWN;
    private TPDOpXlatType VCN;
    private TPDOpXlatType interruptCoalesce;
    private TPDOpXlatType speed;
    /** Number of virtual ports to set, -1 when not changed. */
    private int virtPortCount = -1;

    public void setName(String name) {
        this.name = name;
    }

    public TPDOpXlatType getMode() {
        return mode;
    }

    public void setMode(TPDOpXlatType mode) {
        this.mode = mode;
    }

    public TPDOpXlatType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(TPDOpXlatType connectionType) {
        this.connectionType = connectionType;
    }

    public TPDOpXlatType getUniqueNodeWWN() {
        return uniqueNodeWWN;
    }

    public void setUniqueNodeWWN(TPDOpXlatType uniqueNodeWWN) {
        this.uniqueNodeWWN = uniqueNodeWWN;
    }

    public TPDOpXlatType getVCN() {
        return VCN;
    }

    public void setVCN(TPDOpXlatType VCN) {
        this.VCN = VCN;
    }

    public TPDOpXlatType getInterruptCoalesce() {
        return interruptCoalesce;
    }

    public void setInterruptCoalesce(TPDOpXlatType interruptCoalesce) {
        this.interruptCoalesce = interruptCoalesce;
    }

    public TPDOpXlatType getSpeed() {
        return speed;
    }

    public void setSpeed(TPDOpXlatType speed) {
        this.speed = speed;
    }

    public int getVirtPortCount() {
        return virtPortCount;
    }

    /** True when no setting is to be changed. */
    public boolean isEmpty() {
        return mode == null && connectionType == null && uniqueNodeWWN == null && VCN == null
                && interruptCoalesce == null && speed == null && virtPortCount == -1;
    }
}
