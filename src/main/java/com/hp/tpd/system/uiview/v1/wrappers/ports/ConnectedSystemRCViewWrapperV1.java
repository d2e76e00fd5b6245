/*
 * Presents a connected RC system as a UI view, holding the device UID, the array's name and UID,
 * and the port lpid, on top of what the parent wrapper builds from the device position.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.ConnectedSystemRCViewV1;
import com.hp.tpd.system.web.v1.wrappers.node.ConnectedDeviceWrapperV1;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.port.TPDDevicePos;

public class ConnectedSystemRCViewWrapperV1 extends ConnectedDeviceWrapperV1 implements ConnectedSystemRCViewV1 {

    private String deviceUID;
    private String arrayName;
    private String arrayUID;
    private TPDLpid lpid;

    public ConnectedSystemRCViewWrapperV1(TPDDevicePos devicePos, String deviceUID, String arrayName,
            String arrayUID, boolean accessible, TPDLpid lpid) {
        // Accessibility is chosen by the caller, and no self link is built for this view.
        super(devicePos, accessible);
        this.deviceUID = deviceUID;
        this.arrayName = arrayName;
        this.arrayUID = arrayUID;
        this.lpid = lpid;
    }

    @Override
    public String getDeviceUID() {
        return deviceUID;
    }

    @Override
    public String getArrayName() {
        return arrayName;
    }

    @Override
    public String getArrayUID() {
        return this.arrayUID;
    }

    @Override
    public String getPortLpid() {
        // The lpid is kept as an object and turned into text only when read; a missing lpid yields
        // null rather than an error.
        return lpid != null ? lpid.toString() : null;
    }
}
