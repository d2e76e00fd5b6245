package com.hp.tpd.system.web.v1.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * System-wide limits: raw space alerts per device type and the maximum volume retention.
 */
public interface SystemParametersV1 {
    /**
     * Primitive longs, one alert per device type, so they are always sent as numbers and never
     * null.
     */
    @JsonProperty("fcRawSpaceAlert")
    long getFcRawSpaceAlert();

    @JsonProperty("nlRawSpaceAlert")
    long getNlRawSpaceAlert();

    @JsonProperty("ssdRawSpaceAlert")
    long getSsdRawSpaceAlert();

    @JsonProperty("maxVolumeRetention")
    long getMaxVolumeRetention();
}
