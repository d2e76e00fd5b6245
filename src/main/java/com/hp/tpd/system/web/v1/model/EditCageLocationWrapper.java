/*
 * Holds one cage location string, exposed to JSON under the name location.
 */
package com.hp.tpd.system.web.v1.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class EditCageLocationWrapper {
    private String location;

    @JsonProperty("location")
    public String getLocation() {
        return location;
    }
}
