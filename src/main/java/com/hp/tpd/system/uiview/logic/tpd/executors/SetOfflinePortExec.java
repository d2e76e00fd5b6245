/*
 * Takes one port offline as a user task. The constructor passes the port's UID to the base
 * executor, and execute names the task and starts the base flow. executeUpdate posts a progress
 * message, asks the array manager to set the port offline, then marks the local port object
 * offline without waiting on the cache.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.Calendar;

public class SetOfflinePortExec extends UpdateOperationExecutor {
    private TPDPort	port;

    public SetOfflinePortExec(URI reqBaseURI, String sessionToken, String systemWWN, TPDPort port) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN, port.getUID());
        this.port = port;
    }

    @Override
    public void executeUpdate() throws Exception {
        super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.DISABLE_PORT_MSG",
                "Executing disable port operation", new String[0]));

        Calendar.getInstance();

        TPDApi.getInstance().getArrayManager().setPortOffline(this.port);
        // The caller's port object is updated too, so it reads as offline without a reload.
        this.port.setOffline(true);
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        return super.execute(ViewUtils.localizedString("OperationTaskName.DISABLE_PORT", "Disable Port", new String[0]),
                TPDTaskType.USER_OPERATION, 3, port);
    }
}
