/*
 * Presents a connected peer system as a UI view, holding the device UID and the array's name and
 * UID alongside what the parent wrapper builds from the device position.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.ConnectedSystemPeerViewV1;
import com.hp.tpd.system.web.v1.wrappers.node.ConnectedDeviceWrapperV1;
import com.tpd.inform.data.port.TPDDevicePos;

public class ConnectedSystemPeerViewWrapperV1 extends ConnectedDeviceWrapperV1 implements ConnectedSystemPeerViewV1 {

    private String deviceUID;
    private String arrayName;
    private String arrayUID;

    public ConnectedSystemPeerViewWrapperV1(TPDDevicePos devicePos, String deviceUID, String arrayName,
            String arrayUID, boolean accessible) {
        // Unlike the cage and host views, accessibility comes from the caller, and no self link is
        // added.
        super(devicePos, accessible);
        this.deviceUID = deviceUID;
        this.arrayName = arrayName;
        this.arrayUID = arrayUID;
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

}
