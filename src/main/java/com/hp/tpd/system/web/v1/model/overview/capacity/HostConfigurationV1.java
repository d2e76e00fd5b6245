/*
 * Read-only JSON view of one system's host configuration: name, model, serial number, counts of
 * nodes, host ports, free ports and used and available initiators, plus the systemNodePortUri
 * string. Counts are Integer, so each may be null.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import org.codehaus.jackson.annotate.JsonProperty;

public interface HostConfigurationV1 {
    @JsonProperty("systemName")
    String getSystemName();

    @JsonProperty("model")
    String getModel();

    @JsonProperty("serialNumber")
    String getSerialNumber();

    @JsonProperty("nodesCount")
    Integer getNodesCount();

    @JsonProperty("hostPortsCount")
    Integer getHostPortsCount();

    @JsonProperty("freePortsCount")
    Integer getFreePortsCount();

    @JsonProperty("usedInitiatorsCount")
    Integer getUsedInitiatorsCount();

    @JsonProperty("availInitiatorsCount")
    Integer getAvailInitiatorsCount();

    @JsonProperty("systemNodePortUri")
    String getSystemNodePortUri();
}
