package com.hp.tpd.system.web.v1.model.mfg;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Manufacturing data of a part that is also sold on its own, with its saleable numbers.
 */
public interface HpSaleableManufV1 extends HpManufV1 {
    /**
     * Separate from serialNumber in BaseManufV1, so a part can carry both.
     */
    @JsonProperty("saleableSerialNumber")
    String getSaleableSerialNumber();

    @JsonProperty("saleablePartNumber")
    String getSaleablePartNumber();
}
