// Stand-in for the storage-array SDK (not available here): plain data class for the micro controller unit of a controller node.
package com.tpd.inform.data.node;

import java.util.Calendar;

import com.tpd.inform.data.base.TPDMfgObject;
import com.tpd.inform.data.base.TPDXlatType;

public class TPDMicroControllerUnit extends TPDMfgObject {

    private String fwVersion;
    private TPDXlatType resetReason;
    /** Time the unit has been up since. */
    private Calendar uptime;

    public String getFwVersion() {
        return fwVersion;
    }

    public TPDXlatType getResetReason() {
        return resetReason;
    }

    public Calendar getUptime() {
        return uptime;
    }
}
