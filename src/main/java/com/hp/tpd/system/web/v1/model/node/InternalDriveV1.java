/*
 * A node's internal drive that is both a node component and a locatable device.
 */
package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The internal (boot) drive of a node.
 */
public interface InternalDriveV1 extends NodeComponentV1, LocatableDeviceGet {
    @JsonProperty("type")
    XlatGet getType();

    /**
     * A primitive long, so unlike the boxed fields it is never null.
     */
    @JsonProperty("size")
    long getSize();

    @JsonProperty("firmwareVersion")
    String getFirmwareVersion();

    @JsonProperty("serviceLED")
    String getServiceLED();
}
