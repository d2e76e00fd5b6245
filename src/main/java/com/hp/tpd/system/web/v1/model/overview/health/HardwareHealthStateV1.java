package com.hp.tpd.system.web.v1.model.overview.health;

import com.hp.tpd.share.web.v1.model.overview.OverallStateCountsV1;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Health of one hardware category: its overall state plus counts broken down by device type.
 */
public interface HardwareHealthStateV1 {
    @JsonProperty("overallState")
    public OverallState getOverallState();

    // Mapping from type of device to number of resources of given type in given state
    @JsonProperty("stateByType")
    public Map<String, OverallStateCountsV1> getStateByType();

}//end HardwareHealthStateV1
