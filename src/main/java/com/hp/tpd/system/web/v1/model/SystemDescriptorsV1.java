package com.hp.tpd.system.web.v1.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Descriptive settings of a system; adds the owner to the common descriptors.
 */
public interface SystemDescriptorsV1 {
    @JsonProperty("owner")
    String getOwner();
}
