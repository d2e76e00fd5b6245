package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.dates.LocalizedCalendar;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The licence of a system: when it was issued and the features it grants.
 */
public interface LicenseV1 {
    @JsonProperty("issueDate")
    LocalizedCalendar getIssueDate();

    /**
     * Each entry is serialized by the annotations on LicenseFeatureV1.
     */
    @JsonProperty("features")
    List<LicenseFeatureV1> getFeatures();
}
