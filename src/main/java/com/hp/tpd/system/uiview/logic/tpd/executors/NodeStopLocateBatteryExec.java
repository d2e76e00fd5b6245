package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

/**
 * Executes a stop locate battery operation from a {@link TPDControllerNode}.
 *
 */
public class NodeStopLocateBatteryExec extends NodeComponentUpdateExec {
    private TPDLocateNodeComponent locateNodeComponent=null;
    private TPDBattery battery=null;

    /**
     * Creates a new NodeStopLocateBatteryExec using specified session and node information.
     *
     * @param reqBaseURI The base URI for the new session.
     * @param sessionToken The sessionToken for the session.
     * @param systemWWN The WWN of the system for this operation.
     * @throws BaseException        If a processing error occurs.
     */
    public NodeStopLocateBatteryExec(
    		URI reqBaseURI,
    		String sessionToken,
    		String systemWWN,
    		TPDBattery battery,
    		TPDControllerNode node,
    		TPDLocateNodeComponent locateNodeComponent) 
    		throws BaseException {
        // The component UID is marked as locate-changing as soon as the executor is built, so the
        // mark stands before execute() runs; the done and failure hooks below remove it.
        super(reqBaseURI, sessionToken, systemWWN, node, battery.getUID());
        this.battery = battery;
        this.locateNodeComponent = locateNodeComponent;
        WrapperUtil.setLocateChanging(battery.getUID());
    }

    @Override
	public void executeUpdate() throws Exception {
    	super.setApplicationTaskExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()));
    	// The stop request is sent before either branch, so the timer cancel or cache wait only
    	// follows a call that did not throw.
    	TPDApi.getInstance().getArrayManager().locateNodeBattery(node, locateNodeComponent);
    	// arrays without STR support use a locate timer that has to be cancelled
    	if (!SystemUtils.isSTRSupported(array)) {
    		SystemLocateTimerManager.getInstance().cancelTimer(battery);
    	} else {
    		// On STR arrays the task completes only once the cached array shows the battery with
    		// locate off.
    		super.setApplicationTaskCheckIfUpdated();
    		ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator()
    		{
    			@Override
    			public boolean isObjectUpdated(TPDBaseObject object) {
    				TPDStorageArray arrayFromCache = (TPDStorageArray) object;
    				// No null check here: a node missing from the cached array throws rather than
    				// returning false.
    				TPDControllerNode nodeFromCache = arrayFromCache.getNode(node.getName());
    				List<TPDBattery> batteries = nodeFromCache.getBatteries();
    				Optional<TPDBattery> batteryFromCache = Optional.empty();
    				if (batteries != null && !batteries.isEmpty()) {
    					// The battery is matched by UID; if it is absent from the cached node the
    					// validator keeps returning false.
    					batteryFromCache = batteries.stream().filter(b -> b.getUID().equals(battery.getUID())).findFirst();
    				}
    				// Both conditions are required, so a battery dropped from the cache does not
    				// count as stopped.
    				return (batteryFromCache.isPresent() && !batteryFromCache.get().getLocateON());
    			}
    		};
    		waitForObjectToUpdate(battery.getArrayUID(), stopLocateValidator);
    	}
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
    	String message = String.format("Stop Locate Battery (%s)", battery.getDisplayName());
    	
    	return super.execute(ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_BATTERY", message, new String[]{battery.getDisplayName()}), TPDTaskType.USER_OPERATION,
    			4, 
                node);
    }
    
    // remove battery UID from batteries locating
    @Override
    protected void setApplicationTaskDone(boolean success) {
    	super.setApplicationTaskDone(success);
    	// Runs after the base class finishes the task, on success or not, so the locate-changing
    	// mark never outlives the task.
    	WrapperUtil.removeLocateChanging(battery.getUID());
    }
    
    // remove battery UID from batteries locating, since operation failed
    @Override
    protected void updateApplicationTask(Exception exception) {
    	super.updateApplicationTask(exception);
    	// Clears the mark on the exception path as well, since setApplicationTaskDone may not be
    	// reached there.
    	WrapperUtil.removeLocateChanging(battery.getUID());
    }
}
