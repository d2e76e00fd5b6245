package com.hp.tpd.system.web.v1.model.mfg;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Manufacturing data with the vendor's own spare part, model and revision fields.
 */
public interface HpManufV1 extends BaseManufV1 {
    /**
     * Adds the vendor's fields on top of the base ones; HpSaleableManufV1 adds the saleable
     * numbers.
     */
    @JsonProperty("sparePartNumber")
    String getSparePartNumber();

    @JsonProperty("hpModel")
    String getHpModel();

    @JsonProperty("assemblyRevision")
    String getAssemblyRevision();

    @JsonProperty("checksum")
    String getChecksum();
}
