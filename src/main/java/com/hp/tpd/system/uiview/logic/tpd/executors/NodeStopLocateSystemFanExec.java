package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.env.TPDSystemFan;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

/**
 * Executes a stop locate system fan operation from a {@link TPDSystemFan}.
 *
 */
public class NodeStopLocateSystemFanExec extends NodeComponentUpdateExec {
    private TPDLocateNodeComponent locateNodeComponent=null;
    private TPDSystemFan systemFan=null;

    /**
     * Creates a new NodeStopLocateSystemFanExec using specified session and node information.
     *
     * @param reqBaseURI The base URI for the new session.
     * @param sessionToken The sessionToken for the session.
     * @param systemWWN The WWN of the system for this operation.
     * @throws BaseException        If a processing error occurs.
     */
    public NodeStopLocateSystemFanExec(
    		URI reqBaseURI,
    		String sessionToken,
    		String systemWWN,
    		TPDSystemFan systemFan,
    		TPDControllerNode node,
    		TPDLocateNodeComponent locateNodeComponent) 
    		throws BaseException {
        // The fan UID is flagged as locate-changing at construction; both completion hooks below
        // unflag it.
        super(reqBaseURI, sessionToken, systemWWN, node, systemFan.getUID());
        this.systemFan = systemFan;
        this.locateNodeComponent = locateNodeComponent;
        WrapperUtil.setLocateChanging(systemFan.getUID());
    }

    @Override
	public void executeUpdate() throws Exception {
    	super.setApplicationTaskExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()));
    	TPDArrayManagerIfc arrayMgr = TPDApi.getInstance().getArrayManager();
    	// The stop request is sent first; cancelling the timer or waiting on the cache follows
    	// only if it does not throw.
    	arrayMgr.locateNodeFan(node, locateNodeComponent);
    	// arrays without STR support use a locate timer that has to be cancelled
    	if (!SystemUtils.isSTRSupported(array)) {
    		SystemLocateTimerManager.getInstance().cancelTimer(systemFan);
    	} else {
    		// On STR arrays completion waits until the cached fan reports locate off.
    		super.setApplicationTaskCheckIfUpdated();
    		ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator()
    		{
    			@Override
    			public boolean isObjectUpdated(TPDBaseObject object) {
    				TPDStorageArray arrayFromCache = (TPDStorageArray) object;
    				TPDControllerNode nodeFromCache = arrayFromCache.getNode(node.getName());
    				// Fans are fetched from the array for the node rather than from the node
    				// object, and matched by UID below.
    				List<TPDSystemFan> systemFans = arrayFromCache.getSystemFans(nodeFromCache);
    				Optional<TPDSystemFan> fanFromCache = Optional.empty();
    				if (systemFans != null && !systemFans.isEmpty()) {
    					fanFromCache = systemFans.stream().filter(f -> f.getUID().equals(systemFan.getUID())).findFirst();
    				}
    				// A fan missing from the cache counts as not updated, so the wait goes on.
    				return (fanFromCache.isPresent() && !fanFromCache.get().getLocateON());
    			}
    		};
    		waitForObjectToUpdate(systemFan.getArrayUID(), stopLocateValidator);
    	}
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
    	String message = String.format("Stop Locate System Fan (%s)", systemFan.getDisplayName());
    	
    	return super.execute(ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_SYSTEM_FAN", message, new String[]{systemFan.getDisplayName()}), TPDTaskType.USER_OPERATION,
    			4, 
                node);
    }
    
    // remove fan UID from fans locating
    @Override
    protected void setApplicationTaskDone(boolean success) {
    	super.setApplicationTaskDone(success);
    	// Removes the mark after base completion regardless of success.
    	WrapperUtil.removeLocateChanging(systemFan.getUID());
    }
    
    // remove fan UID from fans locating, since operation failed
    @Override
    protected void updateApplicationTask(Exception exception) {
    	super.updateApplicationTask(exception);
    	// Clears the mark on failure as well, so the fan does not stay flagged.
    	WrapperUtil.removeLocateChanging(systemFan.getUID());
    }
}
