package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.share.web.model.base.BaseHypermedia;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A device seen at a position on a port.
 */
public interface ConnectedDeviceV1 extends BaseHypermedia {
    @JsonProperty("device")
    String getDevice();

    /**
     * An Integer, so null is possible.
     */
    @JsonProperty("position")
    Integer getPosition();

    /**
     * Upper-case hex WWN; null when the device is not known by a WWN.
     */
    @JsonProperty("deviceWwn")
    String getDeviceWwn();

    /**
     * A primitive, so always true or false.
     */
    @JsonProperty("accessible")
    boolean getAccessible();
}
