/*
 * Holds an FC port request as Jackson fills it: six settings as text and two allow flags. Unknown
 * keys are skipped because of the class annotation. Nothing here checks the text against a
 * setting's allowed values; PortUtil.findOpXlatType offers that match, ignoring case.
 * FCISCSIPortConfigWrapperV1 creates an empty instance of this class when the client leaves the FC
 * part out.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigV1;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Request body for configuring an FC (or FCoE) port. VCN and interrupt coalescing count as allowed
 * unless the client says otherwise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FCPortConfigWrapperV1 implements FCPortConfigV1 {

    /**
     * Each setting stays null when its key is absent; per the interface, an empty value also
     * leaves the setting as it is.
     */
    private String connectionMode;
    private String connectionType;
    private String uniqueNodeWWNs;
    private String vcn;
    private String interruptCoalesce;
    private String configuredRate;
    /**
     * Defaults to true, so a request without "isVcnAllowed" counts as allowing VCN; only an
     * explicit false turns it off. coalesceAllowed below works the same way.
     */
    private boolean vcnAllowed = true;
    private boolean coalesceAllowed = true;

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public FCPortConfigWrapperV1() {
    }

    @Override
    public String getConnectionMode() {
        return connectionMode;
    }

    @Override
    public void setConnectionMode(String connectionMode) {
        this.connectionMode = connectionMode;
    }

    @Override
    public String getConnectionType() {
        return connectionType;
    }

    @Override
    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public String getUniqueNodeWWNs() {
        return uniqueNodeWWNs;
    }

    @Override
    public void setUniqueNodeWWNs(String uniqueNodeWWNs) {
        this.uniqueNodeWWNs = uniqueNodeWWNs;
    }

    @Override
    public String getVcn() {
        return vcn;
    }

    @Override
    public void setVcn(String vcn) {
        this.vcn = vcn;
    }

    @Override
    public String getInterruptCoalesce() {
        return interruptCoalesce;
    }

    @Override
    public void setInterruptCoalesce(String interruptCoalesce) {
        this.interruptCoalesce = interruptCoalesce;
    }

    @Override
    public String getConfiguredRate() {
        return configuredRate;
    }

    @Override
    public void setConfiguredRate(String configuredRate) {
        this.configuredRate = configuredRate;
    }

    @Override
    public boolean isVcnAllowed() {
        return vcnAllowed;
    }

    @Override
    public void setVcnAllowed(boolean vcnAllowed) {
        this.vcnAllowed = vcnAllowed;
    }

    @Override
    public boolean isCoalesceAllowed() {
        return coalesceAllowed;
    }

    @Override
    public void setCoalesceAllowed(boolean coalesceAllowed) {
        this.coalesceAllowed = coalesceAllowed;
    }
}
