// Stand-in for the web framework (not available here): a translatable array value (numeric id and its text).
package com.hp.tpd.share.web.model.base;

import org.codehaus.jackson.annotate.JsonProperty;

public interface XlatGet {

    @JsonProperty("id")
    long getId();

    @JsonProperty("text")
    String getText();
}
