// Stand-in for the web framework (not available here): a single text answer as JSON.
package com.hp.tpd.share.web.wrappers.base;

import org.codehaus.jackson.annotate.JsonProperty;

public class StringValue {

    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }
}
