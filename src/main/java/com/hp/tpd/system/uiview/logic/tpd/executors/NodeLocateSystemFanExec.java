/*
 * Switches on the locate indicator of one system fan belonging to a controller node, run as a user
 * task. The constructor marks the fan's UID as changing in WrapperUtil, and both completion hooks
 * remove the mark. execute builds a localized task name and passes it, with the node, to the
 * inherited execute. executeUpdate records the command and timer, then calls locateNodeFan. Arrays
 * without STR support get a local locate timer; otherwise the method waits until the cached
 * array's fan list for the node holds a fan with the same UID and locate on.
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
import com.tpd.inform.data.env.TPDSystemFan;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

public class NodeLocateSystemFanExec extends NodeComponentUpdateExec {
    /**
     * The locate request for the array; its timer goes onto the task and to the local timer
     * manager.
     */
    private TPDLocateNodeComponent locateNodeComponent = null;
    private TPDSystemFan systemFan = null;

    /**
     * Instance a new executor object
     *
     * @param reqBaseURI
     *            Request URI.
     * @param sessionToken
     *            Session token.
     * @param systemWWN
     *            wwn
     * @param systemFan
     *            System Fan.
     */
    public NodeLocateSystemFanExec(URI reqBaseURI,
            String sessionToken,
            String systemWWN,
            TPDSystemFan systemFan,
            TPDControllerNode node,
            TPDLocateNodeComponent locateNodeComponent) throws BaseException {
        // The fan's UID is the component key for the base executor, so systemFan must be non-null.
        super(reqBaseURI, sessionToken, systemWWN, node, systemFan.getUID());

        this.locateNodeComponent = locateNodeComponent;
        this.systemFan = systemFan;

        // The fan is shown as changing until setApplicationTaskDone or updateApplicationTask
        // clears the mark.
        WrapperUtil.setLocateChanging(systemFan.getUID());
    }

    public void executeUpdate() throws Exception {
        // Recording the command before locateNodeFan keeps it on the task even if the request
        // throws.
        super.setApplicationTaskLocateExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()),
                locateNodeComponent.getTimer());

        TPDArrayManagerIfc manager = TPDApi.getInstance().getArrayManager();
        manager.locateNodeFan(node, locateNodeComponent);

        // Without STR support there is no cache wait; the timer manager gets the timer, fan,
        // request URI and session token.
        if(!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().schedule(locateNodeComponent.getTimer(), systemFan, reqBaseURI,
                    getSessionToken());
        } else {
            super.setApplicationTaskCheckIfUpdated();

            // Wait until the cached fan reports locate ON.
            ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;

                    // The node is resolved by name in the refreshed cached array, because the node
                    // field holds the state from before the request.
                    TPDControllerNode node = arrayFromCache.getNode(NodeLocateSystemFanExec.this.node.getName());
                    // Fans come from the array, filtered for the node, and not from the node
                    // object itself, as the other executors do.
                    List<TPDSystemFan> fanList = arrayFromCache.getSystemFans(node);
                    Optional<TPDSystemFan> nodeFan = Optional.empty();
                    if ((fanList != null) && !fanList.isEmpty()) {
                        // Matching is by UID, and findFirst checks only the first fan with that
                        // UID; a null or empty list leaves the Optional empty.
                        nodeFan = fanList.stream().filter(f -> f.getUID().equals(systemFan.getUID())).findFirst();
                    }

                    // An absent fan reads as not yet updated, so waiting continues.
                    return nodeFan.isPresent() && nodeFan.get().getLocateON();
                }
            };

            waitForObjectToUpdate(systemFan.getArrayUID(), locateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String defaultTaskName = String.format("Locate system fan (%s)", systemFan.getDisplayName());
        // The fan's display name is the single argument for the localization key, and
        // defaultTaskName is passed as the English text.
        String taskName = ViewUtils.localizedString("OperationTaskName.LOCATE_SYSTEM_FAN", defaultTaskName,
                new String[] { systemFan.getDisplayName() });

        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, node);
    }

    @Override
    protected void setApplicationTaskDone(boolean done) {
        super.setApplicationTaskDone(done);

        // Clears the mark after the base class has recorded completion.
        WrapperUtil.removeLocateChanging(systemFan.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception e) {
        super.updateApplicationTask(e);

        // The error path clears the mark as well, so a failed locate leaves the fan unflagged.
        WrapperUtil.removeLocateChanging(systemFan.getUID());
    }
}
