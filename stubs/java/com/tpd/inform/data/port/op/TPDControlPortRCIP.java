// Stand-in for the storage-array SDK (not available here): the settings to change on a remote-copy IP port; unset values stay null or -1.
package com.tpd.inform.data.port.op;

import com.tpd.inform.data.base.op.TPDOpXlatType;

public class TPDControlPortRCIP {

    /** Name (node:slot:port) of the port to change. */
    private String name;
    private String ipAddress;
    private String subnetMask;
    private String gwAddress;
    private int MTU = -1;
    private TPDOpXlatType speed;

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getGwAddress() {
        return gwAddress;
    }

    public void setGwAddress(String gwAddress) {
        this.gwAddress = gwAddress;
    }

    public int getMTU() {
        return MTU;
    }

    public void setMTU(int MTU) {
        this.MTU = MTU;
    }

    public TPDOpXlatType getSpeed() {
        return speed;
    }

    public void setSpeed(TPDOpXlatType speed) {
        this.speed = speed;
    }

    /** True when no setting is to be changed. */
    public boolean isEmpty() {
        return ipAddress == null && subnetMask == null && gwAddress == null && MTU == -1 && speed == null;
    }
}
