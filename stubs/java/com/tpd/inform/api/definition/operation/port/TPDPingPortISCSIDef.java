// Stand-in for the storage-array SDK (not available here): parameters of a ping from an iSCSI port.
package com.tpd.inform.api.definition.operation.port;

import com.tpd.inform.api.definition.operation.base.TPDOperationDef;
import com.tpd.inform.data.opdef.TPDParamRange;

public class TPDPingPortISCSIDef extends TPDOperationDef {

    /** Number of echo requests. */
    public static final TPDPingPortISCSIDef COUNT = new TPDPingPortISCSIDef(new TPDParamRange(1, 25, 1));
    /** VLAN tag to ping from (IEEE 802.1Q ids). */
    public static final TPDPingPortISCSIDef VLAN_ID = new TPDPingPortISCSIDef(new TPDParamRange(1, 4094, 1));

    private TPDPingPortISCSIDef(Object values) {
        super(values);
    }
}
