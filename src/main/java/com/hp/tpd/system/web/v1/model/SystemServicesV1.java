package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The state of the services a system runs.
 */
public interface SystemServicesV1 extends DeviceGet {
    /**
     * A primitive, so the state is always true or false, never null.
     */
    @JsonProperty("vasaState")
    boolean getVasaState();
}
