// Stand-in for the web framework (not available here): JSON view of a software version.
package com.hp.tpd.share.web.model.base;

import org.codehaus.jackson.annotate.JsonProperty;

public interface VersionGet {

    /** The version text with build and patches. */
    @JsonProperty("full")
    String getFull();
}
