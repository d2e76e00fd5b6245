// Stand-in for the storage-array SDK (not available here): plain data class for one entry of a battery test log.
package com.tpd.inform.data.env;

import java.util.Calendar;

public class TPDBatteryLog {

    private long ID;
    /** True when the test passed. */
    private boolean result;
    /** Test duration in seconds. */
    private int duration;
    private Calendar startDate;

    public long getID() {
        return ID;
    }

    public boolean getResult() {
        return result;
    }

    public int getDuration() {
        return duration;
    }

    public Calendar getStartDate() {
        return startDate;
    }
}
