package com.hp.tpd.system.uiview.logic.interfaces;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.base.LicenseKeyWrapper;
import com.hp.tpd.system.uiview.v1.model.license.LicenseFeatureViewV1;
import com.hp.tpd.system.uiview.v1.model.license.LicenseViewV1;

import java.net.URI;
import java.util.List;

/**
 * Logic interface for license related REST views of one array, chosen by systemId. Two methods
 * only read: the licenses of the array, and the feature list of the license named by itemId.
 * setLicenseKey takes the key in a LicenseKeyWrapper and returns an ApplicationTaskResponse rather
 * than the updated license view. Every method may throw BaseException.
 */
public interface LicenseViewLogic  extends LogicModule
{


    /**
     * Method to get the list of licenses
     *
     * @param uri used to form the requested view info
     * @param systemId of the licenses returned
     * @return list of LicenseViewV1 object for the given systemId
     * @throws BaseException
     */
    public List<LicenseViewV1> getLicenses(URI uri, String systemId) throws BaseException;

    /**
     * Method to get the feature list information for the given licenses.
     *
     * @param uri used to retrieve information from
     * @param systemId of the licenses to get the feature list
     * @param itemId for the feature list to be returned
     * @return array of LicenseFeatureViewV1 object for the given systemId and itemId for the feature list
     * @throws BaseException
     */
    public List<LicenseFeatureViewV1> getLicenseFeatures(URI uri, String systemId, String itemId) throws BaseException;

    /**
     * Sets the license key.
     *
     * @param uri is used to obtain the value for the passed parameter
     * @param systemId of the licenses to set the value
     * @param itemId is passed to check the information
     * @param wrapper is the wrapper to have the information for the settings license key
     * @return information about the view wrapper
     * @throws BaseException
     */
    public ApplicationTaskResponse setLicenseKey(URI uri, String systemId, String itemId,
                                                           LicenseKeyWrapper wrapper) throws BaseException;

}
