// Stand-in for the web framework (not available here): one choice of a list of translatable values.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.XlatGet;

import java.util.Objects;

import org.codehaus.jackson.annotate.JsonProperty;

public class XlatListEntry {

    private final XlatGet value;
    private final boolean isDefault;

    public XlatListEntry(XlatGet value, boolean isDefault) {
        this.value = value;
        this.isDefault = isDefault;
    }

    @JsonProperty("value")
    public XlatGet getValue() {
        return value;
    }

    @JsonProperty("isDefault")
    public boolean isDefault() {
        return isDefault;
    }

    /** Entries are equal when they hold the same value; the default flag does not count. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof XlatListEntry && Objects.equals(value, ((XlatListEntry) obj).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
