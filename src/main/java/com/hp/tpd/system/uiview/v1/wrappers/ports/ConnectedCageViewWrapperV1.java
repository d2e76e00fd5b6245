/*
 * Presents a connected cage as a UI view, adding the cage UID, its disk count and an optional self
 * link to what the parent wrapper builds from the device position.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.model.hypermedia.HypermediaLink;
import com.hp.tpd.share.web.wrappers.hypermedia.HypermediaLinkWrapperV1;
import com.hp.tpd.system.uiview.v1.model.ports.ConnectedCageViewV1;
import com.hp.tpd.system.web.v1.wrappers.node.ConnectedDeviceWrapperV1;
import com.tpd.inform.data.port.TPDDevicePos;

public class ConnectedCageViewWrapperV1 extends ConnectedDeviceWrapperV1 implements ConnectedCageViewV1 {

    private String deviceUID;
    private int numDisks;

    public ConnectedCageViewWrapperV1(TPDDevicePos devicePos, HypermediaLink allDevicesLink, String deviceUID,
            int numDisks) {
        // Cages are always reported to the parent as accessible.
        super(devicePos, true);
        if (allDevicesLink != null) {
            // The self link joins the collection href and the UID, so "/cages" and "c1" give
            // "/cages/c1"; with no collection link, no self link is added.
            addLink(new HypermediaLinkWrapperV1("self", allDevicesLink.getHref() + "/"
                    + deviceUID));
        }
        this.deviceUID = deviceUID;
        this.numDisks = numDisks;
    }

    @Override
    public String getDeviceUID() {
        return deviceUID;
    }

    @Override
    public int getNumDisks() {
        return numDisks;
    }

}
