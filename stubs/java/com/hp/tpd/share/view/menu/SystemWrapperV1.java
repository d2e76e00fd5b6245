// Stand-in for the web framework (not available here): a system a panel can show, by WWN and name.
package com.hp.tpd.share.view.menu;

import java.util.Objects;

import org.codehaus.jackson.annotate.JsonProperty;

public class SystemWrapperV1 {

    private final String wwn;
    private final String name;

    public SystemWrapperV1(String wwn, String name) {
        this.wwn = wwn;
        this.name = name;
    }

    @JsonProperty("wwn")
    public String getWwn() {
        return wwn;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SystemWrapperV1)) {
            return false;
        }
        SystemWrapperV1 other = (SystemWrapperV1) obj;
        return Objects.equals(wwn, other.wwn) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(wwn, name);
    }
}
