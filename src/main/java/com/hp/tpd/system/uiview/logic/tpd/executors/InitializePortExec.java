package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/**
 * Initializes a port through the array manager, then looks the port up again in the array.
 */
public class InitializePortExec extends UpdateOperationExecutor {

    private TPDPort port;

    /**
     * Instantiates a new initialize port exec.
     * 
     * @param reqBaseURI
     *            the base uri
     * @param sessionToken
     *            the session token
     * @param systemWWN
     *            the system world-wide name
     * @param port
     *            the port to initialize
     * @throws BaseException
     *             the base exception
     */
    public InitializePortExec(URI reqBaseURI, String sessionToken,
            String systemWWN, TPDPort port) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        this.port = port;
    }

    public void executeUpdate() throws Exception {
        // update task that operation is being performed
        super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.INITIALIZE_PORT_MSG", "Executing initialize port operation"));

        // initialize the port
        TPDFCPort portFC = (TPDFCPort) this.port ;
        TPDApi.getInstance().getArrayManager().initializePort(portFC);

        // check on port to see if it is updated and ready
        super.setApplicationTaskCheckIfUpdated();
        // The readiness result is computed and never returned or stored, so the task outcome does
        // not depend on it.
        boolean validated = false;
        // The port is looked up by its lpid in this executor's array.
        TPDPort updatedPort = this.array.findPort(this.port.getLpid());
        if (updatedPort != null) {
        	validated = updatedPort.isReady();
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        return super.execute(ViewUtils.localizedString("OperationTaskName.INITIALIZE_PORT", "Initialize Port"), TPDTaskType.USER_OPERATION, 3, port);
    }
}
