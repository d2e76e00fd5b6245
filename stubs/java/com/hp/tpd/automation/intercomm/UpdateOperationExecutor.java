// Stand-in for the task automation framework (not available here): base of the operations that change an existing object.
package com.hp.tpd.automation.intercomm;

import com.hp.tpd.share.BaseException;

import java.net.URI;

public abstract class UpdateOperationExecutor extends UserOperationExecutor {

    protected UpdateOperationExecutor(URI reqBaseURI, String sessionToken, String systemWWN) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
    }

    /** The task is tied to objectUid: no other operation on it may run at the same time. */
    protected UpdateOperationExecutor(URI reqBaseURI, String sessionToken, String systemWWN, String objectUid)
            throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN, objectUid);
    }

    /** Sends the change to the array and waits until the array shows it. */
    public abstract void executeUpdate() throws Exception;

    @Override
    protected void runOperation() throws Exception {
        executeUpdate();
    }
}
