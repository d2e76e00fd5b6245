// Stand-in for the storage-array SDK (not available here): requested web services API settings; null means unchanged.
package com.tpd.inform.data.service.op;

public class TPDSetWsapiConfig {

    private Boolean httpState;
    private Boolean httpsState;
    private Integer sessionTimeout;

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

    /** Minutes. */
    public Integer getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(Integer sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }
}
