// Stand-in for the framework's device map (not available here): one device of the map and the URIs of the devices it hangs under.
package com.hp.tpd.foundation.map;

import org.codehaus.jackson.annotate.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class DeviceMapEntry {

    private final String uri;
    private final String uid;
    private final String name;
    private final String category;
    private final String description;
    private final List<String> parentURIs = new ArrayList<String>();
    private int childCount;

    public DeviceMapEntry(String uri, String uid, String name, String category, String description) {
        this.uri = uri;
        this.uid = uid;
        this.name = name;
        this.category = category;
        this.description = description;
    }

    public String getUri() {
        return uri;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getParentURIs() {
        return parentURIs;
    }

    /** Hangs this entry under the parent (once). */
    public void addParent(DeviceMapEntry parent) {
        if (parent != null && !parentURIs.contains(parent.getUri())) {
            parentURIs.add(parent.getUri());
            parent.childCount++;
        }
    }

    @JsonIgnore
    public int getChildCount() {
        return childCount;
    }
}
