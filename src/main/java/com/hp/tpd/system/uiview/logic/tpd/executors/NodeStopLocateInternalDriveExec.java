package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDInternalDrive;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/**
 * Executes a stop locate internal drive operation from a
 * {@link TPDInternalDrive}.
 *
 */
public class NodeStopLocateInternalDriveExec extends NodeComponentUpdateExec {
	private TPDLocateNodeComponent locateNodeComponent = null;
	private TPDInternalDrive internalDrive = null;

	/**
	 * Creates a new NodeStopLocateInternalDriveExec using specified session and
	 * node information.
	 *
	 * @param reqBaseURI
	 *            The base URI for the new session.
	 * @param sessionToken
	 *            The sessionToken for the session.
	 * @param systemWWN
	 *            The WWN of the system for this operation.
	 * @throws BaseException
	 *             If a processing error occurs.
	 */
	public NodeStopLocateInternalDriveExec(URI reqBaseURI, String sessionToken, String systemWWN,
			TPDInternalDrive internalDrive, TPDControllerNode node, TPDLocateNodeComponent locateNodeComponent)
					throws BaseException {
		// The UID is marked as locate-changing at construction; both completion hooks below clear
		// it.
		super(reqBaseURI, sessionToken, systemWWN, node, internalDrive.getUID());
		this.internalDrive = internalDrive;
		this.locateNodeComponent = locateNodeComponent;
		WrapperUtil.setLocateChanging(internalDrive.getUID());
	}

	@Override
	public void executeUpdate() throws Exception {
		TPDArrayManagerIfc arrayMgr = TPDApi.getInstance().getArrayManager();
		super.setApplicationTaskExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()));
		// The stop request goes out first; the timer cancel or cache wait depends on it not
		// throwing.
		arrayMgr.locateNodeDrive(node, locateNodeComponent);
		// arrays without STR support use a locate timer that has to be cancelled
		if (!SystemUtils.isSTRSupported(array)) {
			SystemLocateTimerManager.getInstance().cancelTimer(internalDrive);
		} else {
			// On STR arrays completion waits for the cached internal drive to report locate off.
			super.setApplicationTaskCheckIfUpdated();
			ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
				@Override
				public boolean isObjectUpdated(TPDBaseObject object) {
					TPDStorageArray arrayFromCache = (TPDStorageArray) object;
					TPDControllerNode nodeFromCache = arrayFromCache.getNode(node.getName());
					// The drive is looked up by ID, not UID, and a null node here throws instead
					// of returning false.
					TPDInternalDrive driveFromCache = nodeFromCache.getIDEDrive(internalDrive.getID());
					// A drive missing from the cache counts as not yet updated, so the wait
					// continues.
					return driveFromCache != null && !driveFromCache.getLocateON();
				}
			};
			waitForObjectToUpdate(internalDrive.getArrayUID(), stopLocateValidator);
		}
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		String message = String.format("Stop Locate Internal Drive (%s)", internalDrive.getDisplayName());

		return super.execute(ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_INTERNAL_DRIVE", message, new String[]{internalDrive.getDisplayName()}), TPDTaskType.USER_OPERATION,
				4, node);
	}

	// remove drive UID from drives locating
	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		// Removal follows the base completion so the mark is cleared whatever the outcome.
		WrapperUtil.removeLocateChanging(internalDrive.getUID());
	}

	// remove drive UID from drives locating, since operation failed
	@Override
	protected void updateApplicationTask(Exception exception) {
		super.updateApplicationTask(exception);
		// Clears the mark on the failure path too, keeping the UID from staying flagged.
		WrapperUtil.removeLocateChanging(internalDrive.getUID());
	}
}
