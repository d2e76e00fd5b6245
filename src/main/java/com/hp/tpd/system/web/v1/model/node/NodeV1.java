/*
 * Read-only JSON view of a controller node. Each getter is bound by a Jackson @JsonProperty
 * annotation to the field name it is written under, and these node fields are added to those
 * inherited from the saleable-part and locatable-device views.
 */
package com.hp.tpd.system.web.v1.model.node;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.HpSaleableManufV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A controller node: cluster role, versions, LEDs, cache and states.
 */
public interface NodeV1 extends HpSaleableManufV1, LocatableDeviceGet {
    @JsonProperty("master")
    Boolean getMaster();

    @JsonProperty("online")
    Boolean getOnline();

    @JsonProperty("inCluster")
    Boolean getInCluster();

    @JsonProperty("kernelVersion")
    VersionGet getKernelVersion();

    @JsonProperty("biosVersion")
    VersionGet getBiosVersion();

    @JsonProperty("systemLED")
    String getSystemLED();

    @JsonProperty("serviceLED")
    String getServiceLED();

    /**
     * Like every getter here it returns a boxed type, so an implementation may return null where a
     * primitive would force a value.
     */
    @JsonProperty("cacheEnabledPercentage")
    Short getCacheEnabledPercentage();

    @JsonProperty("uptime")
    LocalizedCalendar getUptime();

    @JsonProperty("failedStates")
    List<XlatGet> getFailedStates();

    @JsonProperty("degradedStates")
    List<XlatGet> getDegradedStates();
}
