/*
 * Presents a connected host as a UI view, adding the device UID, the host WWN array and an
 * optional self link to what the parent wrapper builds from the device position.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.model.hypermedia.HypermediaLink;
import com.hp.tpd.share.web.wrappers.hypermedia.HypermediaLinkWrapperV1;
import com.hp.tpd.system.uiview.v1.model.ports.ConnectedHostViewV1;
import com.hp.tpd.system.web.v1.wrappers.node.ConnectedDeviceWrapperV1;
import com.tpd.inform.data.port.TPDDevicePos;

public class ConnectedHostViewWrapperV1 extends ConnectedDeviceWrapperV1 implements ConnectedHostViewV1 {

    private String deviceUID;
    private String[] hostWwns;

    public ConnectedHostViewWrapperV1(TPDDevicePos devicePos, HypermediaLink allDevicesLink, String deviceUID,
            String[] hostWwns) {
        // Hosts are always reported to the parent as accessible.
        super(devicePos, true);
        if (allDevicesLink != null) {
            // The self link is the collection href, a slash and the UID; if no collection link is
            // given, the view has no self link.
            addLink(new HypermediaLinkWrapperV1("self", allDevicesLink.getHref() + "/"
                    + deviceUID));
        }
        this.deviceUID = deviceUID;
        // The array reference is stored and returned as given, so later changes by the caller show
        // through getHostWwns.
        this.hostWwns = hostWwns;
    }

    @Override
    public String getDeviceUID() {
        return deviceUID;
    }

    @Override
    public String[] getHostWwns() {
        return hostWwns;
    }

}
