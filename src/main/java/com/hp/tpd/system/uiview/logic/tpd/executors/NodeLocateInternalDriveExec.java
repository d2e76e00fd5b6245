/*
 * Switches on the locate indicator of one internal drive in a controller node as a user task. The
 * constructor marks the drive's UID as changing in WrapperUtil, and both completion hooks clear
 * it. execute builds a localized task name and passes it, with the node, to the inherited execute.
 * executeUpdate records the command and timer, then sends locateNodeDrive. Arrays without STR
 * support get a locally scheduled locate timer; otherwise the method waits until the cached node's
 * drive with the same ID shows locate on.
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
import com.tpd.inform.data.node.TPDInternalDrive;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class NodeLocateInternalDriveExec extends NodeComponentUpdateExec {
    /**
     * The locate request for the array, whose timer is recorded on the task and given to the local
     * timer manager.
     */
    private TPDLocateNodeComponent locateNodeComponent = null;
    private TPDInternalDrive internalDrive = null;
    /**
     * Instance a new executor object
     *
     * @param reqBaseURI
     *            Request URI.
     * @param sessionToken
     *            Session token.
     * @param systemWWN
     *            wwn
     * @param internalDrive
     *            Internal Drive.
     */
    public NodeLocateInternalDriveExec(URI reqBaseURI,
            String sessionToken,
            String systemWWN,
            TPDInternalDrive internalDrive,
            TPDControllerNode node,
            TPDLocateNodeComponent locateNodeComponent) throws BaseException {
        // The drive's UID keys the component in the base executor, so internalDrive must be
        // non-null when it is passed in.
        super(reqBaseURI, sessionToken, systemWWN, node, internalDrive.getUID());

        this.locateNodeComponent = locateNodeComponent;
        this.internalDrive = internalDrive;

        // The drive is shown as changing from this point until setApplicationTaskDone or
        // updateApplicationTask runs.
        WrapperUtil.setLocateChanging(internalDrive.getUID());
    }

    public void executeUpdate() throws Exception {
        TPDArrayManagerIfc manager = TPDApi.getInstance().getArrayManager();

        // Recording the command before locateNodeDrive keeps it on the task even when the request
        // throws.
        super.setApplicationTaskLocateExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()),
                locateNodeComponent.getTimer());

        manager.locateNodeDrive(node, locateNodeComponent);

        // Without STR support, no cache polling happens; the timer manager is given the timer,
        // drive, request URI and session token, and the method returns.
        if(!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().schedule(locateNodeComponent.getTimer(), internalDrive, reqBaseURI,
                    getSessionToken());
        } else {
            super.setApplicationTaskCheckIfUpdated();

            ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;

                    // The node is looked up again by name in the refreshed cached array so that
                    // the check reads updated state.
                    TPDControllerNode node = arrayFromCache.getNode(NodeLocateInternalDriveExec.this.node.getName());
                    // The drive is found by its ID through getIDEDrive, not by UID.
                    TPDInternalDrive iDrive = node.getIDEDrive(internalDrive.getID());

                    // A drive missing from the cached node counts as not yet updated, so waiting
                    // continues.
                    return (iDrive != null) && iDrive.getLocateON();
                }
            };

            waitForObjectToUpdate(internalDrive.getArrayUID(), locateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String defaultTaskName = String.format("Locate internal drive (%s)", internalDrive.getDisplayName());
        // The localization key takes the drive's display name as its only argument, and
        // defaultTaskName supplies the English text.
        String taskName = ViewUtils.localizedString("OperationTaskName.LOCATE_INTERNAL_DRIVE", defaultTaskName,
                new String[] { internalDrive.getDisplayName() });

        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, node);
    }

    @Override
    protected void setApplicationTaskDone(boolean done) {
        super.setApplicationTaskDone(done);

        // Removes the changing mark once the base class has recorded completion.
        WrapperUtil.removeLocateChanging(internalDrive.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception e) {
        super.updateApplicationTask(e);

        // The error path removes the mark too, so a failed locate does not leave the drive
        // flagged.
        WrapperUtil.removeLocateChanging(internalDrive.getUID());
    }
}
