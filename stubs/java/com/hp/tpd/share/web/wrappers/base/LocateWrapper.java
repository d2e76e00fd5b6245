// Stand-in for the web framework (not available here): JSON request body of a locate (duration in seconds).
package com.hp.tpd.share.web.wrappers.base;

public class LocateWrapper {

    private int duration;
    /** For a system locate: whether the cages blink too. */
    private boolean includeCages;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isIncludeCages() {
        return includeCages;
    }

    public void setIncludeCages(boolean includeCages) {
        this.includeCages = includeCages;
    }
}
