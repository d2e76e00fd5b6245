// Stand-in for the web framework (not available here): a time range menu option (query parameter timeRange).
package com.hp.tpd.share.view.menu;

public class TimeRangeMenuItemV1 extends MenuOptionV1<TimeRangeMenuEnum> {

    public TimeRangeMenuItemV1(TimeRangeMenuEnum value) {
        super("timeRange", value);
    }
}
