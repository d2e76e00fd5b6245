package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateCage;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/**
 * The Class LocateDriveCageExec.
 */
public class LocateDriveCageExec extends CageComponentUpdateExec {

	/** The locate wrapper, supplying the locate duration. */
	private LocateWrapper locateWrapper = null;

	/** The locate cage. */
	private TPDLocateCage locateCage = null;

	/**
	 * Instantiates a new locate drive cage wrapper.
	 *
	 * @param reqBaseURI
	 *            the req base uri
	 * @param sessionToken
	 *            the session token
	 * @param locateWrapper
	 *            the locate wrapper
	 * @param systemWWN
	 *            the system wwn
	 * @param cage
	 *            the cage
	 * @param locateCage
	 *            the locate cage
	 * @throws BaseException
	 *             the base exception
	 */
	public LocateDriveCageExec(URI reqBaseURI, String sessionToken, LocateWrapper locateWrapper, String systemWWN,
			TPDDriveCage cage, TPDLocateCage locateCage) throws BaseException {
		// The cage serves both as the target and as the UID for the base.
		super(reqBaseURI, sessionToken, systemWWN, cage, cage.getUID());
		this.locateWrapper = locateWrapper;
		this.locateCage = locateCage;
		// Flagged at construction; cleared only in the two overrides below.
		WrapperUtil.setLocateChanging(cage.getUID());
	}

	public void executeUpdate() throws Exception {
		super.setApplicationTaskLocateExecCommand(TPDOperation.CAGE_LOCATE.getOperationName(this.array.getVersion()),
				locateCage.getTimer());

		TPDApi.getInstance().getArrayManager().locateCage(this.cage, this.locateCage);

		// Without STR support, the timer uses the wrapper's duration instead of locateCage's
		// timer, which is what is reported above.
		if (!SystemUtils.isSTRSupported(this.array)) {
			SystemLocateTimerManager.getInstance().schedule(this.locateWrapper.getDuration(), this.cage, this.reqBaseURI,
					this.getSessionToken());
		} else {

			super.setApplicationTaskCheckIfUpdated();
			// The cache wait is raised to 150000 before polling, as for the other cage locates.
			super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);
			ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {

				@Override
				public boolean isObjectUpdated(TPDBaseObject updatedObj) {
					TPDStorageArray arrayFromCache = (TPDStorageArray) updatedObj;
					TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());
					// A cage missing from the cache counts as not yet updated instead of throwing.
					return (cageFromCache != null && cageFromCache.getLocateON());
				}
			};

			waitForObjectToUpdate(this.cage.getArrayUID(), locateValidator);

		}
	}

	
	/*
	 * Runs the operation under the localized locate drive cage task name.
	 */
	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		return super.execute(ViewUtils.localizedString("OperationTaskName.LOCATE_DRIVE_CAGE", "Locate Drive Enclosure"),
				TPDTaskType.USER_OPERATION, 4, this.cage);
	}

	/*
	 * Marks the task done, successful or not, and clears the locate-changing
	 * flag of the cage.
	 */
	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		// The flag is cleared after the base marks the task done, whatever the outcome.
		WrapperUtil.removeLocateChanging(this.cage.getUID());
	}

	
	/*
	 * Marks the ApplicationTask with a failure exception and clears the
	 * locate-changing flag of the cage.
	 */
	@Override
	protected void updateApplicationTask(Exception exception) {
		super.updateApplicationTask(exception);
		// Failure paths also clear the flag so the cage does not stay marked as changing.
		WrapperUtil.removeLocateChanging(this.cage.getUID());
	}
}
