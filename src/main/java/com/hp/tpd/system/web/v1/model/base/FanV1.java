/*
 * A locatable fan whose speed is sent as an XlatGet object, not a number.
 */
package com.hp.tpd.system.web.v1.model.base;

import com.hp.tpd.share.web.model.base.XlatGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A fan and its speed.
 */
public interface FanV1 extends LocatableDeviceGet {
    @JsonProperty("speed")
    XlatGet getSpeed();
}
