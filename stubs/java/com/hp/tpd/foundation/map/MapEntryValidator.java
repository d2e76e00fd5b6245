// Stand-in for the framework's device map (not available here): decides which parent entries a resource hangs under.
package com.hp.tpd.foundation.map;

public interface MapEntryValidator<T> {

    /** True when the resource is a child of the entry with that UID. */
    boolean isChild(T childResource, String parentUID);
}
