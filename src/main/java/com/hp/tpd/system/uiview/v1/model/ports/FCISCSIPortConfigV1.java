package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.system.uiview.v1.wrappers.ports.FCPortConfigWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.ISCSIPortConfigWrapperV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Requested settings of a port that can run FC (FCoE) or iSCSI: the FC part and the iSCSI part.
 */
public interface FCISCSIPortConfigV1 {
    /**
     * Getter and setter share the JSON name, so "fcConfig" is read and written as one property;
     * the same holds for "iscsiConfig".
     */
    @JsonProperty("fcConfig")
    FCPortConfigWrapperV1 getFCWrapper();

    @JsonProperty("fcConfig")
    void setFCWrapper(FCPortConfigWrapperV1 fcWrapper);

    @JsonProperty("iscsiConfig")
    ISCSIPortConfigWrapperV1 getISCSIWrapper();

    @JsonProperty("iscsiConfig")
    void setISCSIWrapper(ISCSIPortConfigWrapperV1 iscsiWrapper);
}
