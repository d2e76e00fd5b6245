// Stand-in for the storage-array SDK (not available here): requested CIM settings; null means unchanged.
package com.tpd.inform.data.service.op;

public class TPDSetCimConfig {

    private Boolean httpState;
    private Boolean httpsState;
    private Boolean slpState;
    private String policy;

    public Boolean getHttpState() {
        return httpState;
    }

    public void setHttpState(Boolean httpState) {
        this.httpState = httpState;
    }

    public Boolean getHttpsState() {
        return httpsState;
    }

    public void setHttpsState(Boolean httpsState) {
        this.httpsState = httpsState;
    }

    public Boolean getSlpState() {
        return slpState;
    }

    public void setSlpState(Boolean slpState) {
        this.slpState = slpState;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }
}
