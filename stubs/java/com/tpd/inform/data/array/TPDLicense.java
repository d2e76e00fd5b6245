// Stand-in for the storage-array SDK (not available here): the array's licence (issue date, features, raw text).
package com.tpd.inform.data.array;

import java.util.Calendar;
import java.util.List;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDLicense extends TPDBaseObject {

    /** Feature name of the data-at-rest encryption licence. */
    public static final String DAR_ENCRYPTION_FEATURE = "Data Encryption";

    private Calendar issueDate;
    private List<TPDLicenseFeature> features;
    private int diskCountLimit;
    private String raw;

    public Calendar getIssueDate() {
        return issueDate;
    }

    public List<TPDLicenseFeature> getFeatures() {
        return features;
    }

    /** Number of disks the licence allows; 0 when not limited. */
    public int getDiskCountLimit() {
        return diskCountLimit;
    }

    /** The licence as the array prints it. */
    public String getRaw() {
        return raw;
    }

    /** True when a data-at-rest encryption feature is licensed and not expired. */
    public boolean isDAREncryptionEnabled() {
        if (features == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        for (TPDLicenseFeature feature : features) {
            if (DAR_ENCRYPTION_FEATURE.equalsIgnoreCase(feature.getName())
                    && (feature.getExpDate() == null || feature.getExpDate().after(now))) {
                return true;
            }
        }
        return false;
    }
}
