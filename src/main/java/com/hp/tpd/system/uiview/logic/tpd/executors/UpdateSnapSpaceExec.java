/*
 * Asks the array to refresh snapshot-space accounting, waits for the resulting array task to
 * finish, then polls for fresh volume data. execute names the task and hands it to the inherited
 * execute, while executeUpdate does the array work. The array task ID returned by the refresh
 * links the application task to the array task.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.api.internal.util.TPDPollExecutorUtil;
import com.tpd.inform.data.event.internal.TPDEventComponentType;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class UpdateSnapSpaceExec extends UpdateOperationExecutor {

    /**
     * Localized task name, filled in by execute.
     */
    private String taskName = null;

    public UpdateSnapSpaceExec(URI reqBaseURI, String sessionToken, String systemWWN) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
    }


    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        taskName = ViewUtils.localizedString("OperationTaskName.UPDATE_SNAP_SPACE",
                "Refresh Snapshot accounting", new String[0]);
        return super.execute(taskName, TPDTaskType.USER_OPERATION, 5, array);
    }

    @Override
    public void executeUpdate() throws Exception {
        // Taken before the refresh request so the later task wait uses a start time that comes
        // before the array task.
        long startTime = getArrayTimeInMillis();

        super.setApplicationTaskExecCommand(
                TPDOperation.SYSTEM_UPDATE_SNAP_SPACE.getOperationName(array.getVersion()));

        long arrayTaskId = TPDApi.getInstance().getArrayManager().refreshSnapspace(array);

        // A returned ID of -1 means there is no task to follow, so the operation fails instead of
        // waiting.
        if (arrayTaskId == -1) {
            throw new BaseException("Unable to monitor system task: ss_accounting. No task ID returned")
                    .setExtendedErrorMessage("System.Encryption.noTaskId",
                            new String[] {"ss_accounting"});
        }

        // Links the application task to the ss_accounting array task by its ID.
        addReferToTaskMessage("ss_accounting", arrayTaskId);

        setApplicationTaskWaitForArrayTask(arrayTaskId, "ss_accounting");
        // Blocks until the array task completes; the volume poll below runs only after that.
        waitForArrayTaskToComplete(arrayTaskId, startTime);

        updateApplicationTask(ViewUtils.localizedString("OperationTaskName.POLL_UPDATED_VOL_DATA_MSG",
                "executing poll for fresh volume data", new String[0]));
        // Polls the VOLUME component so cached volume data reflects the refreshed snapshot
        // accounting.
        TPDPollExecutorUtil.executePoll(array.getArrayUID(), TPDEventComponentType.VOLUME);
    }
}
