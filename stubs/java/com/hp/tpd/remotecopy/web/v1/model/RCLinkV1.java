// Stand-in for the remote copy service (not available here): a link of a remote copy configuration, named by its cluster.
package com.hp.tpd.remotecopy.web.v1.model;

public class RCLinkV1 {

    private final String clusterName;

    public RCLinkV1(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getClusterName() {
        return clusterName;
    }
}
