/*
 * Data for a tunesys view: the system's name, WWN and serial number, plus the boxed analyzeOnly
 * flag.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * System tunesys view
 */

public interface SystemTunesysViewV1 extends BaseGet {

    @JsonProperty("systemName")
    String getSystemName();

    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("serialNumber")
    String getSerialNumber();

    /**
     * Read through getDryRun but written under the key analyzeOnly, and being a Boolean it may be
     * null.
     */
    @JsonProperty("analyzeOnly")
    Boolean getDryRun();


}
