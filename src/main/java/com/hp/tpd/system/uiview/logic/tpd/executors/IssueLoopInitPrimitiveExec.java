package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/**
 * Issues a loop initialization primitive on one FC port, without waiting on the cache afterwards.
 */
public class IssueLoopInitPrimitiveExec  extends UpdateOperationExecutor {


    private TPDFCPort fcPort;

    /**
     * Instantiates a new issue loop initialization primitive wrapper.
     * 
     * @param reqBaseURI
     *            the base uri
     * @param sessionToken
     *            the session token
     * @param systemWWN
     *            the system world-wide name
     * @param fcPort
     *            the port to issue a loop init primitive on
     * @throws BaseException
     *             the base exception
     */
    public IssueLoopInitPrimitiveExec(URI reqBaseURI, String sessionToken,
            String systemWWN, TPDFCPort fcPort) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        this.fcPort = fcPort;
    }

    public void executeUpdate() throws Exception {

        // The second argument is passed as null; no task progress updates are made before or after
        // the call.
        TPDApi.getInstance().getArrayManager().loopInitPrimitive(this.fcPort, null);

    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String taskName = ViewUtils.localizedString("OperationTaskName.LIP_PORT", "LIP Port");
        // The task is tracked against the FC port; the step count passed here is 3.
        return super.execute(taskName, TPDTaskType.USER_OPERATION, 3, this.fcPort);
    }


}
