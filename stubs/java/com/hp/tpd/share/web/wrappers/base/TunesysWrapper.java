// Stand-in for the web framework (not available here): JSON request body of a system tune (analyze only or run).
package com.hp.tpd.share.web.wrappers.base;

public class TunesysWrapper {

    private Boolean analyzeOnly;

    public Boolean getAnalyzeOnly() {
        return analyzeOnly;
    }

    public void setAnalyzeOnly(Boolean analyzeOnly) {
        this.analyzeOnly = analyzeOnly;
    }
}
