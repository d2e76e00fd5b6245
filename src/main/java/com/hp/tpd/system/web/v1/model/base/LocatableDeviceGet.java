package com.hp.tpd.system.web.v1.model.base;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A device that can be located (its LED blinks) and may report whether it is safe to remove.
 */
public interface LocatableDeviceGet extends DeviceGet {
    /**
     * Null when the locate state is not known.
     */
    @JsonProperty("locateEnabled")
    Boolean getLocateEnabled();

    /**
     * Null when the array cannot report safe-to-remove at all.
     */
    @JsonProperty("safeToRemove")
    Boolean getSafeToRemove();

    /**
     * Both locate times are in seconds and are primitive ints, so they are never null, unlike the
     * Boolean fields above.
     */
    @JsonProperty("maxLocateTimeInSecs")
    int getMaxLocateTimeInSecs();

    @JsonProperty("defaultLocateTimeInSecs")
    int getDefaultLocateTimeInSecs();

    /**
     * A primitive, so always sent as true or false.
     */
    @JsonProperty("infiniteLocateSupported")
    boolean isInfiniteLocateSupported();

    /**
     * Server-side flag for a locate request still in progress; not sent to clients.
     */
    @JsonIgnore
    boolean isLocateChanging();
}
