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
import com.tpd.inform.data.node.op.TPDLocateNode;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/**
 * Turns on a controller node's locate indicator and clears its locate-changing flag when the task
 * ends.
 */
public class LocateControllerNodeExec extends NodeComponentUpdateExec {

	/** The locate node. */
	private TPDLocateNode locateNode = null;

	/**
	 * Instantiates a new locate controller node wrapper.
	 *
	 * @param reqBaseURI
	 *            the req base uri
	 * @param sessionToken
	 *            the session token
	 * @param systemWWN
	 *            the system wwn
	 * @param node
	 *            the controller node
	 * @param locateNode
	 *            the locate node
	 * @throws BaseException
	 *             the base exception
	 */
	public LocateControllerNodeExec(URI reqBaseURI, String sessionToken, String systemWWN, TPDControllerNode node,
			TPDLocateNode locateNode) throws BaseException {
		super(reqBaseURI, sessionToken, systemWWN, node, node.getUID());
		this.locateNode = locateNode;
		// The flag is set at construction; both overrides below clear it, so every terminal path
		// must go through one of them.
		WrapperUtil.setLocateChanging(node.getUID());
	}

	public void executeUpdate() throws Exception {

		// The operation name depends on the array version; the timer from locateNode is reported
		// with it.
		super.setApplicationTaskLocateExecCommand(TPDOperation.NODE_LOCATE.getOperationName(this.array.getVersion()),
				locateNode.getTimer());

		TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
		arrayManager.locateNode(node, this.locateNode);

		// Without STR support, a timer is scheduled instead of polling the cache for the locate
		// state.
		if (!SystemUtils.isSTRSupported(this.array)) {
			SystemLocateTimerManager.getInstance().schedule(this.locateNode.getTimer(), this.node, this.reqBaseURI,
					this.getSessionToken());
		} else {

			super.setApplicationTaskCheckIfUpdated();
			ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {

				@Override
				public boolean isObjectUpdated(TPDBaseObject updatedObj) {
					TPDStorageArray arrayFromCache = (TPDStorageArray) updatedObj;
					// The node is matched by name; a missing node counts as not yet updated.
					TPDControllerNode nodeFromCache = arrayFromCache.getNode(node.getName());
					return (nodeFromCache != null && nodeFromCache.getLocateON());
				}
			};

			waitForObjectToUpdate(this.node.getArrayUID(), locateValidator);

		}
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		return super.execute(ViewUtils.localizedString("OperationTaskName.LOCATE_CONTROLLER_NODE", "Locate Controller Node"),
				TPDTaskType.USER_OPERATION, 4, this.node);
	}

	/*
	 * Marks the task done, successful or not, and clears the locate-changing
	 * flag of the node.
	 */
	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		// The flag is cleared after the base marks the task done, whatever the outcome.
		WrapperUtil.removeLocateChanging(this.node.getUID());
	}

	
	/*
	 * Marks the ApplicationTask with a failure exception and clears the
	 * locate-changing flag of the node.
	 */
	@Override
	protected void updateApplicationTask(Exception exception) {
		super.updateApplicationTask(exception);
		// Failure paths also clear the flag, so the node does not stay marked as changing.
		WrapperUtil.removeLocateChanging(this.node.getUID());
	}

}
