/*
 * Presents a storage array's serial number, model and version as a license view for REST
 * responses. Each value is read from the array held by the base wrapper. Serial number and model
 * come back null when no array is wrapped, and the version is returned wrapped in a
 * VersionGetWrapper.
 */
package com.hp.tpd.system.uiview.v1.wrappers.license;

import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;
import com.hp.tpd.system.uiview.v1.model.license.LicenseViewV1;
import com.tpd.inform.data.array.TPDStorageArray;

import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{name}")
public class LicenseViewWrapperV1 extends 
        DeviceGetWrapper implements
        LicenseViewV1 {

    /**
     * Leaves no array wrapped, which is the case the null checks in the getters below handle.
     */
    public LicenseViewWrapperV1() {}
    
    /**
     * Wrapper object receives API objects to be wrapped later
     * for the rest response.
     * 
     * @param source
     */
    public LicenseViewWrapperV1(TPDStorageArray source) {
        super(source);
    }

    @Override
    public String getsystemSerialnumber() {

        // A cast of null does not throw, so this check is what turns a missing array into a null
        // serial number.
        if (((TPDStorageArray) super.apiObject) != null) {
            return ((TPDStorageArray) super.apiObject).getSerialNumber();
        }
        return null;
    }

    @Override
    public String getModel() {
        if (((TPDStorageArray) super.apiObject) != null) {
            return ((TPDStorageArray) super.apiObject).getModel();
        }
        return null;
    }

    @Override
    public VersionGet getVersion() {
        // The raw version is wrapped so that it serializes through the VersionGet interface.
        return new VersionGetWrapper(
                ((TPDStorageArray) super.apiObject).getVersion());
    }
}
