package com.hp.tpd.system.web.v1.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Descriptive settings of a system: where it is, whom to contact, a comment and its owner.
 */
public interface SystemDescriptorsV1 {
    /**
     * All four descriptors are plain strings, each sent under its own name.
     */
    @JsonProperty("location")
    String getLocation();

    @JsonProperty("contact")
    String getContact();

    @JsonProperty("comment")
    String getComment();

    @JsonProperty("owner")
    String getOwner();
}
