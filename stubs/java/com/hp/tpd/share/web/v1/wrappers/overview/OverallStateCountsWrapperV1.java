// Stand-in for the web framework (not available here): state counts of one kind of component.
package com.hp.tpd.share.web.v1.wrappers.overview;

import com.hp.tpd.share.web.v1.model.overview.OverallStateCountsV1;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Callers fill the counts map in place.
 */
public class OverallStateCountsWrapperV1 implements OverallStateCountsV1 {

    private OverallState overallState = OverallState.NORMAL;
    private final Map<OverallState, Integer> stateCount = new HashMap<OverallState, Integer>();

    @Override
    public OverallState getOverallState() {
        return overallState;
    }

    public void setOverallState(OverallState overallState) {
        this.overallState = overallState;
    }

    @Override
    public Map<OverallState, Integer> getStateCount() {
        return stateCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OverallStateCountsWrapperV1)) {
            return false;
        }
        OverallStateCountsWrapperV1 other = (OverallStateCountsWrapperV1) obj;
        return overallState == other.overallState && stateCount.equals(other.stateCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(overallState, stateCount);
    }
}
