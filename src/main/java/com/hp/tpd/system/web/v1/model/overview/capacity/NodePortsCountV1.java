/*
 * Per-node summary: name, id, counts of ports, hosts and initiators, and a list of PortDataV1
 * entries.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface NodePortsCountV1 {
    @JsonProperty("nodeName")
    String getNodeName();

    /**
     * The method is getId but the JSON property is nodeId.
     */
    @JsonProperty("nodeId")
    String getId();

    @JsonProperty("portsCount")
    Integer getPortsCount();

    @JsonProperty("hostsCount")
    Integer getHostsCount();

    @JsonProperty("initiatorsCount")
    Integer getInitiatorsCount();

    @JsonProperty("portsInformation")
    List<PortDataV1> getPortsInformation();
}
