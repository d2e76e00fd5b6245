/*
 * Read-only JSON view of new alerts, giving a total and a count for each EventSeverity under the
 * keys total and alertCounts.
 */
package com.hp.tpd.system.web.v1.model.overview.health;

import com.hp.tpd.notification.web.v1.model.events.EventSeverity;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public interface AlertsCountV1 {
    @JsonProperty("total")
    public Integer getTotal();
    
    @JsonProperty("alertCounts")
    public Map<EventSeverity, Integer> getAlertCounts();
}
