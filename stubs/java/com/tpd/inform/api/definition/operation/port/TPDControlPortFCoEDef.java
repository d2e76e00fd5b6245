// Stand-in for the storage-array SDK (not available here): parameters of the FC-over-Ethernet port configuration.
package com.tpd.inform.api.definition.operation.port;

import com.tpd.inform.api.definition.operation.base.TPDOperationDef;
import com.tpd.inform.data.opdef.TPDParamXlatList;
import com.tpd.inform.data.port.TPDPortType;

/** Settings of a converged port running FC over Ethernet: host mode (or a switch to iSCSI), point-to-point, 10Gbps. */
public class TPDControlPortFCoEDef extends TPDOperationDef {

    static final TPDParamXlatList MODES = values("HOST", 2, "HOST", 5, "ISCSI");
    static final TPDParamXlatList SPEEDS = values("auto", 0, "auto", 10, "10Gbps");
    static final TPDParamXlatList POINT_ONLY = subset(TPDControlPortFCDef.CONNECTION_TYPES, "POINT");

    public static final TPDControlPortFCoEDef CFG_CONN_MODE = new TPDControlPortFCoEDef(MODES);
    public static final TPDControlPortFCoEDef CFG_CONN_TYPE = new TPDControlPortFCoEDef(POINT_ONLY);
    public static final TPDControlPortFCoEDef CFG_UNIQUE_NWWN = new TPDControlPortFCoEDef(TPDControlPortFCDef.ON_OFF);
    public static final TPDControlPortFCoEDef VCN_CUPPORT = new TPDControlPortFCoEDef(TPDControlPortFCDef.ON_OFF);
    public static final TPDControlPortFCoEDef INT_COALESCE = new TPDControlPortFCoEDef(TPDControlPortFCDef.ON_OFF_ON);
    public static final TPDControlPortFCoEDef SPEED = new TPDControlPortFCoEDef(SPEEDS);

    static {
        CFG_CONN_TYPE.onlyUnder("HOST", POINT_ONLY);
        CFG_UNIQUE_NWWN.onlyUnder("HOST", TPDControlPortFCDef.ON_OFF);
        VCN_CUPPORT.onlyUnder("HOST", TPDControlPortFCDef.ON_OFF);
        VCN_CUPPORT.onlyForPortTypes(TPDPortType.FCOE, TPDPortType.CNA);
        INT_COALESCE.onlyUnder("HOST", TPDControlPortFCDef.ON_OFF_ON);
        SPEED.onlyUnder("HOST", SPEEDS);
    }

    private TPDControlPortFCoEDef(TPDParamXlatList values) {
        super(values);
    }
}
