/*
 * Declares the JSON properties of a switch view: port count, logical name, type, release, model
 * and vendor, added to the DeviceGet properties. portCount is a boxed Integer and may be null.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.tpd.inform.data.base.TPDXlatType;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SwitchViewV1 extends DeviceGet {

    @JsonProperty("portCount")
    Integer getPortCount();

    @JsonProperty("logicalName")
    String getLogicalName();

    @JsonProperty("type")
    TPDXlatType getType();

    @JsonProperty("release")
    String getRelease();

    @JsonProperty("model")
    String getModel();

    @JsonProperty("vendor")
    String getVendor();
}
