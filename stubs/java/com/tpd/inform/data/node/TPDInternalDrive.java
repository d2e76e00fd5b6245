// Stand-in for the storage-array SDK (not available here): plain data class for an internal (boot) drive of a controller node.
package com.tpd.inform.data.node;

import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.base.TPDMfgObject;
import com.tpd.inform.data.base.TPDXlatType;

public class TPDInternalDrive extends TPDMfgObject {

    private TPDXlatType type;
    /** Size in bytes. */
    private long size;
    private String FWVersion;
    private TPDLedState serviceLED;

    public TPDXlatType getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public String getFWVersion() {
        return FWVersion;
    }

    public TPDLedState getServiceLED() {
        return serviceLED;
    }
}
