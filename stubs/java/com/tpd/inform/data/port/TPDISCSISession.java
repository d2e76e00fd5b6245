// Stand-in for the storage-array SDK (not available here): an iSCSI session open on a port.
package com.tpd.inform.data.port;

import java.util.Calendar;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDLpid;

public class TPDISCSISession extends TPDBaseObject {

    private TPDLpid lpid;
    private int tpgt;
    /** The VLAN of the session, 0 or less when it has none. */
    private int VLANId;
    private String ipAddress;
    private int tsih;
    private int connections;
    private String iscsiName;
    private Calendar startTime;

    public TPDLpid getLpid() {
        return lpid;
    }

    public int getTpgt() {
        return tpgt;
    }

    public int getVLANId() {
        return VLANId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getTsih() {
        return tsih;
    }

    public int getConnections() {
        return connections;
    }

    public String getIscsiName() {
        return iscsiName;
    }

    public Calendar getStartTime() {
        return startTime;
    }
}
