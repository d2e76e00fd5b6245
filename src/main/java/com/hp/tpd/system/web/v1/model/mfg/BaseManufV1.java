/*
 * Manufacturing fields shared by every part view. SystemV1 extends it directly, and CageV1 reaches
 * it through HpManufV1 and HpSaleableManufV1.
 */
package com.hp.tpd.system.web.v1.model.mfg;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Manufacturing data common to every hardware part.
 */
public interface BaseManufV1 extends DeviceGet {
    @JsonProperty("manufacturer")
    String getManufacturer();

    @JsonProperty("model")
    String getModel();

    @JsonProperty("partNumber")
    String getPartNumber();

    @JsonProperty("serialNumber")
    String getSerialNumber();
}
