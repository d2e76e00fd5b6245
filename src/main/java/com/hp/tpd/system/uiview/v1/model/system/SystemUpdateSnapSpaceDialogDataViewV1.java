/*
 * Minimal data for the update-snap-space dialog: only the system's name and WWN, under keys of the
 * same names.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemUpdateSnapSpaceDialogDataViewV1 extends BaseGet {
    @JsonProperty("systemName")
    String getSystemName();

    @JsonProperty("systemWWN")
    String getSystemWWN();
}
