// Stand-in for the web framework (not available here): JSON request body of a port ping.
package com.hp.tpd.share.web.wrappers.base;

public class PingPortWrapper {

    private String ipAddress;
    private int count;
    /** Seconds to wait for each answer. */
    private int waitTime;
    private int packetSize;
    private Integer vlanId;
    private boolean preventPcktFragmentation;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

    public Integer getVlanId() {
        return vlanId;
    }

    public void setVlanId(Integer vlanId) {
        this.vlanId = vlanId;
    }

    public boolean isPreventPcktFragmentation() {
        return preventPcktFragmentation;
    }

    public void setPreventPcktFragmentation(boolean preventPcktFragmentation) {
        this.preventPcktFragmentation = preventPcktFragmentation;
    }
}
