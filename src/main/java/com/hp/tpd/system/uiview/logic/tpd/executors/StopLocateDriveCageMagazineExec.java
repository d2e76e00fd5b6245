/*
 * Stops locate on one magazine of a drive cage, in the same way the card and cage executors do.
 * The cage is the superclass context, and the magazine UID is both the tracked object and the
 * locate-changing key. executeUpdate sends the magazine-locate request through the cage. Without
 * STR it then cancels the magazine's timer. With STR it waits, within the cage-component time
 * limit, until the cached cage lists the magazine with locate off. The completion and exception
 * hooks both remove the locate-changing mark.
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

public class StopLocateDriveCageMagazineExec extends CageComponentUpdateExec {
    /**
     * Request passed unchanged to locateMagazine.
     */
    private TPDLocateCageMag locateCageMag = null;
    /**
     * Magazine matched by UID in the cached cage and used for the timer, the task name and the
     * mark.
     */
    private TPDMagazine magazine = null;

    public StopLocateDriveCageMagazineExec(URI reqBaseURI, String sessionToken, String systemWWN,
            TPDMagazine magazine, TPDDriveCage cage, TPDLocateCageMag locateCageMag) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN, cage, magazine.getUID());
        this.magazine = magazine;
        this.locateCageMag = locateCageMag;
        // Set last, after the superclass constructor succeeded, so a failed construction leaves no
        // mark behind.
        WrapperUtil.setLocateChanging(magazine.getUID());
    }

    @Override
    public void executeUpdate() throws Exception {
        super.setApplicationTaskExecCommand(
                TPDOperation.CAGE_LOCATE.getOperationName(array.getVersion()));

        TPDApi.getInstance().getArrayManager().locateMagazine(cage, locateCageMag);

        // Without STR, completion is not confirmed from the cache; cancelling the magazine's
        // locate timer ends the operation.
        if (!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().cancelTimer(magazine);
        } else {
            super.setApplicationTaskCheckIfUpdated();
            // Bounds the cache wait below with the shared cage-component limit.
            super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);

            ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;
                    // Re-reads the cage by name from each cached array snapshot, so the magazine
                    // list reflects the latest state.
                    TPDDriveCage cageFromCache = arrayFromCache
                            .getCage(StopLocateDriveCageMagazineExec.this.cage.getName());
                    List<TPDMagazine> magazines = cageFromCache.getMagazines();
                    Optional<TPDMagazine> magazineFromCache = Optional.empty();
                    // A null or empty magazine list leaves the Optional empty, and the check then
                    // returns false.
                    if (magazines != null && !magazines.isEmpty()) {
                        magazineFromCache = magazines.stream()
                                .filter(m -> m.getUID().equals(magazine.getUID())).findFirst();
                    }
                    // True only when a magazine with the same UID exists and its locate flag is
                    // off; e.g. a magazine still locating keeps the wait going.
                    return (magazineFromCache.isPresent() && !magazineFromCache.get().getLocateON());
                }
            };

            // Keyed on the array UID since the validator inspects the whole cached array.
            waitForObjectToUpdate(magazine.getArrayUID(), stopLocateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        // Fallback name built from the display name and also passed as the localization argument.
        String defaultName = String.format("Stop Locate Drive Enclosure Magazine (%s)",
                magazine.getDisplayName());
        return super.execute(
                ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_DRIVE_CAGE_MAGAZINE",
                        defaultName, new String[] { magazine.getDisplayName() }),
                TPDTaskType.USER_OPERATION, 4, cage);
    }

    @Override
    protected void setApplicationTaskDone(boolean success) {
        super.setApplicationTaskDone(success);
        // Cleared after the superclass records completion, for both success and failure.
        WrapperUtil.removeLocateChanging(magazine.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception exception) {
        super.updateApplicationTask(exception);
        WrapperUtil.removeLocateChanging(magazine.getUID());
    }
}
