/*
 * A drive cage view that adds cage type, loop wiring, speed and location to saleable manufacturing
 * data and locate support.
 */
package com.hp.tpd.system.web.v1.model.cage;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.HpSaleableManufV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A drive cage: type, loops, speed and location.
 */
public interface CageV1 extends HpSaleableManufV1, LocatableDeviceGet {
    @JsonProperty("type")
    String getType();

    @JsonProperty("subType")
    XlatGet getSubType();

    @JsonProperty("wwnOrUid")
    String getWwnOrUid();

    @JsonProperty("loopSplit")
    Boolean getLoopSplit();

    @JsonProperty("daisyChained")
    Boolean getDaisyChained();

    /**
     * Side A and side B are separate CageLoopV1 objects, each with its own chain position and node
     * port.
     */
    @JsonProperty("loopA")
    CageLoopV1 getLoopA();

    @JsonProperty("loopB")
    CageLoopV1 getLoopB();

    @JsonProperty("speed")
    XlatGet getSpeed();

    @JsonProperty("location")
    String getLocation();
}
