// Stand-in for the storage-array SDK (not available here): the parameters of a ping sent from a remote-copy IP port.
package com.tpd.inform.data.port.op;

public class TPDPingPortRCIP {

    private String arrayUID;
    /** Name (node:slot:port) of the port to ping from. */
    private String name;
    private String ipAddress;
    private long count;
    /** Seconds to wait for each reply. */
    private long wait;
    private long packetSize;
    private boolean preventFragment;

    public void setArrayUID(String arrayUID) {
        this.arrayUID = arrayUID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getWait() {
        return wait;
    }

    public void setWait(long wait) {
        this.wait = wait;
    }

    public long getPacketSize() {
        return packetSize;
    }

    public void setPacketSize(long packetSize) {
        this.packetSize = packetSize;
    }

    public void setPreventFragment(boolean preventFragment) {
        this.preventFragment = preventFragment;
    }
}
