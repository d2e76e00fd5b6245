/*
 * Follows the same stop-locate flow as the cage executor but targets a single interface card. The
 * base executor is given the cage, while the card's UID is the tracked object and the
 * locate-changing key. The card-locate request goes through the cage. On arrays with STR, success
 * means the cached cage lists a card with the same UID whose locate flag is off. Both completion
 * hooks clear the card's locate-changing mark, whatever the outcome.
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
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateCageIfCard;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

/**
 * Stops locate on one interface card of a drive cage; with STR it waits on the cache, and without
 * STR it cancels the card's locate timer.
 */
public class StopLocateDriveCageInterfaceCardExec extends CageComponentUpdateExec {
    /**
     * Request passed as-is to locateInterfaceCard.
     */
    private TPDLocateCageIfCard locateCageIfCard = null;
    /**
     * Card whose UID is tracked and matched in the cache; the cage field comes from the
     * superclass.
     */
    private TPDCageInterfaceCard card = null;

    public StopLocateDriveCageInterfaceCardExec(URI reqBaseURI, String sessionToken, String systemWWN,
            TPDCageInterfaceCard card, TPDDriveCage cage, TPDLocateCageIfCard locateCageIfCard) throws BaseException {
        // The cage goes to the superclass as context, and the card UID is registered as the object
        // this task updates.
        super(reqBaseURI, sessionToken, systemWWN, cage, card.getUID());
        this.card = card;
        this.locateCageIfCard = locateCageIfCard;
        WrapperUtil.setLocateChanging(card.getUID());
    }

    @Override
    public void executeUpdate() throws Exception {
        super.setApplicationTaskExecCommand(
                TPDOperation.CAGE_LOCATE.getOperationName(array.getVersion()));
        TPDApi.getInstance().getArrayManager().locateInterfaceCard(cage, locateCageIfCard);
        if (!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().cancelTimer(card);
            // Returning early skips the STR-only cache wait set up below.
            return;
        }
        super.setApplicationTaskCheckIfUpdated();
        super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);

        ObjectUpdateValidator stopLocateValidator = new ObjectUpdateValidator() {
            @Override
            public boolean isObjectUpdated(TPDBaseObject object) {
                TPDStorageArray arrayFromCache = (TPDStorageArray) object;
                // The cage is looked up by name in the fresh cached array, not taken from the
                // object held since construction.
                TPDDriveCage cageFromCache = arrayFromCache
                    .getCage(StopLocateDriveCageInterfaceCardExec.this.cage.getName());
                List<TPDCageInterfaceCard> interfaceCards = cageFromCache.getInterfaceCards();
                Optional<TPDCageInterfaceCard> cardFromCache = Optional.empty();
                // A null or empty card list leaves the Optional empty, which makes the check below
                // return false so the wait continues.
                if (interfaceCards != null && !interfaceCards.isEmpty()) {
                    cardFromCache = interfaceCards.stream()
                            .filter(c -> c.getUID().equals(card.getUID())).findFirst();
                }
                // For example, a matching UID whose locate flag is off gives true; a matching card
                // still locating, or no match, gives false.
                return (cardFromCache.isPresent() && !cardFromCache.get().getLocateON());
            }
        };

        // Waits on the card's array UID because the validator is handed the whole cached array.
        waitForObjectToUpdate(card.getArrayUID(), stopLocateValidator);
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        // English fallback used when no localized text exists, e.g. a card displayed as "X" gives
        // "Stop Locate Drive Enclosure Adapter Card (X)".
        String defaultName = String.format("Stop Locate Drive Enclosure Adapter Card (%s)",
                card.getDisplayName());
        return super.execute(
                ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_DRIVE_CAGE_IFCARD",
                        defaultName, new String[] { card.getDisplayName() }),
                TPDTaskType.USER_OPERATION, 4, cage);
    }

    @Override
    protected void setApplicationTaskDone(boolean success) {
        super.setApplicationTaskDone(success);
        // Always runs after the superclass finishes the task, so the card is never left marked as
        // changing.
        WrapperUtil.removeLocateChanging(card.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception exception) {
        super.updateApplicationTask(exception);
        WrapperUtil.removeLocateChanging(card.getUID());
    }
}
