package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.VersionGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One software component installed on a system, with its version.
 */
public interface SoftwareComponentV1 extends DeviceGet {
    /**
     * The annotation sets the JSON name to "uid" whatever the getter is called.
     */
    @JsonProperty("uid")
    String getUID();

    /**
     * True for the component that is the system's default.
     */
    @JsonProperty("default")
    boolean getDefault();

    @JsonProperty("version")
    VersionGet getVersion();

    /**
     * WWN of the system the component is installed on.
     */
    @JsonProperty("systemWWN")
    String getSystemWWN();
}
