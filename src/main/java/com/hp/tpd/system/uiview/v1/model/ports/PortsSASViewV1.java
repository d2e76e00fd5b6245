package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.uiview.v1.model.drivecage.SfpViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The View interface specifying the default properties to return in a SAS port default view. For more information, see
 * {@link com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1}.
 *
 */
public interface PortsSASViewV1 extends PortsViewV1 {

    /**
     * Each XlatGet property serialises as a translatable value rather than a plain string.
     */
    @JsonProperty("connectionMode")
    XlatGet getConnectionMode();

    @JsonProperty("connectionType")
    XlatGet getConnectionType();

    @JsonProperty("interruptCoalesce")
    XlatGet getInterruptCoalesce();

    @JsonProperty("sfp")
    SfpViewV1 getSfp();

    @JsonProperty("physicalDisksSize")
    int getPhysicalDisksSize();

    /**
     * Only this setter is declared, so the disk count is filled in after the view is built and
     * then serialised under "physicalDisksSize".
     */
    void setPhysicalDisksSize(int size);
}
