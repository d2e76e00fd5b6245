package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.FCISCSIPortConfigV1;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Request body for configuring a port that can run FC (FCoE) or iSCSI. A part the client leaves out
 * is an empty part, which changes nothing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FCISCSIPortConfigWrapperV1 implements FCISCSIPortConfigV1 {

    /**
     * Both parts start empty, so a request without "fcConfig" or "iscsiConfig" still yields
     * non-null parts.
     */
    private FCPortConfigWrapperV1 fcWrapper = new FCPortConfigWrapperV1();
    private ISCSIPortConfigWrapperV1 iscsiWrapper = new ISCSIPortConfigWrapperV1();

    public FCISCSIPortConfigWrapperV1() {
    }

    @Override
    public FCPortConfigWrapperV1 getFCWrapper() {
        return fcWrapper;
    }

    @Override
    public void setFCWrapper(FCPortConfigWrapperV1 fcWrapper) {
        // An explicit JSON null is also replaced by an empty part, so the getters never return
        // null.
        this.fcWrapper = fcWrapper != null ? fcWrapper : new FCPortConfigWrapperV1();
    }

    @Override
    public ISCSIPortConfigWrapperV1 getISCSIWrapper() {
        return iscsiWrapper;
    }

    @Override
    public void setISCSIWrapper(ISCSIPortConfigWrapperV1 iscsiWrapper) {
        this.iscsiWrapper = iscsiWrapper != null ? iscsiWrapper : new ISCSIPortConfigWrapperV1();
    }
}
