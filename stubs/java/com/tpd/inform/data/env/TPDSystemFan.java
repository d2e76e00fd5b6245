// Stand-in for the storage-array SDK (not available here): plain data class for a system fan module of a controller node.
package com.tpd.inform.data.env;

import com.tpd.inform.data.base.TPDXlatType;

public class TPDSystemFan extends TPDFan {

    private int primaryNodeID;
    /** Speed of the module's second fan. */
    private TPDXlatType speedB;

    public int getPrimaryNodeID() {
        return primaryNodeID;
    }

    public TPDXlatType getSpeedB() {
        return speedB;
    }
}
