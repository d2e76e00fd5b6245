// Stand-in for the web framework (not available here): one state description line of a view.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.StateDescription;

public class StateDescriptionWrapper implements StateDescription {

    private final String description;

    public StateDescriptionWrapper(String description) {
        this.description = description;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
