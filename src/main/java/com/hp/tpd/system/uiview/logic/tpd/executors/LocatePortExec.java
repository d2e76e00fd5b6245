/*
 * Starts a locate on a port through the drive cage that holds it, as a user task. The constructor
 * stores the wrapper, cage, port and request, then marks the port's UID as locate-changing, and
 * both completion hooks clear that mark. On arrays without STR, executeUpdate starts the resources
 * timer and schedules the locate using the wrapper's duration. With STR, it waits until the cached
 * array's cage port for this port shows its locate light on. V400 models use a polling wait for
 * this; all other models use a plain wait.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.uiview.v1.wrappers.node.ResourcesTimerManager;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortLocateWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateCagePort;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.event.internal.TPDEventComponentType;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class LocatePortExec extends UpdateOperationExecutor {
	private TPDLocateCagePort locateCagePort = null;
	private PortLocateWrapperV1 locateWrapper = null;
	/**
	 * The cage is used only for the array-manager call; the port drives the cache lookup, the task
	 * object and the locate-changing mark.
	 */
	private TPDDriveCage foundCage = null;
	private TPDPort port = null;

	public LocatePortExec(
			URI reqBaseURI,
			String sessionToken,
			PortLocateWrapperV1 locateWrapper,
			String systemWWN,
			TPDDriveCage foundCage,
			TPDPort port,
			TPDLocateCagePort locateCagePort
	) throws BaseException {
		super(reqBaseURI, sessionToken, systemWWN, port.getUID());
		this.locateWrapper = locateWrapper;
		this.foundCage = foundCage;
		this.port = port;
		this.locateCagePort = locateCagePort;

		WrapperUtil.setLocateChanging(port.getUID());
	}

	@Override
	public void executeUpdate() throws Exception {
		super.setApplicationTaskLocateExecCommand(
			TPDOperation.CAGE_LOCATE.getOperationName(this.array.getVersion()),
			this.locateCagePort.getTimer()
		);
		TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
		arrayManager.locateCagePort(this.foundCage, this.locateCagePort);

		// The non-STR schedule uses the wrapper's duration rather than the timer in
		// locateCagePort, and the resources timer is started before it.
		if (!SystemUtils.isSTRSupported(this.array)) {
			initTimer(this.reqBaseURI, this.getSessionToken());

			SystemLocateTimerManager.getInstance().schedule(
				this.locateWrapper.getDuration(),
				this.port,
				this.reqBaseURI,
				this.getSessionToken()
			);

		} else {
			// No maximum cache wait is set here, unlike the drive-cage executors.
			super.setApplicationTaskCheckIfUpdated();
			ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
				@Override
				public boolean isObjectUpdated(TPDBaseObject object) {
					TPDStorageArray arrayFromCache = (TPDStorageArray) object;
					// findCagePort maps the port to its cage interface-card port; a null result
					// makes the check false.
					TPDCageInterfaceCardPort cagePort = arrayFromCache.findCagePort(LocatePortExec.this.port);
					return cagePort != null && cagePort.getLocateON();
				}
			};

			// On V400 models the wait polls, passing 30000L and the CAGE component type along with
			// the port's array UID.
			if (SystemUtils.checkV400Model(this.array.getModel())) {
				this.waitForObjectToUpdateWithPoll(
					this.port.getArrayUID(),
					locateValidator,
					30000L,
					this.port.getArrayUID(),
					TPDEventComponentType.CAGE
				);

			} else {
				this.waitForObjectToUpdate(this.port.getArrayUID(), locateValidator);
			}
		}
	}

	private static void initTimer(URI reqBaseURI, String sessionToken) {
		ResourcesTimerManager.INSTANCE.createAndExecuteTimer(reqBaseURI, sessionToken);
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		// The task name is a fixed string with no port name filled in, so the argument array is
		// empty.
		return super.execute(
				ViewUtils.localizedString("OperationTaskName.LOCATE_PORT", "Locate port", new String[0]),
				TPDTaskType.USER_OPERATION,
				4,
				this.port
		);
	}

	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		WrapperUtil.removeLocateChanging(port.getUID());
	}

	@Override
	protected void updateApplicationTask(Exception e) {
		super.updateApplicationTask(e);
		WrapperUtil.removeLocateChanging(port.getUID());
	}
}
