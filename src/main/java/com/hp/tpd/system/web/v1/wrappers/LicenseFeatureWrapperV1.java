/*
 * Adapts a TPDLicenseFeature to the LicenseFeatureV1 view, reading the feature's name and
 * expiration date from it on each call.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.system.web.v1.model.LicenseFeatureV1;
import com.tpd.inform.data.array.TPDLicenseFeature;

public class LicenseFeatureWrapperV1 implements LicenseFeatureV1 {

    private TPDLicenseFeature actual = null;

    /**
     * Leaves actual null, so the getters need the one-argument constructor because each
     * dereferences actual without a check.
     */
    public LicenseFeatureWrapperV1() {
    }

    public LicenseFeatureWrapperV1(TPDLicenseFeature actual) {
        this.actual = actual;
    }

    @Override
    public String getDescription() {
        return actual.getName();
    }

    @Override
    public LocalizedCalendar getExpiration() {
        return new LocalizedCalendar(actual.getExpDate());
    }

    @Override
    public boolean getTrial() {
        return actual.getExpDate() != null; // If there is an expiration date, then it is a trial.
    }

}
