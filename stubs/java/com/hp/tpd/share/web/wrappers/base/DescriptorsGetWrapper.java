// Stand-in for the web framework (not available here): JSON view of the descriptive settings of an array.
package com.hp.tpd.share.web.wrappers.base;

import com.tpd.inform.data.array.TPDArrayDescriptors;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Holds the common settings (location, contact, comment); subclasses add their own.
 */
public class DescriptorsGetWrapper {

    protected TPDArrayDescriptors apiObject;

    public DescriptorsGetWrapper() {
    }

    public DescriptorsGetWrapper(TPDArrayDescriptors apiObject) {
        this.apiObject = apiObject;
    }

    @JsonProperty("location")
    public String getLocation() {
        return apiObject == null ? null : apiObject.getLocation();
    }

    @JsonProperty("contact")
    public String getContact() {
        return apiObject == null ? null : apiObject.getContact();
    }

    @JsonProperty("comment")
    public String getComment() {
        return apiObject == null ? null : apiObject.getComment();
    }
}
