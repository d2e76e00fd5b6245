// Stand-in for the storage-array SDK (not available here): parameters of a ping from a remote-copy IP port.
package com.tpd.inform.api.definition.operation.port;

import com.tpd.inform.api.definition.operation.base.TPDOperationDef;
import com.tpd.inform.data.opdef.TPDParamBoolean;
import com.tpd.inform.data.opdef.TPDParamRange;

public class TPDPingPortRCIPDef extends TPDOperationDef {

    /** Number of echo requests. */
    public static final TPDPingPortRCIPDef COUNT = new TPDPingPortRCIPDef(new TPDParamRange(1, 25, 1));
    /** Seconds to wait for each reply. */
    public static final TPDPingPortRCIPDef WAIT = new TPDPingPortRCIPDef(new TPDParamRange(1, 30, 5));
    /** Payload bytes of each request, up to a jumbo frame. */
    public static final TPDPingPortRCIPDef PACKET_SIZE = new TPDPingPortRCIPDef(new TPDParamRange(1, 8972, 56));
    /** Sets the don't-fragment flag. */
    public static final TPDPingPortRCIPDef PREVENT_FRAGMENT = new TPDPingPortRCIPDef(new TPDParamBoolean(false));

    private TPDPingPortRCIPDef(Object values) {
        super(values);
    }
}
