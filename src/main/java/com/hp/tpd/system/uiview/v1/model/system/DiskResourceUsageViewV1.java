package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.system.uiview.v1.model.controllernode.ResourceUsageViewV1;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * View interface representing physical disk resource usage data for a disk type.
 *
 */

public interface DiskResourceUsageViewV1 extends ResourceUsageViewV1 {

    /**
     * Disk count, drive size and count message for one disk type.
     */
    @JsonProperty("diskCount")
    int getDiskCount();

    @JsonProperty("driveSize")
    double getDriveSize();

    @JsonProperty("diskCountMessage")
    String getDiskCountMessage();

    /**
     * The type is kept out of JSON and is used only on the server side.
     */
    @JsonIgnore
    LocalizedDeviceType getType();
}
