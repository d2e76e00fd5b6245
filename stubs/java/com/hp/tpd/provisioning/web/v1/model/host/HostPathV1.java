// Stand-in for the provisioning service (not available here): one path of a host, through an array port.
package com.hp.tpd.provisioning.web.v1.model.host;

public class HostPathV1 {

    private final String port;

    public HostPathV1(String port) {
        this.port = port;
    }

    /** The array port as node:slot:port. */
    public String getPort() {
        return port;
    }
}
