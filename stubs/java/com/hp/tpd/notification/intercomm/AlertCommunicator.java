// Stand-in for the notification service (not available here): counts an array's alerts from the array stand-in.
package com.hp.tpd.notification.intercomm;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDEventSeverity;

import java.net.URI;
import java.util.HashMap;

public class AlertCommunicator {

    private AlertCommunicator() {
    }

    /**
     * Severity name to number of alerts of the system, or of one of its components when a UID is
     * given; only the given severity when one is given; only new (unresolved) alerts when newOnly
     * is set. 404 for an unknown system.
     */
    public static HashMap<String, Object> getCountsForSystem(URI baseUri, String sessionToken, String systemWWN,
            String componentUID, String severity, boolean newOnly) throws BaseException {
        TPDBaseObject about = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        if (componentUID != null) {
            about = TPDApi.getInstance().getArrayManager().getObject(componentUID);
        }
        HashMap<String, Object> counts = new HashMap<String, Object>();
        if (about == null) {
            return counts;
        }
        for (TPDAlert alert : TPDApi.getInstance().getArrayManager().getMappedAlerts(about, newOnly)) {
            TPDEventSeverity alertSeverity = alert.getEvent() != null ? alert.getEvent().getSeverity()
                    : TPDEventSeverity.UNKNOWN;
            if (severity != null && !alertSeverity.name().equalsIgnoreCase(severity)) {
                continue;
            }
            counts.merge(alertSeverity.name(), 1, (a, b) -> (Integer) a + (Integer) b);
        }
        return counts;
    }
}
