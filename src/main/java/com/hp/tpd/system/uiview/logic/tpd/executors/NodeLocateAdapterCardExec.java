/*
 * Switches on the locate indicator of one PCI adapter card in a controller node, run as a user
 * task. The constructor marks the card's UID as having a locate change in progress through
 * WrapperUtil, and both task-finish hooks clear that mark again. execute builds a localized task
 * name and passes control to the inherited execute together with the node. executeUpdate records
 * the command on the task and sends the locate request through the array manager. If the array
 * lacks STR support, a local timer is scheduled for the card; otherwise the method waits until the
 * cached array shows the card's locate flag on.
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
import com.tpd.inform.data.node.TPDPCICard;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class NodeLocateAdapterCardExec extends NodeComponentUpdateExec {
    /**
     * Carries the locate request to the array; its timer value is also recorded on the task and
     * used for the local timer.
     */
    private TPDLocateNodeComponent locateNodeComponent = null;
    private TPDPCICard card = null;

    /**
     * Instance a new executor object
     * @param reqBaseURI
     *            Request URI.
     * @param sessionToken
     *            Session token.
     * @param systemWWN
     *            wwn
     * @param card
     *            Card.
     */
    public NodeLocateAdapterCardExec(URI reqBaseURI,
                                     String sessionToken,
                                     String systemWWN,
                                     TPDPCICard card,
                                     TPDControllerNode node,
                                     TPDLocateNodeComponent locateNodeComponent) throws BaseException {
        // The card's UID serves as the component key for the base executor, and card must be
        // non-null because getUID is called before anything else.
        super(reqBaseURI, sessionToken, systemWWN, node, card.getUID());

        this.locateNodeComponent = locateNodeComponent;
        this.card = card;

        // The mark is set at construction, before the task runs, and it stays until
        // setApplicationTaskDone or updateApplicationTask removes it.
        WrapperUtil.setLocateChanging(card.getUID());
    }

    public void executeUpdate() throws Exception {
        TPDArrayManagerIfc manager = TPDApi.getInstance().getArrayManager();

        // The operation name for the array's version and the timer are recorded before the request
        // is sent, so the task shows its command even if locateNodePciSlot throws.
        super.setApplicationTaskLocateExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()),
                locateNodeComponent.getTimer());

        manager.locateNodePciSlot(node, locateNodeComponent);

        // Without STR support, the cache is not polled: SystemLocateTimerManager receives the
        // timer, card, request URI and session token, and this method returns without waiting.
        if (!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().schedule(locateNodeComponent.getTimer(), card, reqBaseURI,
                    getSessionToken());
        } else {
            super.setApplicationTaskCheckIfUpdated();

            ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;

                    // The node is looked up again by name in the cached array, because the fresh
                    // array passed to the validator reflects the update and the node field does
                    // not; the card is then matched by slot number.
                    TPDControllerNode node = arrayFromCache.getNode(NodeLocateAdapterCardExec.this.node.getName());
                    TPDPCICard pciCard = node != null ? node.getPCICard(card.getSlot()) : null;

                    // A missing node or card counts as not yet updated, so the wait goes on.
                    return pciCard != null && pciCard.getLocateON();
                }
            };
            waitForObjectToUpdate(card.getArrayUID(), locateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String defaultTaskName = String.format("Locate Adapter Card (%s)", card.getDisplayName());
        // The localization key is resolved with the card's display name as its single argument,
        // and defaultTaskName is supplied alongside it as the English text.
        String taskName = ViewUtils.localizedString("OperationTaskName.LOCATE_ADAPTER_CARD", defaultTaskName,
                new String[] { card.getDisplayName() });

        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, node);
    }

    @Override
    protected void setApplicationTaskDone(boolean done) {
        super.setApplicationTaskDone(done);

        // Runs after the base class has recorded completion, so the card is no longer shown as
        // changing once the task ends.
        WrapperUtil.removeLocateChanging(card.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception e) {
        super.updateApplicationTask(e);

        // The error path clears the same mark, so a failed locate does not leave the card marked
        // as changing.
        WrapperUtil.removeLocateChanging(card.getUID());
    }
}
