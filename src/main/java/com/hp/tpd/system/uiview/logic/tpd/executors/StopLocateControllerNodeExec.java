/*
 * Turns off the locate indicator on a controller node as a user task. The constructor marks the
 * node's UID as having a locate change in progress, and both task-finish overrides clear that
 * mark, on the normal path and on the exception path. executeUpdate sends the locate request. If
 * the array lacks STR support it then cancels the node's locate timer; otherwise it waits until
 * the cached node shows locate off.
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
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.op.TPDLocateNode;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class StopLocateControllerNodeExec extends NodeComponentUpdateExec {

    /**
     * The request describing the locate change; it is passed unchanged to the array manager.
     */
    private TPDLocateNode locateNode = null;

    public StopLocateControllerNodeExec(URI reqBaseURI, String sessionToken, String systemWWN, TPDControllerNode node,
            TPDLocateNode locateNode) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN, node, node.getUID());
        this.locateNode = locateNode;
        // The mark is set before any task runs and is cleared by the two overrides at the end of
        // this class.
        WrapperUtil.setLocateChanging(node.getUID());
    }

    @Override
    public void executeUpdate() throws Exception {
        super.setApplicationTaskExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()));
        TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();

        arrayManager.locateNode(node, locateNode);
        // Without STR support the stop is finished by cancelling the node's locate timer, and the
        // method returns without a cache wait.
        if (!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().cancelTimer(node);
        } else {
            super.setApplicationTaskCheckIfUpdated();
            ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;
                    // The node is looked up by name; a node missing from the cached array counts
                    // as not yet updated.
                    TPDControllerNode nodeFromCache = arrayFromCache.getNode(node.getName());

                    return nodeFromCache != null && !nodeFromCache.getLocateON();
                }
            };
            waitForObjectToUpdate(node.getArrayUID(), stopLocateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        return super.execute(
                ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_CONTROLLER_NODE",
                        "Stop Locate Controller Node", new String[0]),
                TPDTaskType.USER_OPERATION, 4, node);
    }

    @Override
    protected void setApplicationTaskDone(boolean success) {
        super.setApplicationTaskDone(success);
        // The mark is cleared after the base class sets the task's final state, so it lasts until
        // then.
        WrapperUtil.removeLocateChanging(node.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception exception) {
        super.updateApplicationTask(exception);
        // The exception path gets the same cleanup, so the mark does not remain after a failed
        // update.
        WrapperUtil.removeLocateChanging(node.getUID());
    }
}
