/*
 * Builds license views for the storage systems a session can reach and submits new license keys.
 * getLicenses wraps the array behind each accessible system. getLicenseFeatures checks access to
 * one system, then wraps each feature of that array's license, dropping any whose description is
 * on a fixed ignore list. setLicenseKey checks access, rejects a null or empty key with a 400
 * error, and otherwise returns the result of a SetLicenseExec run.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.LicenseKeyWrapper;
import com.hp.tpd.system.uiview.logic.interfaces.LicenseViewLogic;
import com.hp.tpd.system.uiview.logic.tpd.executors.SetLicenseExec;
import com.hp.tpd.system.uiview.v1.model.LocalizableSetLicenseString;
import com.hp.tpd.system.uiview.v1.model.license.LicenseFeatureViewV1;
import com.hp.tpd.system.uiview.v1.model.license.LicenseViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.license.LicenseFeatureViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.license.LicenseViewWrapperV1;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDLicenseFeature;
import com.tpd.inform.data.array.TPDStorageArray;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeviceLicenseViewLogicV1 implements LicenseViewLogic {

	/**
	 * Returns an empty list, never null, when the session sees no systems; a system whose array
	 * cannot be resolved is skipped, so the list can be shorter than the accessible set.
	 */
	@Override public List<LicenseViewV1> getLicenses(final URI reqBaseURI, final String sessionToken) throws BaseException {
		List<LicenseViewV1> wrappers = new ArrayList<LicenseViewV1>();

		// GET SYSTEMS VISIBLE TO THE USER (ESTABLISHED FROM SESSION TOKEN)
		Collection<String> accessibleSystems = SessionCommunicator.getAccessibleSystems( reqBaseURI,sessionToken );

		if( accessibleSystems != null && !accessibleSystems.isEmpty() ) {
			for( String systemWWN : accessibleSystems ) {
				TPDStorageArray array = SystemUtil.getStorageArray( systemWWN );
				if( array != null ) {
					LicenseViewWrapperV1 license = new LicenseViewWrapperV1( array );
					wrappers.add( license );
				}
			}
		}
		return wrappers;
	}


	@Override
	public List<LicenseFeatureViewV1> getLicenseFeatures( final URI baseUri,
														 final String sessionToken,
														 final String systemWWN )
			throws BaseException {

		List<LicenseFeatureViewV1> wrappers = new ArrayList<LicenseFeatureViewV1>();

		// The access check runs before the null test on systemWWN, so a caller without rights gets
		// that error first; a null WWN that passes yields an empty list.
		SessionCommunicator.validateSystemAccessible( baseUri, sessionToken, systemWWN );
		if(systemWWN !=null) {
			TPDStorageArray array = SystemUtil.getStorageArray( systemWWN );

			if( array != null ) {
				TPDLicense license = array.getLicense();
				// A missing license or an empty feature list gives an empty result rather than an
				// error.
				List<TPDLicenseFeature> features = ( license != null ) ? license.getFeatures() : null;
				if( features != null && features.size() > 0 ) {
					for( TPDLicenseFeature licenseFeature : features ) {
						LicenseFeatureViewWrapperV1 feature = new LicenseFeatureViewWrapperV1( licenseFeature, license );
						// List.contains uses String equals, so a feature is dropped only when its
						// wrapper's description matches an ignored entry exactly.
						if( !getIgnoredLicenseList().contains( feature.getDescription() ) ){
							wrappers.add( feature );
						}
					}
				}
			}
		}
		return wrappers;
	}

	/**
	 * Rebuilt on every call, which happens once per feature in the loop above.
	 */
	private List<String> getIgnoredLicenseList(){
		List<String> ignoreLicenseList = new ArrayList<>();
		ignoreLicenseList.add( "VDS Provider for Microsoft Windows" );
		return ignoreLicenseList;
	}


	@Override
	public ApplicationTaskResponse setLicenseKey( final URI baseUri,
										   final String sessionToken,
										   final String systemWWN,
										   final LicenseKeyWrapper license )
			throws BaseException {

		SessionCommunicator.validateSystemAccessible( baseUri, sessionToken, systemWWN );

		final String licenseKey = license.getLicenseKey();
		SystemUtil.getStorageArray( systemWWN );

		// An empty key is rejected the same way as null, with status 400 and the localized EMPTY
		// message as extended text.
		if( licenseKey != null && !licenseKey.isEmpty() ) {
			final SetLicenseExec exec = new SetLicenseExec( baseUri, sessionToken, systemWWN, licenseKey );
			return exec.execute();
		} else {
			throw new BaseException( "License key can not be null or empty", 400 ).setExtendedErrorMessage( LocalizableSetLicenseString.EMPTY.getLocalizedString() );
		}
	}
}
