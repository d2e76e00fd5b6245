// Stand-in for the notification service (not available here): the new alerts of a system (or component) counted by severity.
package com.hp.tpd.notification.web.v1.wrappers.alerts;

import com.hp.tpd.notification.intercomm.AlertCommunicator;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.share.BaseException;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class NewAlertsWrapperV1 {

    private int total;
    private final Map<EventSeverity, Integer> alertCounts = new HashMap<EventSeverity, Integer>();

    /** Adds the new alerts of the system (of the component when a UID is given) to the counts. */
    public void updateForArray(URI baseUri, String sessionToken, String systemWWN, String componentUID)
            throws BaseException {
        Map<String, Object> counts = AlertCommunicator.getCountsForSystem(baseUri, sessionToken, systemWWN,
                componentUID, null, true);
        for (Map.Entry<String, Object> count : counts.entrySet()) {
            int value = Integer.parseInt(count.getValue().toString());
            total += value;
            alertCounts.merge(EventSeverity.getSeverity(count.getKey()), value, Integer::sum);
        }
    }

    public int getTotal() {
        return total;
    }

    public Map<EventSeverity, Integer> getAlertCounts() {
        return alertCounts;
    }
}
