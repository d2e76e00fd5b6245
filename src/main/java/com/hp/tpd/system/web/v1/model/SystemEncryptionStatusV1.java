/*
 * Read-only JSON view of a system's encryption state, adding encryption status, FIPS mode and the
 * EKM server's name, port and user to the DeviceGet properties.
 */
package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemEncryptionStatusV1 extends DeviceGet {
    @JsonProperty("encryptionStatus")
    String getEncryptionStatus();

    @JsonProperty("fipsMode")
    String getFipsMode();

    @JsonProperty("ekmServerName")
    String getEkmServerName();

    /**
     * Integer rather than int, so the port can be null.
     */
    @JsonProperty("ekmServerPort")
    Integer getEkmServerPort();

    @JsonProperty("ekmServerUser")
    String getEkmServerUser();
}
