// Stand-in for the storage-array SDK (not available here): the fabric zone a port is in.
package com.tpd.inform.data.port;

public class TPDZone {

    private String zoneName;
    private String zoneState;

    public String getZoneName() {
        return zoneName;
    }

    public String getZoneState() {
        return zoneState;
    }
}
