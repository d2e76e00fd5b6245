// Stand-in for the storage-array SDK (not available here): parameters of the FC port configuration and their allowed values.
package com.tpd.inform.api.definition.operation.port;

import com.tpd.inform.api.definition.operation.base.TPDOperationDef;
import com.tpd.inform.data.opdef.TPDParamXlatList;
import com.tpd.inform.data.port.TPDPortType;

/**
 * FC (and remote-copy FC) port settings. The connection mode texts are the port type names the
 * ports report (DISK, HOST, RCFC, PEER; ISCSI and FCOE switch a converged port's protocol); a
 * port's configMode holds one of them. Speeds read like the ports' speeds ("8Gbps").
 */
public class TPDControlPortFCDef extends TPDOperationDef {

    static final TPDParamXlatList MODES = values("HOST", 1, "DISK", 2, "HOST", 3, "RCFC", 4, "PEER", 5, "ISCSI", 6, "FCOE");
    static final TPDParamXlatList CONNECTION_TYPES = values("POINT", 1, "LOOP", 2, "POINT");
    static final TPDParamXlatList ON_OFF = values("DISABLED", 0, "DISABLED", 1, "ENABLED");
    static final TPDParamXlatList ON_OFF_ON = values("ENABLED", 0, "DISABLED", 1, "ENABLED");
    static final TPDParamXlatList SPEEDS = values("auto", 0, "auto", 1, "1Gbps", 2, "2Gbps", 4, "4Gbps", 8, "8Gbps",
            16, "16Gbps", 32, "32Gbps");

    public static final TPDControlPortFCDef CFG_CONN_MODE = new TPDControlPortFCDef(MODES);
    public static final TPDControlPortFCDef CFG_CONN_TYPE = new TPDControlPortFCDef(CONNECTION_TYPES);
    /** The connection type alone, when the mode is not changed with it. */
    public static final TPDControlPortFCDef CONN_TYPE = CFG_CONN_TYPE;
    public static final TPDControlPortFCDef CFG_UNIQUE_NWWN = new TPDControlPortFCDef(ON_OFF);
    public static final TPDControlPortFCDef VCN_CUPPORT = new TPDControlPortFCDef(ON_OFF);
    public static final TPDControlPortFCDef INT_COALESCE = new TPDControlPortFCDef(ON_OFF_ON);
    public static final TPDControlPortFCDef SPEED = new TPDControlPortFCDef(SPEEDS);

    static {
        for (String mode : new String[] { "HOST", "DISK" }) {
            CFG_CONN_TYPE.onlyUnder(mode, CONNECTION_TYPES);
        }
        for (String mode : new String[] { "RCFC", "PEER" }) {
            CFG_CONN_TYPE.onlyUnder(mode, subset(CONNECTION_TYPES, "POINT"));
        }
        // Host-facing settings apply to host ports only.
        CFG_UNIQUE_NWWN.onlyUnder("HOST", ON_OFF);
        VCN_CUPPORT.onlyUnder("HOST", ON_OFF);
        VCN_CUPPORT.onlyForPortTypes(TPDPortType.FC);
        INT_COALESCE.onlyUnder("HOST", ON_OFF_ON);
        INT_COALESCE.onlyForPortTypes(TPDPortType.FC);
        for (String mode : new String[] { "HOST", "DISK", "RCFC", "PEER" }) {
            SPEED.onlyUnder(mode, SPEEDS);
        }
    }

    private TPDControlPortFCDef(TPDParamXlatList values) {
        super(values);
    }
}
