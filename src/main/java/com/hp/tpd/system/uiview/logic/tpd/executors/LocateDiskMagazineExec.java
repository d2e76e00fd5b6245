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
import com.tpd.inform.data.array.op.TPDLocateCageMag;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;

/**
 * The Class LocateDiskMagazineExec.
 */
public class LocateDiskMagazineExec extends CageComponentUpdateExec {

	/** The locate cage mag. */
	private TPDLocateCageMag locateCageMag = null;

	/** The mag. */
	private TPDMagazine mag = null;

	/**
	 * Instantiates a new locate disk magazine wrapper.
	 *
	 * @param reqBaseURI
	 *            the req base uri
	 * @param sessionToken
	 *            the session token
	 * @param systemWWN
	 *            the system wwn
	 * @param mag
	 *            the mag
	 * @param cage
	 *            the cage
	 * @param locateCageMag
	 *            the locate cage mag
	 * @throws BaseException
	 *             the base exception
	 */
	public LocateDiskMagazineExec(URI reqBaseURI, String sessionToken, String systemWWN, TPDMagazine mag, TPDDriveCage cage,
			TPDLocateCageMag locateCageMag) throws BaseException {
		// The magazine's UID is passed to the base, while the cage is the object the operation
		// targets.
		super(reqBaseURI, sessionToken, systemWWN, cage, mag.getUID());
		this.mag = mag;
		this.locateCageMag = locateCageMag;
		// Flagged at construction; cleared only in the two overrides below.
		WrapperUtil.setLocateChanging(mag.getUID());
	}

	public void executeUpdate() throws Exception {
		super.setApplicationTaskLocateExecCommand(TPDOperation.CAGE_LOCATE.getOperationName(this.array.getVersion()),
				locateCageMag.getTimer());

		TPDApi.getInstance().getArrayManager().locateMagazine(this.cage, this.locateCageMag);

		// Without STR support, the locate timer is scheduled on the magazine instead of polling
		// the cache.
		if (!SystemUtils.isSTRSupported(this.array)) {
			SystemLocateTimerManager.getInstance().schedule(this.locateCageMag.getTimer(), mag, this.reqBaseURI,
					this.getSessionToken());
		} else {

			super.setApplicationTaskCheckIfUpdated();
			// The cache wait is raised to 150000 before polling; if the base reads it as
			// milliseconds, that is 150 seconds.
			super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);
			ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {

				@Override
				public boolean isObjectUpdated(TPDBaseObject updatedObj) {
					TPDStorageArray arrayFromCache = (TPDStorageArray) updatedObj;
					// getCage may return null here, and the next call would then throw, unlike the
					// cage check in LocateDriveCageExec.
					TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());
					TPDMagazine magazineFromCache = null;
					List<TPDMagazine> magazines = cageFromCache.getMagazines();
					if (magazines != null && !magazines.isEmpty()) {
						// The magazine is matched by UID; an absent or empty list counts as not
						// yet updated.
						magazineFromCache = magazines.stream().filter(m -> m.getUID().equals(mag.getUID())).findFirst().orElse(null);
					}
					return magazineFromCache != null && magazineFromCache.getLocateON();
				}
			};

			waitForObjectToUpdate(this.mag.getArrayUID(), locateValidator);
		}
	}

	
	/*
	 * Runs the operation under a localized task name naming the magazine.
	 */
	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		// The English default embeds the display name, which is also passed as the localization
		// argument.
		String defaultName = String.format("Locate Disk Magazine (%s)", this.mag.getDisplayName());
		return super.execute(ViewUtils.localizedString("OperationTaskName.LOCATE_DISK_MAGAZINE", defaultName, 
				new String[] {this.mag.getDisplayName()}), TPDTaskType.USER_OPERATION, 4, this.cage);
	}

	/*
	 * Marks the task done, successful or not, and clears the locate-changing
	 * flag of the magazine.
	 */
	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		// The flag is cleared on the magazine's UID, matching the UID set in the constructor.
		WrapperUtil.removeLocateChanging(this.mag.getUID());
	}

	
	/*
	 * Marks the ApplicationTask with a failure exception and clears the
	 * locate-changing flag of the magazine.
	 */
	@Override
	protected void updateApplicationTask(Exception exception) {
		super.updateApplicationTask(exception);
		// Failure paths also clear the flag so the magazine does not stay marked as changing.
		WrapperUtil.removeLocateChanging(this.mag.getUID());
	}
}
