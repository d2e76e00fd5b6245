/*
 * Switches off the locate indicator of one PCI adapter card, run as a user task, and undoes what
 * the card locate executor set up. The constructor marks the card's UID as changing in
 * WrapperUtil, and both completion hooks clear the mark. executeUpdate records the command without
 * a timer and sends locateNodePciSlot with the supplied component. On arrays without STR support
 * it cancels the card's local locate timer; otherwise it waits until the cached card in the same
 * slot reports locate off.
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

public class NodeStopLocateAdapterCardExec extends NodeComponentUpdateExec {
    /**
     * Sent unchanged to locateNodePciSlot; unlike the start executor, its timer is not read here.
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
     *            card.
     */
    public NodeStopLocateAdapterCardExec(URI reqBaseURI,
                                         String sessionToken,
                                         String systemWWN,
                                         TPDPCICard card,
                                         TPDControllerNode node,
                                         TPDLocateNodeComponent locateNodeComponent) throws BaseException {
        // The card's UID is the component key for the base executor, so card must be non-null.
        super(reqBaseURI, sessionToken, systemWWN, node, card.getUID());

        this.card = card;
        this.locateNodeComponent = locateNodeComponent;

        // The card stays marked as changing until one of the two completion hooks runs.
        WrapperUtil.setLocateChanging(card.getUID());
    }

    public void executeUpdate() throws Exception {
        TPDArrayManagerIfc manager = TPDApi.getInstance().getArrayManager();

        // Only the operation name is recorded because stopping needs no timer; it is set before
        // the request, so it is present even if the call throws.
        super.setApplicationTaskExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()));

        // This is the same manager call the start executor makes, with the same node and component
        // arguments.
        manager.locateNodePciSlot(node, locateNodeComponent);

        if (!SystemUtils.isSTRSupported(array)) {
            // Without STR support, the local timer that the start executor scheduled for this card
            // is cancelled, and the cache is not polled.
            SystemLocateTimerManager.getInstance().cancelTimer(card);
        } else {
            super.setApplicationTaskCheckIfUpdated();

            // Wait until the cached card reports locate OFF.
            ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;

                    // The node is looked up by name in the refreshed cached array, and the card is
                    // then matched by slot.
                    TPDControllerNode node = arrayFromCache.getNode(NodeStopLocateAdapterCardExec.this.node.getName());
                    TPDPCICard pciCard = node != null ? node.getPCICard(card.getSlot()) : null;

                    // A missing card counts as not yet updated rather than as off, so the wait
                    // goes on until the card is present with its locate flag cleared.
                    return pciCard != null && !pciCard.getLocateON();
                }
            };
            waitForObjectToUpdate(card.getArrayUID(), stopLocateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String defaultTaskName = String.format("Stop Locate Adapter Card (%s)", card.getDisplayName());
        // The stop-specific key is resolved with the card's display name as its only argument, and
        // defaultTaskName supplies the English text.
        String taskName = ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_ADAPTER_CARD", defaultTaskName,
                new String[] { card.getDisplayName() });

        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, node);
    }

    @Override
    protected void setApplicationTaskDone(boolean done) {
        super.setApplicationTaskDone(done);

        // Clears the mark after the base class has recorded completion.
        WrapperUtil.removeLocateChanging(card.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception e) {
        super.updateApplicationTask(e);

        // Failure clears the mark too, so the card is not left shown as changing.
        WrapperUtil.removeLocateChanging(card.getUID());
    }
}
