package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 *
 * The interface for displaying a default Locate Dialog based on system data.
 *
 */
public interface LocateDialogDataViewV1 extends LocatableDeviceGet {
    /**
     * The JSON keys here use snake_case, unlike most of the other views.
     */
    @JsonProperty("max_locate_time_in_secs")
    int getMaxLocateTimeInSecs();

    @JsonProperty("default_locate_time_in_secs")
    int getDefaultLocateTimeInSecs();

    @JsonProperty("infinite_locate_supported")
    boolean isInfiniteLocateSupported();
}
