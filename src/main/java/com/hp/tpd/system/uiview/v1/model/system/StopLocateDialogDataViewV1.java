package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 *
 * The interface for displaying a default Stop Locate Dialog based on system data.
 *
 */
public interface StopLocateDialogDataViewV1 extends DeviceGet {
    /**
     * Only the system name is added to the base device properties.
     */
    @JsonProperty("systemName")
    String getSystemName();
}
