// Stand-in for the provisioning service (not available here): the view of a host of the array stand-in.
package com.hp.tpd.provisioning.uiview.v1.wrappers.host;

import com.hp.tpd.provisioning.uiview.v1.model.host.HostViewV1;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.tpd.inform.data.host.TPDHost;

public class HostViewWrapperV1 extends DeviceGetWrapper implements HostViewV1 {

    public HostViewWrapperV1(TPDHost host) {
        super(host);
    }

    /** The device map column hosts go in. */
    public String getCategory() {
        return "hosts";
    }
}
