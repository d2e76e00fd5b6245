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

/**
 * Executes an Enable Port operation from a {@link TPDPort}.
 *
 */
public class ResetPortExec extends UpdateOperationExecutor {
    private TPDPort port;
    /**
     * Passed straight to resetPort to choose whether port firmware is reloaded.
     */
    private boolean isReloadFirmware;

    /**
     * Creates a new ResetPortExec using specified port information.
     *
     * @param reqBaseURI The base URI for the new session.
     * @param sessionToken The sessionToken for the session.
     * @param systemWWN The WWN of the system for this operation.
     * @param isReloadFirmware Whether the port firmware is reloaded on reset.
     * @param port The port to be reset.
     * @throws BaseException        If a processing error occurs.
     */
    public ResetPortExec(
    		URI reqBaseURI,
    		String sessionToken,
    		String systemWWN,
    		boolean isReloadFirmware,
    		TPDPort port) 
    		throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN, port.getUID());
        this.isReloadFirmware = isReloadFirmware;
        this.port = port;
    }

    /**
     * Completes as soon as resetPort returns; there is no cache validation step as in the other
     * executors.
     */
    public void executeUpdate() throws Exception {
        super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.ENABLE_PORT_MSG", "Executing enable port operation", new String[0]));
        // The returned instance is discarded, so this line has no effect on the operation.
        Calendar.getInstance();
        TPDApi.getInstance().getArrayManager().resetPort(port, isReloadFirmware);
        // Only the local port object is marked online; no cached array state is checked.
        port.setOffline(false);
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        // Task name and message keys are the Enable Port ones, and the step count passed is 3, not
        // the 4 used by the others.
        return super.execute(ViewUtils.localizedString("OperationTaskName.ENABLE_PORT", "Enable Port", new String[0]), TPDTaskType.USER_OPERATION, 
        		        3,
        		        port);
    }
   
}
