// Stand-in for the framework's device map (not available here): the map being built, entries kept once per URI.
package com.hp.tpd.foundation.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceMapIndexWrapper implements DeviceMapIndex {

    private final List<String> categories;
    private final Map<String, DeviceMapEntry> entries = new LinkedHashMap<String, DeviceMapEntry>();
    private String originURI;

    public DeviceMapIndexWrapper(String... categories) {
        this.categories = new ArrayList<String>(Arrays.asList(categories));
    }

    @Override
    public List<String> getCategories() {
        return categories;
    }

    @Override
    public List<DeviceMapEntry> getEntries() {
        return new ArrayList<DeviceMapEntry>(entries.values());
    }

    @Override
    public String getOriginURI() {
        return originURI;
    }

    public void setOriginURI(String originURI) {
        this.originURI = originURI;
    }

    /** Adds the entry, or returns the one already there with the same URI. */
    public DeviceMapEntry addEntry(DeviceMapEntry entry) {
        DeviceMapEntry known = entries.get(entry.getUri());
        if (known != null) {
            return known;
        }
        entries.put(entry.getUri(), entry);
        if (entry.getCategory() != null && !categories.contains(entry.getCategory())) {
            categories.add(entry.getCategory());
        }
        return entry;
    }
}
