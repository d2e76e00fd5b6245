/*
 * Supplies the localized license agreement text for the create-license dialog. The text is looked
 * up in the message registry using the API version and locale headers of the current client
 * session.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.chrp.errors.MessageRegistryStore;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.resteasy.filters.ClientSessionData;
import com.hp.tpd.share.resteasy.filters.ClientSessionDataStore;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.SystemCreateLicenseDialogDataViewV1;
import com.tpd.inform.data.array.TPDStorageArray;

import org.codehaus.jackson.annotate.JsonProperty;

public class SystemCreateLicenseDialogDataViewWrapperV1 extends DeviceGetWrapper implements SystemCreateLicenseDialogDataViewV1 {

    public SystemCreateLicenseDialogDataViewWrapperV1(TPDStorageArray actual) {
        super(actual);
    }

    /**
     * 
     * @see SystemCreateLicenseDialogDataViewV1#getLicenseAgreement
     */
    @Override
    @JsonProperty("licenseAgreement")
    public String getLicenseAgreement() {
        String agreement = "";
        // With no session data for the current request the agreement is an empty string.
        ClientSessionData sessionData = ClientSessionDataStore.INSTANCE.getSessionData();
        if (sessionData != null) {
            ApiVersion version = null;
            try {
                // A version header that ApiVersion cannot map falls back to the latest API version
                // instead of failing.
                version = ApiVersion.mapVersion(sessionData.getHeader("X-API-Version"));
            } catch (BaseException ex) {
                version = ApiVersion.LATEST;
            }

            String locale = sessionData.getHeader("locale");

            // The locale header is passed through unchanged and no message arguments are supplied.
            agreement = MessageRegistryStore.INSTANCE.getLocalizedMessage(version, locale, "System.license.agreement", null);
        }
        return agreement;
    }

}
