// Stand-in for the storage-array SDK (not available here): settings of the array's CIM server.
package com.tpd.inform.data.service;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDVersion;

/** States are the texts "Enabled" or "Disabled". */
public class TPDCIMConfig extends TPDBaseObject {

    /** First array version that has the replica entity policy. */
    public static final TPDVersion MIN_POLICY_VERSION = new TPDVersion("3.1.3");

    private String serviceState;
    private String httpState;
    private String httpsState;
    private String slpState;
    private int httpPort;
    private int httpsPort;
    private int slpPort;
    private String cimPolicy;

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public boolean isServiceEnabled() {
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

    public String getSlpState() {
        return slpState;
    }

    public void setSlpState(String slpState) {
        this.slpState = slpState;
    }

    public boolean isSlpEnabled() {
        return "Enabled".equals(slpState);
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public int getSlpPort() {
        return slpPort;
    }

    /** Comma separated policy words, e.g. "replica_entity,one_hwid_per_view". */
    public String getCimPolicy() {
        return cimPolicy;
    }

    public void setCimPolicy(String cimPolicy) {
        this.cimPolicy = cimPolicy;
    }
}
