// Stand-in for the web framework (not available here): a date for the views, shown (and written to JSON) as ISO-8601 text in the date's own time zone; nothing is localized.
package com.hp.tpd.share.dates;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonValue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LocalizedCalendar {

    private final Calendar calendar;

    public LocalizedCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @JsonIgnore
    public Calendar getCalendar() {
        return calendar;
    }

    /** e.g. "2024-03-01T12:30:00+01:00"; null without a date. */
    @JsonValue
    public String getLocalizedDatetime() {
        if (calendar == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
