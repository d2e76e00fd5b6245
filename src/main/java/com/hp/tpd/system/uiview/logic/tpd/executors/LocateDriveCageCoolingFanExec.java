package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateCageCoolingFan;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.env.TPDCageCoolingFan;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

/**
 * The Class LocateDriveCageCoolingFanExec.
 */
public class LocateDriveCageCoolingFanExec extends CageComponentUpdateExec {

	/** The locate cage cooling fan operation. */
	private TPDLocateCageCoolingFan locateCageCoolingFan = null;

	/** The cooling fan. */
	private TPDCageCoolingFan fan = null;

	/**
	 * Instantiates a new locate drive cage cooling fan exec.
	 *
	 * @param reqBaseURI
	 *            the req base uri
	 * @param sessionToken
	 *            the session token
	 * @param systemWWN
	 *            the system wwn
	 * @param fan
	 *            the cooling fan that is to be located.
	 * @param cage
	 *            the cage
	 * @param locateCageCoolingFan
	 *            the locate cage cooling fan operation
	 * @throws BaseException
	 *             the base exception
	 */
	public LocateDriveCageCoolingFanExec(URI reqBaseURI, String sessionToken, String systemWWN, TPDCageCoolingFan fan,
			TPDDriveCage cage, TPDLocateCageCoolingFan locateCageCoolingFan) throws BaseException {
		// The fan's UID is passed to the base, while the cage is the object the locate request is
		// sent to.
		super(reqBaseURI, sessionToken, systemWWN, cage, fan.getUID());
		this.fan = fan;
		this.locateCageCoolingFan = locateCageCoolingFan;
		// Flagged at construction; cleared only in the two overrides below.
		WrapperUtil.setLocateChanging(fan.getUID());
	}

	public void executeUpdate() throws Exception {
		super.setApplicationTaskLocateExecCommand(TPDOperation.CAGE_LOCATE.getOperationName(this.array.getVersion()),
				locateCageCoolingFan.getTimer());

		TPDApi.getInstance().getArrayManager().locateCageCoolingFan(this.cage, this.locateCageCoolingFan);
		// As for the magazine: without STR the fan's locate timer is scheduled and no wait is done.
		if (!SystemUtils.isSTRSupported(this.array)) {
			SystemLocateTimerManager.getInstance().schedule(this.locateCageCoolingFan.getTimer(), this.fan, this.reqBaseURI, this.getSessionToken());
			return;
		}

		super.setApplicationTaskCheckIfUpdated();
		// The same 150000 cache wait as the cage and magazine locates applies here.
		super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);
		ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {

			@Override
			public boolean isObjectUpdated(TPDBaseObject updatedObj) {
				TPDStorageArray arrayFromCache = (TPDStorageArray) updatedObj;
				// A cage missing from the cache makes getCoolingFans throw instead of returning
				// false.
				TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());
				Optional<TPDCageCoolingFan> fanFromCache = Optional.empty();
				List<TPDCageCoolingFan> fans = cageFromCache.getCoolingFans();
				if (fans != null && !fans.isEmpty()) {
					// The fan is matched by UID; no match leaves the Optional empty, which counts
					// as not yet updated.
					fanFromCache = fans.stream().filter(f -> f.getUID().equals(fan.getUID())).findFirst();
				}
				return fanFromCache.isPresent() && fanFromCache.get().getLocateON();
			}

		};

		waitForObjectToUpdate(this.fan.getArrayUID(), locateValidator);

	}

	
	/*
	 * Runs the operation under a localized task name naming the fan.
	 */
	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		// The fan's display name fills both the default name and the localization argument.
		String defaultName = String.format("Locate Drive Enclosure Cooling Fan (%s)", this.fan.getDisplayName());
		return super.execute(ViewUtils.localizedString("OperationTaskName.LOCATE_DRIVE_CAGE_COOLINGFAN", defaultName,
				new String[] { this.fan.getDisplayName() }), TPDTaskType.USER_OPERATION, 4, this.cage);
	}

	/*
	 * Marks the task done, successful or not, and clears the locate-changing
	 * flag of the fan.
	 */
	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		// The flag is cleared on the fan's UID, matching the UID set in the constructor.
		WrapperUtil.removeLocateChanging(this.fan.getUID());
	}

	
	/*
	 * Marks the ApplicationTask with a failure exception and clears the
	 * locate-changing flag of the fan.
	 */
	@Override
	protected void updateApplicationTask(Exception exception) {
		super.updateApplicationTask(exception);
		// Failure paths also clear the flag so the fan does not stay marked as changing.
		WrapperUtil.removeLocateChanging(this.fan.getUID());
	}

}
