// Stand-in for the storage-array SDK (not available here): an SNMP manager the array sends traps to.
package com.tpd.inform.data.snmp;

public class TPDSNMPMgr {

    private String ipAddress;
    private String port;
    private String version;
    private String userName;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /** SNMP version, "2" or "3". */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** User of an SNMP v3 manager. */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
