// Stand-in for the notification service (not available here): the severities alerts are counted by.
package com.hp.tpd.notification.web.v1.model.events;

import com.hp.tpd.share.locale.ViewUtils;

public enum EventSeverity {
    FATAL("Fatal"), CRITICAL("Critical"), MAJOR("Major"), MINOR("Minor"), DEGRADED("Degraded"), INFO("Info"),
    UNKNOWN("Unknown");

    private final String displayName;

    EventSeverity(String displayName) {
        this.displayName = displayName;
    }

    /** The severity named by the text (any case); UNKNOWN for other text. */
    public static EventSeverity getSeverity(String text) {
        for (EventSeverity severity : values()) {
            if (severity.name().equalsIgnoreCase(text)) {
                return severity;
            }
        }
        return UNKNOWN;
    }

    /** The display name of the severity. */
    public static String getSeverityXlat(EventSeverity severity) {
        return ViewUtils.localizedString("EventSeverity." + severity.name(), severity.displayName);
    }
}
