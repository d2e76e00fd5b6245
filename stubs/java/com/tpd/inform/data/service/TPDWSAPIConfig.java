// Stand-in for the storage-array SDK (not available here): settings of the array's web services API server.
package com.tpd.inform.data.service;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDVersion;

/** States are the texts "Enabled" or "Disabled". */
public class TPDWSAPIConfig extends TPDBaseObject {

    /** First array version with a settable session timeout. */
    public static final TPDVersion MIN_WSAPI_TIMEOUT_VERSION = new TPDVersion("3.1.3");

    private String serviceState;
    private String httpState;
    private String httpsState;
    private int httpPort;
    private int httpsPort;
    private int sessionTimeout = -1;

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public boolean isServerEnabled() {
        return "Enabled".equals(serviceState);
    }

    public String getHttpState() {
        return httpState;
    }

    public void setHttpState(String httpState) {
        this.httpState = httpState;
    }

    public boolean isHttpEnabled() {
        return "Enabled".equals(httpState);
    }

    public String getHttpsState() {
        return httpsState;
    }

    public void setHttpsState(String httpsState) {
        this.httpsState = httpsState;
    }

    public boolean isHttpsEnabled() {
        return "Enabled".equals(httpsState);
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    /** Session timeout in minutes; -1 when not set. */
    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }
}
