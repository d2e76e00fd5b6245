// Stand-in for the service support service (not available here): no maintenance window is ever set, so no array is in maintenance mode.
package com.hp.tpd.servicesupport.intercomm;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.servicesupport.web.v1.model.system.SystemHealthV1;
import com.hp.tpd.share.BaseException;

import java.net.URI;

public class ServiceSupportCommunicator {

    private ServiceSupportCommunicator() {
    }

    /** 404 for an unknown system. */
    public static SystemHealthV1 getSystemHealth(URI baseUri, String sessionToken, String systemWWN)
            throws BaseException {
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        return new SystemHealthV1(false, null);
    }
}
