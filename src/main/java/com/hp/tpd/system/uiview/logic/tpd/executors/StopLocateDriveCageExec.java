/*
 * Sends a stop-locate request for a drive cage, then either cancels the cage's locate timer or
 * waits until the cached array shows the cage's locate flag off. Which path runs depends on
 * whether SystemUtils reports STR support for the array. The constructor marks the cage UID as
 * locate-changing, and both task-completion hooks clear that mark, so the mark lasts for the
 * task's lifetime. execute supplies a localized task name and the cage to the inherited execute,
 * and executeUpdate holds the array work.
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
import com.tpd.inform.data.array.op.TPDLocateCage;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class StopLocateDriveCageExec extends CageComponentUpdateExec {

    /**
     * Request handed unchanged to locateCage; this class never reads its contents.
     */
    private TPDLocateCage locateCage = null;

    public StopLocateDriveCageExec(URI reqBaseURI, String sessionToken, String systemWWN,
            TPDDriveCage cage, TPDLocateCage locateCage) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN, cage, cage.getUID());
        this.locateCage = locateCage;
        // The mark is set only after the superclass constructor returns, so a constructor that
        // throws leaves no stale locate-changing entry.
        WrapperUtil.setLocateChanging(cage.getUID());
    }

    @Override
    public void executeUpdate() throws Exception {

        // Records the operation name for this array version as the task's command before the
        // request is sent.
        super.setApplicationTaskExecCommand(TPDOperation.CAGE_LOCATE.getOperationName(array.getVersion()));

        TPDApi.getInstance().getArrayManager().locateCage(cage, locateCage);

        // Without STR there is no cache wait; the request is sent and the cage's locate timer is
        // cancelled instead.
        if (!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().cancelTimer(cage);
        } else {
            super.setApplicationTaskCheckIfUpdated();
            // Caps how long the cache wait below may last, using the shared cage-component limit.
            super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);

            ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;
                    TPDDriveCage cageFromCache = arrayFromCache
                            .getCage(StopLocateDriveCageExec.this.cage.getName());
                    // A cage missing from the cache counts as not yet updated, so the wait keeps
                    // checking instead of failing.
                    return cageFromCache != null && !cageFromCache.getLocateON();
                }
            };

            // The wait is keyed on the array UID because the validator receives the whole cached
            // array and finds the cage by name.
            waitForObjectToUpdate(cage.getArrayUID(), stopLocateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        return super.execute(
                ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_DRIVE_CAGE",
                        "Stop Locate Drive Enclosure", new String[0]),
                TPDTaskType.USER_OPERATION, 4, cage);
    }

    @Override
    protected void setApplicationTaskDone(boolean success) {
        super.setApplicationTaskDone(success);
        // Cleared after the superclass marks the task done, on success and on failure alike.
        WrapperUtil.removeLocateChanging(cage.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception exception) {
        super.updateApplicationTask(exception);
        // The exception path also clears the mark, so a failed request does not leave the cage
        // shown as changing.
        WrapperUtil.removeLocateChanging(cage.getUID());
    }

}
