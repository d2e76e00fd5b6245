// Stand-in for the web framework (not available here): counts of one kind of component of a system.
package com.hp.tpd.share.web.v1.wrappers;

import com.hp.tpd.share.web.v1.model.HealthPanelComponentStateCountV1;

public class HealthPanelComponentStateCountWrapperV1 implements HealthPanelComponentStateCountV1 {

    private final int total;
    private final String category;
    private final String association;
    private final Integer failed;
    private final Integer degraded;

    public HealthPanelComponentStateCountWrapperV1(int total, String category, String association, Integer failed,
            Integer degraded) {
        this.total = total;
        this.category = category;
        this.association = association;
        this.failed = failed;
        this.degraded = degraded;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getAssociation() {
        return association;
    }

    @Override
    public Integer getFailed() {
        return failed;
    }

    @Override
    public Integer getDegraded() {
        return degraded;
    }
}
