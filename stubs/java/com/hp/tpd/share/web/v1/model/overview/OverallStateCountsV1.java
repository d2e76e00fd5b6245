// Stand-in for the web framework (not available here): state counts of one kind of component.
package com.hp.tpd.share.web.v1.model.overview;

import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * For one kind of component, how many are in each state and their overall state.
 */
public interface OverallStateCountsV1 {

    @JsonProperty("overallState")
    OverallState getOverallState();

    @JsonProperty("stateCount")
    Map<OverallState, Integer> getStateCount();
}
