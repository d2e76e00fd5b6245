// Stand-in for the storage-array SDK (not available here): one licensed feature (name, display name, expiry).
package com.tpd.inform.data.array;

import java.util.Calendar;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDLicenseFeature extends TPDBaseObject {

    private String displayName;
    private Calendar expDate;

    public String getDisplayName() {
        return displayName;
    }

    /** Expiry of a trial licence; null for a permanent one. */
    public Calendar getExpDate() {
        return expDate;
    }
}
