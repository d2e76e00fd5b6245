// Stand-in for the remote copy service (not available here): one array of a remote copy cluster, as a link of the configuration.
package com.hp.tpd.remotecopy.web.v1.model;

public class RCLinkV1 {

    private final String clusterName;
    private final String systemName;
    private final String systemWWN;

    public RCLinkV1(String clusterName, String systemName, String systemWWN) {
        this.clusterName = clusterName;
        this.systemName = systemName;
        this.systemWWN = systemWWN;
    }

    public String getClusterName() {
        return clusterName;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getSystemWWN() {
        return systemWWN;
    }
}
