package com.hp.tpd.system.uiview.v1.wrappers.license;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.license.LicenseFeatureViewV1;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDLicenseFeature;

/**
 * An implementation of {@link LicenseFeatureViewV1}.
 * 
 * 
 */
public class LicenseFeatureViewWrapperV1 extends
        DeviceGetWrapper implements
        LicenseFeatureViewV1 {

    /**
     * License the wrapped feature belongs to
     */
    private TPDLicense license = null;
    
    /**
     * Wrapper object receives API objects to be wrapped later
     * for the rest response.
     * 
     * @param source
     * @param license
     */
    public LicenseFeatureViewWrapperV1(TPDLicenseFeature source, TPDLicense license) {
        super(source);
        this.license = license;
    }

    @Override
    public LocalizedCalendar getIssueDate() {
        // Null when either the license or its issue date is missing, so a feature built without a
        // license still wraps.
        if (this.license !=null && this.license.getIssueDate() !=null) {
            return new LocalizedCalendar(this.license.getIssueDate());
        } else {
            return null;
        }

    }

    @Override
    public String getDescription() {
        // Reads the name from the wrapped feature, not the license.
        return super.apiObject.getName();
    }

    @Override
    public LocalizedCalendar getExpiration() {
        // The expiry date is wrapped without a null check, unlike the issue date.
        return new LocalizedCalendar(
                ((TPDLicenseFeature) super.apiObject).getExpDate());
    }
}
