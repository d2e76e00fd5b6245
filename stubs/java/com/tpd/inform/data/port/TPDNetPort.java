// Stand-in for the storage-array SDK (not available here): the array's administration network port.
package com.tpd.inform.data.port;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDComponentState;

/** Read polymorphically: "kind" is "ipv4" or "ipv6", a missing kind gives a plain net port. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind", defaultImpl = TPDNetPort.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = TPDNetPort.class, name = "net"),
        @JsonSubTypes.Type(value = TPDNetPortIPv4.class, name = "ipv4"),
        @JsonSubTypes.Type(value = TPDNetPortIPv6.class, name = "ipv6") })
public class TPDNetPort extends TPDBaseObject {

    private String ipAddress;
    /** ID of the node that currently serves the address. */
    private int activeNode;
    private String defaultRoute;
    private String defaultRouteIPv6;
    private String dnsServer;
    private String ntpServer;
    private TPDComponentState state;

    public String getIpAddress() {
        return ipAddress;
    }

    public int getActiveNode() {
        return activeNode;
    }

    public String getDefaultRoute() {
        return defaultRoute;
    }

    public String getDefaultRouteIPv6() {
        return defaultRouteIPv6;
    }

    public String getDnsServer() {
        return dnsServer;
    }

    public String getNtpServer() {
        return ntpServer;
    }

    public TPDComponentState getState() {
        return state;
    }
}
