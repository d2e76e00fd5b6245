// Stand-in for the provisioning service (not available here): a host as shown in the views.
package com.hp.tpd.provisioning.uiview.v1.model.host;

import com.hp.tpd.provisioning.web.v1.model.host.HostV1;

public interface HostViewV1 extends HostV1 {
}
