/*
 * The fan's UID is marked as locate-changing from construction until either task-finish override
 * clears it. execute names the task with the fan's display name and attaches it to the cage.
 * executeUpdate records the command and sends the locate request for the cage. It then either
 * returns early after cancelling the timer, or waits on the array cache with a validator that
 * finds the fan by UID inside a cage found by name.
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
import com.tpd.inform.data.array.op.TPDLocateCageCoolingFan;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.env.TPDCageCoolingFan;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

/**
 * Stops locate on a drive cage cooling fan; with STR it waits on the cache, and without STR it
 * cancels the fan's locate timer.
 */
public class StopLocateDriveCageCoolingFanExec extends CageComponentUpdateExec {
    /**
     * The request, passed unchanged to locateCageCoolingFan.
     */
    private TPDLocateCageCoolingFan locateCageCoolingFan = null;
    /**
     * The fan whose UID drives the mark, the timer and the cache lookup.
     */
    private TPDCageCoolingFan fan = null;

    public StopLocateDriveCageCoolingFanExec(URI reqBaseURI, String sessionToken, String systemWWN,
            TPDCageCoolingFan fan, TPDDriveCage cage,
            TPDLocateCageCoolingFan locateCageCoolingFan) throws BaseException {
        // The base executor receives the cage and the fan's UID.
        super(reqBaseURI, sessionToken, systemWWN, cage, fan.getUID());
        this.fan = fan;
        this.locateCageCoolingFan = locateCageCoolingFan;
        WrapperUtil.setLocateChanging(fan.getUID());
    }

    @Override
    public void executeUpdate() throws Exception {
        // The command is recorded before the array call, so the task shows it even if the call
        // throws.
        super.setApplicationTaskExecCommand(TPDOperation.CAGE_LOCATE.getOperationName(array.getVersion()));
        TPDApi.getInstance().getArrayManager().locateCageCoolingFan(cage, locateCageCoolingFan);
        if (!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().cancelTimer(fan);
            // The early return skips the cache wait, so on arrays without STR the check mode and
            // wait limit below are never set.
            return;
        }
        super.setApplicationTaskCheckIfUpdated();
        // The cache wait below uses the cage-component wait limit.
        super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);

        ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
            @Override
            public boolean isObjectUpdated(TPDBaseObject object) {
                TPDStorageArray arrayFromCache = (TPDStorageArray) object;
                TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());

                // A null or empty fan list leaves the Optional empty, which counts as not yet
                // updated.
                List<TPDCageCoolingFan> fans = cageFromCache.getCoolingFans();
                Optional<TPDCageCoolingFan> fanFromCache = Optional.empty();

                if (fans != null && !fans.isEmpty()) {
                    fanFromCache = fans.stream().filter(f -> f.getUID().equals(fan.getUID())).findFirst();
                }

                // The result is true only when the fan is found and its locate flag reads off.
                return fanFromCache.isPresent() && !fanFromCache.get().getLocateON();
            }
        };

        waitForObjectToUpdate(fan.getArrayUID(), stopLocateValidator);
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        // Both the fallback name and the localized template use the fan's display name.
        String defaultName = String.format("Stop Locate Drive Enclosure Cooling Fan (%s)",
                fan.getDisplayName());
        return super
                .execute(ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_DRIVE_CAGE_COOLINGFAN",
                        defaultName, new String[] { fan.getDisplayName() }),
                        TPDTaskType.USER_OPERATION, 4, cage);
    }

    @Override
    protected void setApplicationTaskDone(boolean success) {
        super.setApplicationTaskDone(success);
        // Clears the mark set in the constructor after the task's final state is set.
        WrapperUtil.removeLocateChanging(fan.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception exception) {
        super.updateApplicationTask(exception);
        // The exception path gets the same cleanup, so the mark does not remain if the update
        // throws.
        WrapperUtil.removeLocateChanging(fan.getUID());
    }
}
