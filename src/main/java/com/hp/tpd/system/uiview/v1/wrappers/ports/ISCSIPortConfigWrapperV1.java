package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.ISCSIVLANConfigV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Request body part for configuring an iSCSI port: the VLANs the port is to have. VLANs of the port
 * missing from the list are removed, so a client sends the whole list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ISCSIPortConfigWrapperV1 {

    /**
     * No default list: without "vlans" in the request this stays null, unlike the parts of
     * FCISCSIPortConfigWrapperV1, which start empty.
     */
    private List<ISCSIVLANConfigV1> vlans;

    public ISCSIPortConfigWrapperV1() {
    }

    @JsonProperty("vlans")
    public List<ISCSIVLANConfigV1> getVlans() {
        return vlans;
    }

    @JsonProperty("vlans")
    public void setVlans(List<ISCSIVLANConfigV1> vlans) {
        this.vlans = vlans;
    }
}
