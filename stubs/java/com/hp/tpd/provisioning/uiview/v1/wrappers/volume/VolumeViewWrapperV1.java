// Stand-in for the provisioning service (not available here): the view of a volume of the array stand-in.
package com.hp.tpd.provisioning.uiview.v1.wrappers.volume;

import com.hp.tpd.provisioning.uiview.v1.model.volume.VolumeViewV1;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.tpd.inform.data.provisioning.TPDVolume;

public class VolumeViewWrapperV1 extends DeviceGetWrapper implements VolumeViewV1 {

    public VolumeViewWrapperV1(TPDVolume volume) {
        super(volume);
    }

    /** The device map column volumes go in. */
    public String getCategory() {
        return "virtual-volumes";
    }
}
