// Stand-in for the storage-array SDK (not available here): the array operations, named by their command.
package com.tpd.inform.api;

import com.tpd.inform.data.base.TPDVersion;

public enum TPDOperation {
    ADD_LICENSE("setlicense"),
    CAGE_LOCATE("locatecage"),
    CAGE_MODIFY("setcage"),
    CHECK_EKM("controlencryption checkekm"),
    CIM_MODIFY("setcim"),
    CIM_START("startcim"),
    CIM_STOP("stopcim"),
    CONTROL_ENCRYPTION_BACKUP("controlencryption backup"),
    CONTROL_ENCRYPTION_ENABLE("controlencryption enable"),
    CONTROL_ENCRYPTION_REKEY("controlencryption rekey"),
    CONTROL_ENCRYPTION_RESTORE("controlencryption restore"),
    CONTROL_ENCRYPTION_VIEW("controlencryption status"),
    FC_PORT_CFG("controlport config"),
    FIPS_CONFIG("controlencryption setekm"),
    ISCSI_PING("controliscsiport ping"),
    ISCSI_PORT_CFG("controliscsiport"),
    NODE_BATT_MODIFY("setbattery"),
    NODE_LOCATE("locatenode"),
    PORT_CFG("controlport"),
    PORT_CLEAR("controlport clear"),
    PORT_LABEL("controlport label"),
    PORT_LIP("controlport lip"),
    PORT_NSS("controlport nssync"),
    PORT_STATE("controlport rcip state"),
    RCFC_PING("controlport rcfc ping"),
    RCIP_PING("controlport rcip ping"),
    RCIP_PORT_CFG("controlport rcip addr"),
    SET_EKM("controlencryption setekm"),
    SNMP_ADD("addsnmpmgr"),
    SNMP_MODIFY("setsnmpmgr"),
    SNMP_REMOVE("removesnmpmgr"),
    SYSTEM_LOCATE("locatesys"),
    SYSTEM_MODIFY("setsys"),
    SYSTEM_UPDATE_SNAP_SPACE("updatesnapspace"),
    TUNE_SYSTEM("tunesys"),
    VASA_START("startvasa"),
    VASA_STOP("stopvasa"),
    WSAPI_MODIFY("setwsapi"),
    WSAPI_START("startwsapi"),
    WSAPI_STOP("stopwsapi");

    private final String command;

    TPDOperation(String command) {
        this.command = command;
    }

    /** The command that carries out this operation. */
    public String getOperationName() {
        return command;
    }

    /** The command on an array of this OS version (the commands are the same on every version served). */
    public String getOperationName(TPDVersion version) {
        return command;
    }
}
