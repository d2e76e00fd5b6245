/*
 * One port's read-only entry within a node: its lpid, type, and counts of hosts and initiators.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import org.codehaus.jackson.annotate.JsonProperty;

public interface PortDataV1 {
    @JsonProperty("lpid")
    String getLpid();

    @JsonProperty("type")
    String getType();

    @JsonProperty("hostsCount")
    Integer getHostsCount();

    @JsonProperty("initiatorsCount")
    Integer getInitiatorsCount();
}
