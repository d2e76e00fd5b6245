// Stand-in for the provisioning service (not available here): a virtual volume as shown in the views.
package com.hp.tpd.provisioning.uiview.v1.model.volume;

import com.hp.tpd.share.web.model.base.DeviceGet;

public interface VolumeViewV1 extends DeviceGet {
}
