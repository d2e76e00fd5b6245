// Stand-in for the storage-array SDK (not available here): plain data class for an adapter (PCI) card of a controller node.
package com.tpd.inform.data.node;

import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.base.TPDMfgObject;
import com.tpd.inform.data.base.TPDXlatType;

public class TPDPCICard extends TPDMfgObject {

    private TPDXlatType type;
    private long slot;
    private String revision;
    private String FWVersion;
    private Integer portsCount;
    private TPDXlatType portsMaxSpeed;
    private TPDLedState serviceLED;

    public TPDXlatType getType() {
        return type;
    }

    public long getSlot() {
        return slot;
    }

    public String getRevision() {
        return revision;
    }

    public String getFWVersion() {
        return FWVersion;
    }

    public Integer getPortsCount() {
        return portsCount;
    }

    public TPDXlatType getPortsMaxSpeed() {
        return portsMaxSpeed;
    }

    public TPDLedState getServiceLED() {
        return serviceLED;
    }
}
