/*
 * Starts or stops a locate on one drive-cage power supply as a user task, depending on the sign of
 * the request's timer. The constructor fixes the direction and builds the matching task name, then
 * marks the supply's UID as locate-changing. executeUpdate records a command (with the timer only
 * when starting) and sends the request through the array manager. It always waits on the cached
 * array for the light to reach the expected state; there is no STR branch here. Both completion
 * hooks clear the locate-changing mark.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateCagePsu;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.env.TPDCagePowerSupply;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

public class LocateDriveCagePowerSupplyExec extends CageComponentUpdateExec {
	/**
	 * Fixed once in the constructor and read in executeUpdate and inside the validator, so the
	 * command and the success test always agree on the direction.
	 */
	private boolean isStartLocateTask;
	private String defaultName;
	private String taskName;
	private TPDLocateCagePsu locateCagePsu;
	private TPDCagePowerSupply psu;

	public LocateDriveCagePowerSupplyExec(
			URI reqBaseURI,
			String sessionToken,
			String systemWWN,
			TPDCagePowerSupply psu,
			TPDDriveCage cage,
			TPDLocateCagePsu locateCagePsu
	) throws BaseException {
		super(reqBaseURI, sessionToken, systemWWN, cage, psu.getUID());
		this.psu = psu;
		this.locateCagePsu = locateCagePsu;

		// a positive timer starts locating, zero or less stops it
		this.isStartLocateTask = locateCagePsu.getTimer() > 0;

		// For example, a timer of 0 gives "Stop Locate Power Supply (name)" under the STOP key,
		// while a timer of 30 gives "Locate Power Supply (name)".
		if (this.isStartLocateTask) {
			this.defaultName = String.format("Locate Power Supply (%s)", psu.getDisplayName());
			this.taskName = ViewUtils.localizedString("OperationTaskName.LOCATE_DRIVE_CAGE_PSU", this.defaultName, new String[]{psu.getDisplayName()});

		} else {
			this.defaultName = String.format("Stop Locate Power Supply (%s)", psu.getDisplayName());
			this.taskName = ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_DRIVE_CAGE_PSU", this.defaultName, new String[]{psu.getDisplayName()});
		}

		WrapperUtil.setLocateChanging(this.psu.getUID());
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		// The supply itself is passed as the task object here, whereas the interface-card and
		// magazine executors pass the cage.
		return super.execute(this.taskName, TPDTaskType.USER_OPERATION, 4, this.psu);
	}

	@Override
	public void executeUpdate() throws Exception {
		if (this.isStartLocateTask) {
			super.setApplicationTaskLocateExecCommand(
					TPDOperation.CAGE_LOCATE.getOperationName(this.array.getVersion()),
					this.locateCagePsu.getTimer()
			);

		} else {
			// A stop records the plain command without a timer, because there is no duration to
			// report.
			super.setApplicationTaskExecCommand(TPDOperation.CAGE_LOCATE.getOperationName(this.array.getVersion()));
		}
		// Start and stop use the same call; only the timer inside locateCagePsu tells the array
		// which one is meant.
		TPDApi.getInstance().getArrayManager().locateCagePowerSupply(this.cage, this.locateCagePsu);

		// The cache wait runs whether or not the array supports STR, unlike the other cage locate
		// executors.
		super.setApplicationTaskCheckIfUpdated();
		super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);

		ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
			@Override
			public boolean isObjectUpdated(TPDBaseObject object) {
				TPDStorageArray arrayFromCache = (TPDStorageArray) object;
				TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());

				List<TPDCagePowerSupply> powerSupplies = cageFromCache.getPowerSupplies();
				Optional<TPDCagePowerSupply> powerSupplyFromCache = Optional.empty();

				if ((powerSupplies != null) && (!powerSupplies.isEmpty())) {
					powerSupplyFromCache = powerSupplies
						.stream()
						.filter(p -> p.getUID().equals(LocateDriveCagePowerSupplyExec.this.psu.getUID()))
						.findFirst();
				}

				// Starting succeeds when the light is on, and stopping when it is off. In both
				// cases, a supply missing from the cached cage counts as not updated.
				if (LocateDriveCagePowerSupplyExec.this.isStartLocateTask) {
					return powerSupplyFromCache.isPresent() && powerSupplyFromCache.get().getLocateON();

				} else {
					return powerSupplyFromCache.isPresent() && !powerSupplyFromCache.get().getLocateON();
				}
			}
		};
		this.waitForObjectToUpdate(this.psu.getArrayUID(), locateValidator);
	}

	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		WrapperUtil.removeLocateChanging(psu.getUID());
	}

	@Override
	protected void updateApplicationTask(Exception e) {
		super.updateApplicationTask(e);
		WrapperUtil.removeLocateChanging(psu.getUID());
	}
}
