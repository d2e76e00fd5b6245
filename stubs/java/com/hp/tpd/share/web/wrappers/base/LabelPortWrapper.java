// Stand-in for the web framework (not available here): JSON request body carrying a new port label.
package com.hp.tpd.share.web.wrappers.base;

public class LabelPortWrapper {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
