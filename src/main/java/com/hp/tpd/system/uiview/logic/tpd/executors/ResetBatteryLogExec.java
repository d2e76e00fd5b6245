package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDBatteryLog;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;

/**
 * Executes a reset battery test log operation from a battery component of a {@link TPDControllerNode}.
 *
 */
public class ResetBatteryLogExec extends UpdateOperationExecutor {
    /**
     * Node whose battery test logs are cleared; it also names the array and the node looked up in
     * the cache.
     */
    private TPDControllerNode node;

    /**
     * Creates a new ResetBatteryLogExec using specified session and node information.
     *
     * @param reqBaseURI The base URI for this operation.
     * @param sessionToken The sessionToken for this operation.
     * @param systemWWN The core system WWN for this operation.
     * @param node The {@link TPDControllerNode} instance containing the battery.
     * @throws BaseException        If a processing error occurs.
     */
    public ResetBatteryLogExec(URI reqBaseURI, String sessionToken, String systemWWN, TPDControllerNode node) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        this.node = node;
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String taskName = ViewUtils.localizedString("OperationTaskName.RESET_BATTERY_LOG", "Reset Battery Test Log", new String[0]);
        return super.execute(taskName, TPDTaskType.USER_OPERATION,
                        4,
                        node);
    }

    public void executeUpdate() throws Exception {
        // The "Executing" message reuses the task-name key and passes its own default text.
        super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.RESET_BATTERY_LOG", "Executing reset battery test log operation", new String[0]));
        TPDArrayManagerIfc arrayMgr = TPDApi.getInstance().getArrayManager();
        arrayMgr.resetBatteryLog(node);
        // The reset counts as applied only when every battery of the cached node has a null or
        // empty log list.
        ObjectUpdateValidator validator = new ObjectUpdateValidator() {
			
			@Override
			public boolean isObjectUpdated(TPDBaseObject object) {
				TPDStorageArray arrayFromCache = (TPDStorageArray) object;
				TPDControllerNode nodeFromCache = arrayFromCache.getNode(node.getName());
				// A missing node or an empty battery list returns false, so an empty cache never
				// counts as reset.
				if (nodeFromCache == null)
					return false;
				List<TPDBattery> batteriesFromCache = nodeFromCache.getBatteries();
				if (batteriesFromCache == null || batteriesFromCache.isEmpty())
					return false;
				for (TPDBattery battery : batteriesFromCache) {
			        List<TPDBatteryLog> batteryLogFromCache = battery.getLogs();
			        if (batteryLogFromCache != null && !batteryLogFromCache.isEmpty())
			        	return false;
				}
	        	return true;
			}
		};
		// Marked as check-if-updated before waiting, so completion depends on the validator.
		super.setApplicationTaskCheckIfUpdated();
		waitForObjectToUpdate(node.getArrayUID(), validator);
    }
}
