// Stand-in for the storage-array SDK (not available here): parameters of the remote-copy IP port configuration.
package com.tpd.inform.api.definition.operation.port;

import com.tpd.inform.api.definition.operation.base.TPDOperationDef;

public class TPDControlPortRCIPDef extends TPDOperationDef {

    /** Frame sizes (bytes): standard or jumbo frames. */
    public static final TPDControlPortRCIPDef MTU = new TPDControlPortRCIPDef(values("1500", 1500, "1500", 9000, "9000"));

    private TPDControlPortRCIPDef(Object values) {
        super(values);
    }
}
