/*
 * Starts the locate indicator of one node power supply as a user task. The constructor marks the
 * supply's UID as changing in WrapperUtil, and the done and error hooks clear that mark. execute
 * builds a localized task name and hands it, with the node, to the inherited execute.
 * executeUpdate records the command and timer on the task, then calls locateNodePowerSupply.
 * Arrays without STR support get a local locate timer; otherwise the method waits until the cached
 * node's supply with the same ID reports locate on.
 */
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
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class NodeLocatePowerSupplyExec extends NodeComponentUpdateExec {
    /**
     * The locate request for the array; its timer is both recorded on the task and scheduled
     * locally.
     */
    private TPDLocateNodeComponent locateNodeComponent = null;
    private TPDNodePowerSupply powerSup = null;

    /**
     * Instance a new executor object
     *
     * @param reqBaseURI
     *            Request URI.
     * @param sessionToken
     *            Session token.
     * @param systemWWN
     *            wwn
     * @param powerSup
     *            Power Supply.
     */
    public NodeLocatePowerSupplyExec(URI reqBaseURI,
            String sessionToken,
            String systemWWN,
            TPDNodePowerSupply powerSup,
            TPDControllerNode node,
            TPDLocateNodeComponent locateNodeComponent) throws BaseException {
        // The supply's UID is the base executor's component key, so powerSup must be non-null.
        super(reqBaseURI, sessionToken, systemWWN, node, powerSup.getUID());

        this.locateNodeComponent = locateNodeComponent;
        this.powerSup = powerSup;

        // The mark lasts from construction until one of the two completion hooks removes it.
        WrapperUtil.setLocateChanging(powerSup.getUID());
    }

    public void executeUpdate() throws Exception {
        TPDArrayManagerIfc manager = TPDApi.getInstance().getArrayManager();

        // The command is put on the task before the request, so it is recorded even if
        // locateNodePowerSupply throws.
        super.setApplicationTaskLocateExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()),
                locateNodeComponent.getTimer());

        manager.locateNodePowerSupply(node, locateNodeComponent);

        // Without STR support, the cache is not polled: the timer manager gets the timer, supply,
        // request URI and session token, and the method returns at once.
        if(!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().schedule(locateNodeComponent.getTimer(), powerSup, reqBaseURI,
                    getSessionToken());
        } else {
            super.setApplicationTaskCheckIfUpdated();
            // Wait until the cached power supply reports locate ON.
            ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;

                    // The node is looked up by name in the refreshed cached array, since that
                    // object carries the updated state.
                    TPDControllerNode node = arrayFromCache.getNode(NodeLocatePowerSupplyExec.this.node.getName());
                    // A missing node yields null instead of throwing, and the supply is matched by
                    // its ID.
                    TPDNodePowerSupply nodePowerSup = node != null ? node.getPowerSupply(powerSup.getID()) : null;

                    // A missing node or supply is treated as not yet updated.
                    return (nodePowerSup != null) && nodePowerSup.getLocateON();
                }
            };

            waitForObjectToUpdate(powerSup.getArrayUID(), locateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        // The default English text begins with "Start locate", whereas the localization key has no
        // such prefix; the display name is the only argument.
        String defaultTaskName = String.format("Start locate power supply (%s)", powerSup.getDisplayName());
        String taskName = ViewUtils.localizedString("OperationTaskName.LOCATE_POWER_SUPPLY", defaultTaskName,
                new String[] { powerSup.getDisplayName() });

        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, node);
    }

    @Override
    protected void setApplicationTaskDone(boolean done) {
        super.setApplicationTaskDone(done);

        // Clears the changing mark after the base class has recorded completion.
        WrapperUtil.removeLocateChanging(powerSup.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception e) {
        super.updateApplicationTask(e);

        // The failure path also clears the mark, so the supply is not left shown as changing.
        WrapperUtil.removeLocateChanging(powerSup.getUID());
    }
}
