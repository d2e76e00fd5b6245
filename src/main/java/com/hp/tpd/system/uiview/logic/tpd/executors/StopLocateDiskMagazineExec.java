/*
 * Sends a locate-off request for one disk magazine in a drive cage. When the array lacks STR
 * support it then cancels the magazine's timer; otherwise it waits until the cached cage shows the
 * magazine with locate off. The magazine's UID is marked as locate-changing from construction
 * until either task-finish override clears it. The task is attached to the cage, and the locate
 * call is made on the cage.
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

/**
 * This class is used to stop-locate on a disk magazine. This operation is of update type.
 */
public class StopLocateDiskMagazineExec extends CageComponentUpdateExec {
    /**
     * The request, passed unchanged to the array manager's locateMagazine call.
     */
    private TPDLocateCageMag locateCageMag = null;
    /**
     * The magazine being stopped; its UID drives the mark, the timer and the cache lookup.
     */
    private TPDMagazine mag = null;

    public StopLocateDiskMagazineExec(URI baseUri, String sessionToken, String systemWWN, TPDMagazine mag, TPDDriveCage cage,
            TPDLocateCageMag locateCageMag) throws BaseException {
        // The base executor receives the cage and the magazine's UID.
        super(baseUri, sessionToken, systemWWN, cage, mag.getUID());
        this.mag = mag;
        this.locateCageMag = locateCageMag;
        WrapperUtil.setLocateChanging(mag.getUID());
    }

    @Override
    public void executeUpdate() throws Exception {
        super.setApplicationTaskExecCommand(TPDOperation.CAGE_LOCATE.getOperationName(array.getVersion()));

        TPDApi.getInstance().getArrayManager().locateMagazine(cage, locateCageMag);

        if (!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().cancelTimer(mag);
        } else {
            super.setApplicationTaskCheckIfUpdated();
            // The cache wait below uses the cage-component wait limit.
            super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);
            ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;
                    // The cage is found by name in the cached array, and the magazine is then
                    // found by UID within it.
                    TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());

                    List<TPDMagazine> magazines = cageFromCache.getMagazines();
                    Optional<TPDMagazine> magazineFromCache = Optional.empty();

                    // A null or empty magazine list leaves the Optional empty, which counts as not
                    // yet updated.
                    if (magazines != null && !magazines.isEmpty()) {
                        magazineFromCache = magazines.stream().filter(m -> m.getUID().equals(mag.getUID())).findFirst();
                    }

                    // The result is true only when the magazine is found and its locate flag reads
                    // off.
                    return magazineFromCache.isPresent() && !magazineFromCache.get().getLocateON();
                }
            };

            waitForObjectToUpdate(mag.getArrayUID(), stopLocateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        // The fallback name uses getName, while the localized template is filled with
        // getDisplayName.
        String defaultName = String.format("Stop Locate Disk Magazine (%s)",
                mag.getName());
        return super.execute(
                ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_DISK_MAGAZINE", defaultName, new String[] {
                        mag.getDisplayName() }),
                TPDTaskType.USER_OPERATION, 4, cage);
    }

    @Override
    protected void setApplicationTaskDone(boolean success) {
        super.setApplicationTaskDone(success);
        // Clears the mark set in the constructor after the task's final state is set.
        WrapperUtil.removeLocateChanging(mag.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception exception) {
        super.updateApplicationTask(exception);
        // The exception path gets the same cleanup, so the mark does not remain if the update
        // throws.
        WrapperUtil.removeLocateChanging(mag.getUID());
    }
}
