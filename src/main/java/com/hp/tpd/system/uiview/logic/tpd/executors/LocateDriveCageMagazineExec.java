/*
 * Runs a locate on one drive-cage magazine as a user task, with the same flow as the
 * interface-card locate. The magazine's UID is marked locate-changing from construction until
 * either completion hook runs. After the locate command and timer are recorded and the locate is
 * sent, arrays without STR schedule the magazine's timer. Arrays with STR instead wait until the
 * cached cage lists that magazine with its locate light on.
 */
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
import java.util.Optional;

public class LocateDriveCageMagazineExec extends CageComponentUpdateExec {
	private TPDLocateCageMag locateCageMag = null;
	private TPDMagazine magazine = null;

	public LocateDriveCageMagazineExec(
			URI reqBaseURI,
			String sessionToken,
			String systemWWN,
			TPDMagazine magazine,
			TPDDriveCage cage,
			TPDLocateCageMag locateCageMag
	) throws BaseException {
		// The magazine's UID is the task's object UID, and the cage is kept so the locate call and
		// the cache lookup can reach the enclosure.
		super(reqBaseURI, sessionToken, systemWWN, cage, magazine.getUID());
		this.magazine = magazine;
		this.locateCageMag = locateCageMag;
		WrapperUtil.setLocateChanging(magazine.getUID());
	}

	@Override
	public void executeUpdate() throws Exception {

		super.setApplicationTaskLocateExecCommand(
			TPDOperation.CAGE_LOCATE.getOperationName(this.array.getVersion()),
			this.locateCageMag.getTimer()
		);
		TPDApi.getInstance().getArrayManager().locateMagazine(this.cage, this.locateCageMag);

		// In the non-STR branch, the locate timer manager receives the request's own timer
		// together with the magazine, and no cache wait follows.
		if (!SystemUtils.isSTRSupported(this.array)) {
			SystemLocateTimerManager.getInstance().schedule(this.locateCageMag.getTimer(), this.magazine, this.reqBaseURI, this.getSessionToken());

		} else {
			super.setApplicationTaskCheckIfUpdated();
			super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);

			// The validator returns true only when the cage found by name holds a magazine with a
			// matching UID whose locate light is on; a missing or empty magazine list gives false.
			ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
				@Override
				public boolean isObjectUpdated(TPDBaseObject object) {
					TPDStorageArray arrayFromCache = (TPDStorageArray) object;
					TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());
					List<TPDMagazine> magazines = cageFromCache.getMagazines();
					Optional<TPDMagazine> magazineFromCache = Optional.empty();

					if ((magazines != null) && (!magazines.isEmpty())) {
						magazineFromCache = magazines
							.stream()
							.filter(m -> m.getUID().equals(LocateDriveCageMagazineExec.this.magazine.getUID()))
							.findFirst();
					}

					return magazineFromCache.isPresent() && magazineFromCache.get().getLocateON();
				}
			};
			this.waitForObjectToUpdate(this.magazine.getArrayUID(), locateValidator);
		}
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		// The display name fills both the English default and the single argument for the
		// localized key.
		String defaultName = String.format("Locate Drive Enclosure Magazine (%s)", magazine.getDisplayName());
		return super.execute(
			ViewUtils.localizedString("OperationTaskName.LOCATE_DRIVE_CAGE_MAGAZINE", defaultName, new String[]{magazine.getDisplayName()}),
			TPDTaskType.USER_OPERATION,
			4,
			this.cage
		);
	}

	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		// Paired with the constructor's mark, so the magazine stops being reported as
		// locate-changing once the task finishes or fails.
		WrapperUtil.removeLocateChanging(magazine.getUID());
	}

	@Override
	protected void updateApplicationTask(Exception e) {
		super.updateApplicationTask(e);
		WrapperUtil.removeLocateChanging(magazine.getUID());
	}
}
