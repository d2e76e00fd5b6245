/*
 * Enables or disables an RCIP port as a user task and waits until the cached array shows the port
 * in the requested state. The constructor derives a state key from the flag, and both execute and
 * executeUpdate build localized text from it. The validator finds the port by UID in the array's
 * RCIP port list.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;

public class SetPortStateExec extends UpdateOperationExecutor {

    private TPDRCIPPort rcipPort;
    private boolean isEnableInterface;
    private String stateName;

    public SetPortStateExec(URI reqBaseURI, String sessionToken, String systemWWN,
            TPDRCIPPort rcipPort, boolean isEnableInterface) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        this.rcipPort = rcipPort;
        this.isEnableInterface = isEnableInterface;
        // The key forms both the task-name key, e.g. "OperationTaskName.ENABLE_PORT", and the
        // message key with "_MSG" appended; the raw key also serves as the fallback text.
        stateName = isEnableInterface ? "ENABLE_PORT" : "DISABLE_PORT";
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String taskName = ViewUtils.localizedString("OperationTaskName." + stateName, stateName, new String[0]);
        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, rcipPort);
    }

    @Override
    public void executeUpdate() throws Exception {
        super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName." + stateName
                + "_MSG", "Executing " + stateName.toLowerCase() + " operation", new String[0]));

        TPDApi.getInstance().getArrayManager().setPortState(rcipPort, isEnableInterface);

        ObjectUpdateValidator validator = new ObjectUpdateValidator() {
            @Override
            public boolean isObjectUpdated(TPDBaseObject object) {
                TPDPort foundPort = null;

                List<TPDRCIPPort> rcipPorts = ((TPDStorageArray) object).getRCIPPorts();
                // Ports are matched by UID against the cached list; if the port is not listed yet,
                // the wait continues.
                for (TPDRCIPPort portFromCache : rcipPorts) {
                    if (rcipPort.getUID().equals(portFromCache.getUID())) {
                        foundPort = portFromCache;
                        break;
                    }
                }
                if (foundPort == null) {
                    return false;
                } else {
                    // Enabling wants isOffline false, and false != true gives true; disabling
                    // wants isOffline true, and true != false gives true.
                    return foundPort.isOffline() != isEnableInterface;
                }
            }
        };

        super.setApplicationTaskCheckIfUpdated();
        // The wait targets the owning array's UID, because the validator reads the port through
        // the array's port list.
        waitForObjectToUpdate(rcipPort.getArrayUID(), validator);
    }

}
