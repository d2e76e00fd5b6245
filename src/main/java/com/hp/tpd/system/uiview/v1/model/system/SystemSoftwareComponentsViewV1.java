/*
 * Name and version string of one software component, as listed under versionDetails in
 * SystemSoftwaresViewV1.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * View of system software components
 */
public interface SystemSoftwareComponentsViewV1 extends BaseGet {

    @JsonProperty("componentVersion")
    String getComponentVersion();

    @JsonProperty("componentName")
    String getComponentName();


}
