package com.hp.tpd.system.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.web.v1.model.ControlEncryptionV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.op.TPDControlEncryptionMode;
import com.tpd.inform.data.array.op.TPDSysEncryptionOp;
import com.tpd.inform.data.array.op.TPDSysEncryptionRestore;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ControlEncryptionExec extends UpdateOperationExecutor {
	private TPDControlEncryptionMode operation;
	private String operationName;
	private ControlEncryptionV1 wrapper;

	/**
	 * Only these modes return an array task ID; they get an extra progress step and must report a
	 * task, or the operation fails.
	 */
	private final Set<TPDControlEncryptionMode> taskGeneratingOperations = new HashSet<>(Arrays.asList(
		TPDControlEncryptionMode.ENABLE_FINISH, TPDControlEncryptionMode.ENABLE_FINISH_EKM,
			TPDControlEncryptionMode.REKEY_FINISH, TPDControlEncryptionMode.RESTORE));

	/**
	 * Construct a new ControlEncryption executor
	 */
	public ControlEncryptionExec(URI reqBaseURI, String sessionToken, String systemWWN, ControlEncryptionV1 inputWrapper, TPDControlEncryptionMode tpdControlEncryptionMode) throws BaseException {
		super(reqBaseURI, sessionToken, systemWWN);
		operation = tpdControlEncryptionMode;
		// The lowercased mode name goes into both the task name and the CLI command text; a null
		// mode leaves it empty.
		operationName = (tpdControlEncryptionMode!=null && tpdControlEncryptionMode.toString() != null) ?
				tpdControlEncryptionMode.toString().toLowerCase() : "";
		wrapper = inputWrapper;
	}

	/**
	 * Execute the controlencryption operation.
	 */
	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		// One more step is reserved for waiting on the array task that the task-generating modes
		// start.
		final int maxSteps = taskGeneratingOperations.contains(operation) ? 4 : 3;
		final String defaultTaskName = "Control Encryption "+operationName;
		final String localizedTaskName = ViewUtils.localizedString(
				"OperationTaskName.CONTROL_ENCRYPTION", defaultTaskName, new String[] { operationName});
		return super.execute(localizedTaskName, TPDTaskType.USER_OPERATION, maxSteps, array);
	}

	/**
	 * Runs the update for the application task. This calls the Array Manager API.
	 * The update is considered complete once this method exits.
	 *
	 * @throws Exception
	 */
	public void executeUpdate() throws Exception {
        // Get the TPDD command string to be executed:
        String arrayCommand = getArrayCommandString();
    	// The command text is recorded before the call so that it appears on the application task
    	// and in error messages.
    	setApplicationTaskExecCommand( arrayCommand);

    	// Get tpd object that holds parameters for the controlencryption operation
    	TPDSysEncryptionOp tpdOperation = getTpdSysEncryptionOp();

    	TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
		// The time is taken before the array call so that the wait below covers the whole span of
		// the started task.
		long startTime = getArrayTimeInMillis();
		String result = null;
		try {
			result = arrayManager.controlEncryption(array, tpdOperation);
			// Force refresh of the cached encryption status:
			arrayManager.updateCachedEncryptionStatus( array.getUID());
		} catch( TPDException tpde) {
			// The array exception is wrapped so that the localized message carries both the
			// command and the array's own text.
			String defaultMsg = "Error executing "+arrayCommand+". ";
			BaseException be = new BaseException(defaultMsg,tpde);
			be.setExtendedErrorMessage("System.Encryption.controlEncryptionCmdError",
					new String[] { arrayCommand, tpde.getMessage()});
			throw be;
		}
		// Check to see if we got a task ID where we expect one, throw an exception if we got
		// a null (empty) result.
		checkResult(result,operation);
    	// Modes that return no task finish when the call returns, so no wait is needed.
    	if( taskGeneratingOperations.contains(operation)) {

	    	// Extract task id from result:
	    	long taskId = getTaskId(result);

	    	// If there was no task returned, throw exception:
	    	if( taskId == -1) {
	    		throw new BaseException("Error no task ID returned.").
	    				setExtendedErrorMessage("System.Encryption.noTaskId", new String[0]);
	    	}

			// Wait for the array task to complete, set the UO associated with the
			// array task. This call does not complete until the array task is finished:
			setApplicationTaskWaitForArrayTask(taskId, arrayCommand);

			// This call blocks until the array task ends, and only then is the cached status
			// refreshed again.
			waitForArrayTaskToComplete(taskId, startTime);
		}
		// Force refresh of the cached encryption status:
		arrayManager.updateCachedEncryptionStatus( array.getUID());
	}

	/**
	 * Check the result string - some controlencryption operations should return a taskID. If we get
	 * a null or empty result string for that operation, throw an exception.
	 * @param result Result from executing controlencryption
	 * @param operation Corresponding controlencryption operation
	 * @throws BaseException Thrown if the operation should have returned a taskID but did not.
	 */
	private void checkResult(String result, TPDControlEncryptionMode operation) throws BaseException {
		// Any non-empty result passes here; whether it holds a usable task ID is checked later by
		// getTaskId.
		if( result != null && !result.isEmpty()) {
			return;
		}
		// This list must stay in step with taskGeneratingOperations.
		switch( operation) {
			case ENABLE_FINISH:
			case ENABLE_FINISH_EKM:
			case REKEY_FINISH:
			case RESTORE:
				throw new BaseException("Error no task ID returned.").
						setExtendedErrorMessage("System.Encryption.noTaskId", new String[0]);
			default:
				return;
		}
	}

	/**
	 * Extract the task ID from the output of the '3par controlencryption' call
	 * @param result Result message to extract task ID from.
	 * @return Task ID or -1 if the result does not contain one.
	 */
	private long getTaskId( String result) {
    	if( result == null) {
    		return -1L;
    	}
    	long taskId = -1L;
    	try {
			String msg = result.toLowerCase();
			// Reads text of the form "task <n> started"; if "started" is missing, indexOf gives -1
			// and substring throws, which leads to the fallback.
			String sTaskId = msg.substring("task ".length(), msg.indexOf("started"));
			taskId = Long.parseLong(sTaskId.trim());
		} catch ( Exception e) {
			// could not get taskId in "short form" - is the result a number? Try that:
			try {
				// The fallback uses the raw result, not the lowercased copy, and only a bare
				// number parses.
				taskId = Long.parseLong(result);
			} catch( Exception e1) {
				// Do nothing, in this case we just return -1 for the taskId indicating
				// the result passed in did not have one.
			}
		}
		return taskId;
	}

	/**
	 * Get the appropriate 3par CLI command for the current controlencryption operation
	 * @return 3par TPDD command string that we will run with controlencryption
	 */
	private String getArrayCommandString() {
		String arrayCommand = "controlencryption";
		switch( operation) {
			case ENABLE_FINISH:
			case ENABLE_FINISH_EKM:
				arrayCommand = TPDOperation.CONTROL_ENCRYPTION_ENABLE.getOperationName(array.getVersion());
				break;
			case REKEY_FINISH:
				arrayCommand = TPDOperation.CONTROL_ENCRYPTION_REKEY.getOperationName(array.getVersion());
				break;
			case RESTORE:
				arrayCommand = TPDOperation.CONTROL_ENCRYPTION_RESTORE.getOperationName(array.getVersion());
				break;
			default:
				// Just default to 'controlencryption':
				arrayCommand = "controlencryption";
				break;
		}
		// For example, a mode that the switch does not handle produces "controlencryption <mode>".
		arrayCommand += " " + operationName;
		return arrayCommand;
	}

	/**
	 *  Get the TPDSysEncryptionOp object that represents the command to execute
	 * @return the operation object, or null for operations not handled here
	 */
	private TPDSysEncryptionOp getTpdSysEncryptionOp() {
		String pw = (wrapper != null) ? wrapper.getPassword() : null;
		String key = (wrapper != null) ? wrapper.getKeyFile() : null;
		switch( operation) {
			case ENABLE_FINISH:
			case ENABLE_FINISH_EKM:
			case REKEY_FINISH:
				return new TPDSysEncryptionOp( operation);
			case RESTORE:
				// Only restore carries the password and key file; a null wrapper passes both as
				// null.
				return new TPDSysEncryptionRestore(TPDControlEncryptionMode.RESTORE, pw, key);
			default:
				// For other modes a null operation is passed on to the array manager.
				return null;
		}
	}
}
