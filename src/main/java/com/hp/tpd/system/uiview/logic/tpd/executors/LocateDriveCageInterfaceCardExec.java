/*
 * Starts a locate on one drive-cage interface card and, depending on the array, either waits for
 * the light to come on or hands the timing off to a scheduler. The constructor marks the card's
 * UID as locate-changing, and both completion hooks clear that mark. executeUpdate records the
 * locate command and its timer on the task and then sends the locate through the array manager. On
 * arrays without STR, the card's timer goes to the locate timer manager and the method returns.
 * Otherwise the task waits on the cached array until a validator sees the card's locate light on.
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
 * Runs a locate on one interface card of a drive cage as a user task; with STR it waits until the
 * cached array reports that card's locate light on, and without STR it schedules the card's timer.
 */
public class LocateDriveCageInterfaceCardExec extends CageComponentUpdateExec {
	private TPDLocateCageIfCard locateCageIfCard = null;
	private TPDCageInterfaceCard card = null;

	public LocateDriveCageInterfaceCardExec(
			URI reqBaseURI,
			String sessionToken,
			String systemWWN,
			TPDCageInterfaceCard card,
			TPDDriveCage cage,
			TPDLocateCageIfCard locateCageIfCard
	) throws BaseException {
		// The card's UID goes to the superclass as the updated object's UID, while the cage is
		// kept for the array-manager call and for finding the card again in the cache.
		super(reqBaseURI, sessionToken, systemWWN, cage, card.getUID());
		this.card = card;
		this.locateCageIfCard = locateCageIfCard;

		WrapperUtil.setLocateChanging(card.getUID());
	}

	@Override
	public void executeUpdate() throws Exception {

		super.setApplicationTaskLocateExecCommand(
			TPDOperation.CAGE_LOCATE.getOperationName(this.array.getVersion()),
			this.locateCageIfCard.getTimer()
		);
		TPDApi.getInstance().getArrayManager().locateInterfaceCard(this.cage, this.locateCageIfCard);
		// Without STR, nothing is read back from the cache: the scheduled timer takes over, and
		// the early return skips the cache wait below.
		if (!SystemUtils.isSTRSupported(this.array)) {
			SystemLocateTimerManager.getInstance().schedule(this.locateCageIfCard.getTimer(), this.card, this.reqBaseURI, this.getSessionToken());
			return;
		}

		super.setApplicationTaskCheckIfUpdated();
		super.setMaxCacheWait(CAGE_COMPONENT_WAIT_TIME_IN_MS);

		// The validator finds the cage by name in the cached array, then finds the card by UID; a
		// null or empty card list leaves the Optional empty, so the check returns false.
		ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
			@Override
			public boolean isObjectUpdated(TPDBaseObject object) {
				TPDStorageArray arrayFromCache = (TPDStorageArray) object;
				TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());
				List<TPDCageInterfaceCard> interfaceCards = cageFromCache.getInterfaceCards();
				Optional<TPDCageInterfaceCard> cardFromCache = Optional.empty();

				if ((interfaceCards != null) && (!interfaceCards.isEmpty())) {
					cardFromCache = interfaceCards
						.stream()
						.filter(c -> c.getUID().equals(LocateDriveCageInterfaceCardExec.this.card.getUID()))
						.findFirst();
				}

				return cardFromCache.isPresent() && cardFromCache.get().getLocateON();
			}
		};
		// The wait is keyed by the card's array UID because the validator receives the whole
		// cached storage array, not the card.
		this.waitForObjectToUpdate(this.card.getArrayUID(), locateValidator);
	}

	@Override
	public ApplicationTaskResponse execute() throws BaseException {
		String defaultName = String.format("Locate Drive Enclosure Interface Card (%s)", card.getDisplayName());
		return super.execute(
			ViewUtils.localizedString("OperationTaskName.LOCATE_DRIVE_CAGE_IFCARD", defaultName, new String[]{card.getDisplayName()}),
			TPDTaskType.USER_OPERATION,
			4,
			this.cage
		);
	}

	@Override
	protected void setApplicationTaskDone(boolean success) {
		super.setApplicationTaskDone(success);
		// Clearing here and in updateApplicationTask matches the mark set in the constructor, on
		// both the completion path and the exception path.
		WrapperUtil.removeLocateChanging(card.getUID());
	}

	@Override
	protected void updateApplicationTask(Exception e) {
		super.updateApplicationTask(e);
		WrapperUtil.removeLocateChanging(card.getUID());
	}
}
