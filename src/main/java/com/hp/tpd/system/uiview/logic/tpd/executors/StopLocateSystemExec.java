/*
 * Turns off the locate indicator for the whole storage array. The array itself is both the target
 * and the tracked object. The constructor marks the array UID as locate-changing, and both
 * completion hooks clear that mark. executeUpdate sends a system-locate request built with fixed
 * arguments. Without STR it then cancels the array's locate timer. With STR it waits until the
 * cached array reports locate off, with no maximum cache wait set.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateSys;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class StopLocateSystemExec extends UpdateOperationExecutor {

    public StopLocateSystemExec(URI reqBaseURI, String sessionToken, String systemWWN) throws BaseException {
        // The system WWN is passed twice, so the array itself is registered as the object this
        // task updates.
        super(reqBaseURI, sessionToken, systemWWN, systemWWN);
        // Uses the array field, which the superclass constructor has already set by the time this
        // line runs.
        WrapperUtil.setLocateChanging(array.getUID());
    }

    @Override
    public void executeUpdate() throws Exception {

        super.setApplicationTaskExecCommand(
                TPDOperation.SYSTEM_LOCATE.getOperationName(array.getVersion()));
        // The request is built with fixed arguments, so every call sends the same stop request.
        TPDApi.getInstance().getArrayManager().locateArray(array, new TPDLocateSys(0, false, null));

        if (!SystemUtils.isSTRSupported(array)) {
            // Without STR, cancelling the array's locate timer ends the operation without a cache
            // check.
            SystemLocateTimerManager.getInstance().cancelTimer(array);
        } else {
            super.setApplicationTaskCheckIfUpdated();

            ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;
                    // A null cached array counts as not yet updated, so the wait keeps checking.
                    return arrayFromCache != null && !arrayFromCache.getLocateON();
                }
            };

            waitForObjectToUpdate(array.getArrayUID(), stopLocateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        return super.execute(
                ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_SYSTEM", "Stop Locate System",
                        new String[0]),
                TPDTaskType.USER_OPERATION, 4, array);
    }

    @Override
    protected void setApplicationTaskDone(boolean success) {
        super.setApplicationTaskDone(success);
        // Cleared after the superclass marks the task done, so the array is not left shown as
        // changing.
        WrapperUtil.removeLocateChanging(array.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception exception) {
        super.updateApplicationTask(exception);
        WrapperUtil.removeLocateChanging(array.getUID());
    }
}
