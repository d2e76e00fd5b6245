// Stand-in for the web framework (not available here): one line describing the state of an object.
package com.hp.tpd.share.web.model.base;

import org.codehaus.jackson.annotate.JsonProperty;

public interface StateDescription {

    @JsonProperty("description")
    String getDescription();
}
