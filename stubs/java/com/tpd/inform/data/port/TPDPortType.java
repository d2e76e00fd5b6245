// Stand-in for the storage-array SDK (not available here): the protocol a port runs.
package com.tpd.inform.data.port;

public enum TPDPortType {
    FC,
    ISCSI,
    RCFC,
    RCIP,
    FCOE,
    CNA,
    SAS,
    FSIP
}
