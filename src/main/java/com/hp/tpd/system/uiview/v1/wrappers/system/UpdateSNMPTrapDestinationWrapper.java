/*
 * Holds one requested trap destination, which Jackson fills through the annotated accessors. All
 * four values are strings, including the port. equals and hashCode both use exactly hostIP, port,
 * version and user. So destinations with the same four values count as one in a HashSet, and
 * List.contains finds them. Comparison is on exact text, with case and spaces counting.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import java.util.Objects;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One SNMP trap destination requested for a system: the manager's address and port, the SNMP
 * version and, for version 3, the user. Destinations are equal when all four values are.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateSNMPTrapDestinationWrapper {

    private String hostIP;
    /**
     * Text, not a number, so "0162" and "162" are different destinations under equals.
     */
    private String port;
    private String version;
    private String user;

    public UpdateSNMPTrapDestinationWrapper() {
    }

    @JsonProperty("hostIP")
    public String getHostIP() {
        return hostIP;
    }

    @JsonProperty("hostIP")
    public void setHostIP(String hostIP) {
        this.hostIP = hostIP;
    }

    @JsonProperty("port")
    public String getPort() {
        return port;
    }

    @JsonProperty("port")
    public void setPort(String port) {
        this.port = port;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("user")
    public String getUser() {
        return user;
    }

    @JsonProperty("user")
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also makes a null argument return false.
        if (!(obj instanceof UpdateSNMPTrapDestinationWrapper)) {
            return false;
        }
        UpdateSNMPTrapDestinationWrapper other = (UpdateSNMPTrapDestinationWrapper) obj;
        // Objects.equals treats two nulls as equal, so two destinations that both lack a user
        // still match when their other three values match.
        return Objects.equals(hostIP, other.hostIP) && Objects.equals(port, other.port)
                && Objects.equals(version, other.version) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal destinations always have equal hashes;
        // Objects.hash also accepts null fields.
        return Objects.hash(hostIP, port, version, user);
    }
}
