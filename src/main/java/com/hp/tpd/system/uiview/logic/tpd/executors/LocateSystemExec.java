/*
 * Starts a locate on the whole storage array as a user task. The array's UID is marked
 * locate-changing from construction until either completion hook runs. executeUpdate records the
 * system-locate command with its timer and sends the locate through the array manager. Without
 * STR, the wrapper's duration is scheduled on the locate timer manager. With STR, the task waits
 * until the cached array reports its own locate light on.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateSys;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class LocateSystemExec extends UpdateOperationExecutor {
	private TPDLocateSys locateSys = null;
	private LocateWrapper locateWrapper = null;

	public LocateSystemExec(
			URI reqBaseURI,
			String sessionToken,
			LocateWrapper locateWrapper,
			String systemWWN,
			TPDLocateSys locateSys
	) throws BaseException {
		// The system WWN is passed as both the system and the object UID, so the task's object is
		// the array itself.
		super(reqBaseURI, sessionToken, systemWWN, systemWWN);
		this.locateSys = locateSys;
		this.locateWrapper = locateWrapper;

		// super.array is read only after the superclass constructor returns, and its UID is what
		// gets marked rather than the WWN string.
		WrapperUtil.setLocateChanging(super.array.getUID());
	}

	@Override
	public void executeUpdate() throws Exception {
		super.setApplicationTaskLocateExecCommand(
			TPDOperation.SYSTEM_LOCATE.getOperationName(this.array.getVersion()),
			this.locateSys.getTimer()
		);
		TPDApi.getInstance().getArrayManager().locateArray(this.array, this.locateSys);

		// The non-STR schedule takes the wrapper's duration and the array itself as the target.
		if (!SystemUtils.isSTRSupported(this.array)) {
			SystemLocateTimerManager.getInstance().schedule(
				this.locateWrapper.getDuration(),
				this.array,
				this.reqBaseURI,
				this.getSessionToken()
			);
		} else {
			super.setApplicationTaskCheckIfUpdated();
			ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
				@Override
				public boolean isObjectUpdated(TPDBaseObject object) {
					TPDStorageArray arrayFromCache = (TPDStorageArray) object;
					// The validator checks the array directly, with no component lookup; a null
					// cached array counts as not updated.
					return (arrayFromCache != null) && arrayFromCache.getLocateON();
				}
			};
			this.waitForObjectToUpdate(this.array.getArrayUID(), locateValidator);
		}
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		return super.execute(
			ViewUtils.localizedString("OperationTaskName.LOCATE_SYSTEM", "Locate System", new String[0]),
			TPDTaskType.USER_OPERATION,
			4,
			this.array
		);
	}

	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		WrapperUtil.removeLocateChanging(super.array.getUID());
	}

	@Override
	protected void updateApplicationTask(Exception e) {
		super.updateApplicationTask(e);
		WrapperUtil.removeLocateChanging(super.array.getUID());
	}
}
