/*
 * Adapts a TPDLicense to LicenseV1, converting the issue date to a LocalizedCalendar and each
 * feature to a LicenseFeatureWrapperV1. Unlike the feature wrapper, its getters tolerate a null
 * actual and return null.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.system.web.v1.model.LicenseFeatureV1;
import com.hp.tpd.system.web.v1.model.LicenseV1;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDLicenseFeature;

import java.util.ArrayList;
import java.util.List;

public class LicenseWrapperV1 implements LicenseV1 {

    private TPDLicense actual = null;

    public LicenseWrapperV1() {
    }

    public LicenseWrapperV1(TPDLicense actual) {
        this.actual = actual;
    }

    @Override
    public LocalizedCalendar getIssueDate() {
        return actual != null && actual.getIssueDate() != null ? new LocalizedCalendar(actual.getIssueDate()) : null;
    }

    @Override
    public List<LicenseFeatureV1> getFeatures() {
        // A null license and a null feature list both give null rather than an empty list, while
        // an empty source list gives an empty list.
        List<TPDLicenseFeature> features = actual != null ? actual.getFeatures() : null;
        if (features != null) {
            List<LicenseFeatureV1> wrappers = new ArrayList<LicenseFeatureV1>();
            for (TPDLicenseFeature licenseFeature : features) {
                wrappers.add(new LicenseFeatureWrapperV1(licenseFeature));
            }
            return wrappers;
        } else {
            return null;
        }
    }

}
