/*
 * Starts a reboot or shutdown of one controller node as a four-step user task, sending the
 * wrapper's action and node id to the storage system's connector. The task title is chosen from
 * the action: "Reboot" in any case selects the reboot message, and any other value selects the
 * shutdown message.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodeRebootShutdownViewWrapperV1;
import com.tpd.inform.api.direct.TPDApiAdapter;
import com.tpd.inform.comm.TPDConnector;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/*
 * This class holds the logic to execute node reboot or shutdown.
 * 
 * */
public class ControllerNodeRebootShutdownExec extends UpdateOperationExecutor {

    /**
     * Must be non-null: both execute and executeUpdate read it without a check.
     */
    ControllerNodeRebootShutdownViewWrapperV1 wrapper = null;
    
    public ControllerNodeRebootShutdownExec(URI reqBaseURI, String sessionToken, String systemWWN,
            ControllerNodeRebootShutdownViewWrapperV1 wrapper)
                    throws BaseException {
        
        // Uses the constructor without an object UID, unlike the port executors, since no single
        // cached object is tracked.
        super(reqBaseURI, sessionToken, systemWWN);                
        this.wrapper = wrapper;
    }

    @Override
    public void executeUpdate() throws Exception {
        // The connector is looked up by the inherited systemWWN.
        TPDConnector connector = TPDApiAdapter.getInstance().getConnector(systemWWN);
        // The action string is passed unchanged, so its exact text reaches the connector even
        // though the title check ignores case.
        connector.shutDownStoreServ(wrapper.getAction(), wrapper.getNodeID());
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {            
        
        String system = wrapper.getSystem();                
        // The node id is turned into a string for use as a message argument.
        String nodeId = Long.toString(wrapper.getNodeID());
        
        String rebootString = ViewUtils.localizedString("ControllerNode.reboot.msg",
                "reboot Controller Node", new String[] { system, nodeId });
        String shutdownString = ViewUtils.localizedString("ControllerNode.shutdown.msg",
                "Shutdown Controller Node", new String[] { system, nodeId });
        
        String passAsPerActionSelected = "";
        
        // "REBOOT" selects the reboot title, while "halt" or any other value selects the shutdown
        // title; a null action throws NullPointerException here.
        if (wrapper.getAction().equalsIgnoreCase("Reboot"))
            passAsPerActionSelected = rebootString;
        else
            passAsPerActionSelected = shutdownString;

        
        // Four steps and no target object are passed, matching the three-argument constructor.
        return super.execute(passAsPerActionSelected, TPDTaskType.USER_OPERATION, 4);
    }
}
