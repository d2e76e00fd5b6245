/*
 * View of system software: release version and patches as plain strings, with a per-component
 * breakdown serialized as the versionDetails array of SystemSoftwareComponentsViewV1 entries.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * View of system software
 */
public interface SystemSoftwaresViewV1 extends BaseGet {

    @JsonProperty("releaseVersion")
    String getReleaseVersion();

    @JsonProperty("patches")
    String getPatches();

    @JsonProperty("versionDetails")
    List<SystemSoftwareComponentsViewV1> getVersionDetails();

}
