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
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/**
 * Executes a stop locate power supply operation from a {@link TPDNodePowerSupply}.
 *
 */
public class NodeStopLocatePowerSupplyExec extends NodeComponentUpdateExec {
	private TPDLocateNodeComponent locateNodeComponent = null;
	private TPDNodePowerSupply powerSup = null;

	/**
	 * Creates a new NodeStopLocatePowerSupplyExec using specified session and node information.
	 *
	 * @param reqBaseURI The base URI for the new session.
	 * @param sessionToken The sessionToken for the session.
	 * @param systemWWN The WWN of the system for this operation.
	 * @throws BaseException If a processing error occurs.
	 */
	public NodeStopLocatePowerSupplyExec(URI reqBaseURI, String sessionToken,
			String systemWWN, TPDNodePowerSupply powerSup, TPDControllerNode node,
			TPDLocateNodeComponent locateNodeComponent) throws BaseException {
		// Marking at construction flags the UID before execute(); the hooks below unmark it.
		super(reqBaseURI, sessionToken, systemWWN, node, powerSup.getUID());
		this.powerSup = powerSup;
		this.locateNodeComponent = locateNodeComponent;
		WrapperUtil.setLocateChanging(powerSup.getUID());
	}

	@Override
	public void executeUpdate() throws Exception {
		TPDArrayManagerIfc arrayMgr = TPDApi.getInstance().getArrayManager();
		super.setApplicationTaskExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()));
		// The stop request is sent first; the timer or cache-wait step only follows a call that
		// did not throw.
		arrayMgr.locateNodePowerSupply(node, locateNodeComponent);
		// arrays without STR support use a locate timer that has to be cancelled
		if (!SystemUtils.isSTRSupported(array)) {
			SystemLocateTimerManager.getInstance().cancelTimer(powerSup);
		} else {
			// On STR arrays the task finishes only when the cached power supply shows locate off.
			super.setApplicationTaskCheckIfUpdated();
			ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator()
			{
				@Override
				public boolean isObjectUpdated(TPDBaseObject object) {
					TPDStorageArray arrayFromCache = (TPDStorageArray) object;
					TPDControllerNode nodeFromCache = arrayFromCache.getNode(node.getName());
					// Unlike the other stop-locate executors, a node missing from the cache yields
					// null here, so the validator returns false instead of throwing.
					TPDNodePowerSupply powerSupFromCache = nodeFromCache != null
							? nodeFromCache.getPowerSupply(powerSup.getID()) : null;
					// A power supply absent from the cache is treated as not yet updated.
					return (powerSupFromCache != null && !powerSupFromCache.getLocateON());
				}
			};
			waitForObjectToUpdate(powerSup.getArrayUID(), stopLocateValidator);
		}
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		String message = String.format("Stop Locate Power Supply (%s)", powerSup.getDisplayName());

		return super.execute(ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_POWER_SUPPLY", message, new String[]{powerSup.getDisplayName()}), TPDTaskType.USER_OPERATION,
				4, node);
	}

	// remove powersup UID from powersups locating
	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		// Clears the locate-changing mark after the base class completes the task, success or
		// failure.
		WrapperUtil.removeLocateChanging(powerSup.getUID());
	}

	// remove powersup UID from powersups locating, since operation failed
	@Override
	protected void updateApplicationTask(Exception exception) {
		super.updateApplicationTask(exception);
		// Clears the mark on the exception path too.
		WrapperUtil.removeLocateChanging(powerSup.getUID());
	}

}
