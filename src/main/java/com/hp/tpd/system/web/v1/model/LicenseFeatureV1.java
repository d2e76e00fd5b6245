package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.dates.LocalizedCalendar;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One licensed feature; a feature with an expiration date is a trial.
 */
public interface LicenseFeatureV1 {
    @JsonProperty("description")
    String getDescription();

    @JsonProperty("expiration")
    LocalizedCalendar getExpiration();

    /**
     * A primitive, so trial is always sent as true or false.
     */
    @JsonProperty("trial")
    boolean getTrial();
}
