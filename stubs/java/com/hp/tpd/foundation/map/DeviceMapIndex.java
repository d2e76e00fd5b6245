// Stand-in for the framework's device map (not available here): the map of devices around an object, as returned to the client.
package com.hp.tpd.foundation.map;

import java.util.List;

public interface DeviceMapIndex {

    /** The columns of the map, in display order. */
    List<String> getCategories();

    List<DeviceMapEntry> getEntries();

    /** The URI of the entry the map was asked for. */
    String getOriginURI();
}
