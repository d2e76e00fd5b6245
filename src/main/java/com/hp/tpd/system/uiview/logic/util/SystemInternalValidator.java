package com.hp.tpd.system.uiview.logic.util;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.chrp.errors.ExtendedErrorMessage;
import com.tpd.inform.api.internal.util.TPDValidationUtil;
import com.tpd.inform.data.array.TPDStorageArray;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base for validators that run once lazily and collect failures instead of throwing, so callers
 * can either inspect all messages or rethrow the first.
 */
public abstract class SystemInternalValidator {
	protected final URI reqBaseURI;
	protected final String sessionToken;
	private List<SystemValidationFailure> failureMessages = new ArrayList<SystemValidationFailure>();
	private List<Integer> failureCodes = new ArrayList<Integer>();
	private BaseException firstException = null;
	private boolean validated = false;
	private boolean privilegeConfirmed = false;
	
	public SystemInternalValidator(URI reqBaseURI, String sessionToken) {
		super();
		this.reqBaseURI = reqBaseURI;
		this.sessionToken = sessionToken;
	}
	
	/**
	 * False unless a subclass calls setPrivilegeConfirmed during doValidation.
	 */
	public boolean hasPrivilege() {
		validate();
		return privilegeConfirmed;
	}
	
	/**
	 * Check this validator for errors.
	 * 
	 * @return true if there have been no errors logged.
	 */
	public boolean isValid() {
		validate();
		return failureMessages.isEmpty();	
	}
	
	protected void setPrivilegeConfirmed() {
		privilegeConfirmed = true;
	}
	
	 /**
	 * Get the list of failure messages.
	 * 
	 * @return failure messages list.
	 */
	public List<SystemValidationFailure> getFailureMessages() {
		validate();
		return failureMessages; 
	}
	
	/**
	 * Validation runs at most once per instance; later calls reuse the recorded failures, so a
	 * validator is not reusable after state changes.
	 */
	public void validate() {
		if (!validated) {
			doValidation();
			validated = true;
		}
	}
	
	public  void throwFirstError() throws BaseException {
		validate();
		if (firstException != null)
			throw firstException;
	}
	
	/**
	 * Null when there are no failures.
	 */
	public String getFirstLocalizedErrorMessage() {
		validate();
		if (failureMessages.isEmpty())
			return null;
		else
			return failureMessages.get(0).getLocalizedMessage();
	}
	
	protected abstract void doValidation();
	
	/**
	 * Return a TPDStorageArray instance, and if it is not available or with problem communicating (connection problem), then report error.
	 *
	 * @param systemWWN The array WWN.
	 * @return the TPDStorageArray instance
	 * @throws BaseException when no accessible system found or problem with connection to the system.
	 */
	protected TPDStorageArray getStorageArrayAndCheckConnection(final String systemWWN) throws BaseException {

		// get the array reference
		TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

		// A null array and a failed connection are both reported as a connection failure.
		if (storageArray == null || TPDValidationUtil.isArrayConnectionFailed(systemWWN)) {
			throw ErrorsUtil.reportArrayConnectionFailed(systemWWN);
		}

		return storageArray;
	}
	
	/**
	 * Add a failure message to this validator.
	 * 
	 * @param e the error as a BaseException
	 * @param arrayName name of array this failure occurred on, or null.
	 * @param objectName name of the object in error, or null.
	 * @param objectUid id of the object in error, or null.
	 */
	protected void addFailureMessage(final BaseException e, 
			final String arrayName, final String objectName, final String objectUid) {
		// Only the first exception is kept for throwFirstError; later ones only add messages.
		if (firstException == null)
			firstException = e;
		ExtendedErrorMessage extMsg = e.getExtendedErrorMessage();
		// Without a registry message ID the raw exception text is stored under the pseudo ID
		// "rawBaseException" so it still reaches the client.
		if ((extMsg == null) || extMsg.getMessageId().isEmpty()){
			failureMessages.add(new SystemValidationFailure(objectUid, objectName, arrayName, "rawBaseException", e.getMessage()));
		} else {
			// Message arguments are copied into a String array, so each must be a String at
			// runtime.
			List<Object> msgArgs = (extMsg.getMessageArgs()!=null) ? extMsg.getMessageArgs() : Collections.emptyList();
			failureMessages.add(new SystemValidationFailure(objectUid, objectName, arrayName, extMsg.getMessageId(), msgArgs.toArray(new String[msgArgs.size()])));
		}
			
		// A non-positive HTTP status is recorded as 400.
		Integer code = e.getHttpStatusCode()>0 ? e.getHttpStatusCode() : 400;
		failureCodes.add(code);
	}
}
