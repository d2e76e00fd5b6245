/*
 * Runs the pre-checks for an encryption control operation on one system. The base class's
 * validate() calls doValidation once. It resolves the array, then runs the version, permission and
 * license checks in that order, then the status check for operations other than CHECK_EKM and
 * SET_EKM. Each check fails by throwing BaseException, so the first failure skips the later
 * checks. That failure is the only one recorded through addFailureMessage.
 */
package com.hp.tpd.system.uiview.logic.util;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.system.uiview.logic.tpd.DeviceSystemViewLogicV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSysEncryptionStatus;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;

/*
 * Validates that an encryption control operation can be performed on a system:
 * the encryption version must be supported, the user must have permission,
 * encryption must be licensed and, except for EKM check/set operations,
 * the current encryption status must allow the operation.
 */
public class ControlEncryptionValidator extends SystemInternalValidator {
	
	String systemWWN;
	boolean checkEkmVersion;
	boolean isCheckEkmServersCommand;
	TPDOperation operation;

	public ControlEncryptionValidator(URI reqBaseURI, String sessionToken, String systemWWN, TPDOperation operation,
			boolean checkEkmVersion) {
		super(reqBaseURI, sessionToken);
		
		this.systemWWN = systemWWN;
		this.operation = operation;
		this.checkEkmVersion = checkEkmVersion;
		// Derived once here so the version check can tell a CHECK_EKM request from other
		// operations.
		this.isCheckEkmServersCommand = operation == TPDOperation.CHECK_EKM;
	}

	@Override
	protected void doValidation() {
		
		// Looked up before the try so the catch can still read the name and UID. A null result is
		// reported inside the try as a forbidden-object failure rather than escaping.
		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
		
		try {
			
			if (array == null)
			  throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
	
			DeviceSystemViewLogicV1.validateSupportedDarEncryptionVersion(array, checkEkmVersion, isCheckEkmServersCommand);
			SessionCommunicator.checkUserPermissions(reqBaseURI, sessionToken, systemWWN, null, null, operation);
			DeviceSystemViewLogicV1.validateDarEncryptionIsLicensed(array);
			
			if (operation != TPDOperation.CHECK_EKM && operation != TPDOperation.SET_EKM) 
			  validateDarEncryptionIsAllowed(array);
			
		} catch (BaseException e) {

			// The array is null when the lookup failed, so the name and UID fall back to null. The
			// array name is passed as both the array name and the object name.
			String arrayName = array == null ? null: array.getName();
			String arrayUid = array == null ? null: array.getUID();
			
			addFailureMessage(e, arrayName, arrayName, arrayUid);
		}
	}
	
	/*
	 * validates whether DAR encryption is allowed for the provided array
	 * @throws BaseException when validation fails
	 */
	private void validateDarEncryptionIsAllowed(TPDStorageArray array) throws BaseException {

		TPDSysEncryptionStatus encryptionStatus = null;
		try {
			// A NoSuchFieldException from the cached-status lookup becomes a 403 that asks the
			// caller to try again.
			encryptionStatus = TPDApi.getInstance().getArrayManager().getCachedEncryptionStatusWait(array.getUID());
		} catch (NoSuchFieldException e) {
			throw new BaseException("The action cannot be performed because encryption status is currently being collected from the system. Try again.", 403)
			  .setExtendedErrorMessage("System.Encryption.beingCollected");
		}

		if (encryptionStatus == null) 
		  throw new BaseException("Encryption status unknown.",403)
		  .setExtendedErrorMessage("System.Encryption.unknown");		  

		// Enable is rejected if encryption is already on in a form it covers, or if any disk is
		// non-SED or failed. Every other operation except restore only needs encryption to be
		// enabled.
		if (TPDOperation.CONTROL_ENCRYPTION_ENABLE.equals(operation)) { 
			/*
			 * Encryption counts as already enabled for LKM when no EKM servers are present.
			 */
			if(encryptionStatus.isEnabled()) {						
				if ("EKM".equalsIgnoreCase(encryptionStatus.getKeyLocation())) 
					throw new BaseException("Encryption is already enabled for EKM.", 403)
					.setExtendedErrorMessage("System.Encryption.ekmAlreadyEnabled");
				
				// Reached only when the key location is not EKM. An enabled status that still
				// names EKM servers falls through to the disk checks, for example key location LKM
				// with server names present.
				if (StringUtils.isEmpty(encryptionStatus.getEKMServerNames())) 
					throw new BaseException("Encryption is already enabled for LKM.", 403)
					.setExtendedErrorMessage("System.Encryption.alreadyEnabled");
			}
			
			// These disk checks run whether or not encryption is enabled. The count becomes the
			// message argument, so 2 non-SED disks yield the argument "2".
			if (encryptionStatus.getNonSEDCount() > 0) 
				throw ErrorsUtil.makeInvalidAction("operation", operation, "System.Encryption.nonSedDisks", 
					new String[] {Integer.toString(encryptionStatus.getNonSEDCount())});
			
			if (encryptionStatus.getFailedDiskCount() > 0) 
					throw ErrorsUtil.makeInvalidAction("operation", operation, "System.Encryption.failedDisks", 
						new String[] {Integer.toString(encryptionStatus.getFailedDiskCount())});

		} else if (! (TPDOperation.CONTROL_ENCRYPTION_RESTORE.equals(operation)) && !encryptionStatus.isEnabled())
			/* operations other than enable/restore require encryption to be enabled*/
			throw new BaseException("Encryption must be enabled to perform action.", 403)
			.setExtendedErrorMessage("System.Encryption.notEnabled");
	}
}
