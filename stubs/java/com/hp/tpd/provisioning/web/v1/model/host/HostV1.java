// Stand-in for the provisioning service (not available here): a host defined on an array.
package com.hp.tpd.provisioning.web.v1.model.host;

import com.hp.tpd.share.web.model.base.DeviceGet;

public interface HostV1 extends DeviceGet {
}
