/*
 * Runs a system tune through the array manager as a user task and attaches the returned array task
 * ID to the task message. The constructor fixes the display command string, adding a dry-run flag
 * when one is requested, and that string is used only in the message. execute names the task, and
 * the base flow calls executeUpdate, which waits on nothing in the cache.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.provisioning.op.TPDTuneSystem;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/**
 * This class is used to start the tunesys operation on a system. This is an command line execution operation.
 */
public class StartTunesysExec extends UpdateOperationExecutor {

    private TPDTuneSystem tpdTuneSystem = null;
    /**
     * Becomes "tunesys -dr" for a dry run and stays "tunesys" otherwise.
     */
    private String commandStr = "tunesys";

    public StartTunesysExec(URI reqBaseURI, String sessionToken, String systemWWN, TPDTuneSystem tpdTuneSystem)
            throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        this.tpdTuneSystem = tpdTuneSystem;
        // A null or false dry-run value leaves the string unchanged.
        if (tpdTuneSystem.isDryRun() != null && Boolean.TRUE.equals(tpdTuneSystem.isDryRun())) {
            commandStr += " -dr";
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        return super.execute(ViewUtils
                .localizedString("OperationTaskName.START_TUNESYS", "Start Tunesys", new String[0]),
                TPDTaskType.USER_OPERATION, 3, array);
    }

    @Override
    public void executeUpdate() throws Exception {
        super.setApplicationTaskExecCommand(TPDOperation.TUNE_SYSTEM.getOperationName(array
                .getVersion()));

        // The returned array task ID is attached to the task message together with the command
        // string.
        long arrayTaskId = TPDApi.getInstance().getArrayManager().tuneSystem(array, tpdTuneSystem);
        addReferToTaskMessage(commandStr, arrayTaskId);
    }

}
