/*
 * Presents one drive cage magazine to the UI view. Position, disk count and loop A and B states
 * are read from the wrapped magazine. A numeric position and the cage ID are derived from the
 * drive cage passed at construction. A ready-to-replace message is produced only for DC4 cages, by
 * mapping the magazine's hot plug LED to a localized answer.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageMagazineViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.HotPlugLEDMappingEnum;
import com.hp.tpd.system.web.v1.wrappers.base.LocatableDeviceGetWrapper;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;
import com.tpd.inform.data.cage.TPDMagazineDC2;

public class CageMagazineViewWrapperV1 extends LocatableDeviceGetWrapper implements CageMagazineViewV1 {

    /**
     * Set only by the two-argument constructor. getNumericPosition and getCageID dereference it,
     * so they need a wrapper built with a cage.
     */
    private TPDDriveCage driveCage;

    public CageMagazineViewWrapperV1() {

    }

    public CageMagazineViewWrapperV1(final TPDMagazine actual, final TPDDriveCage driveCage) {
        super(actual);
        this.driveCage = driveCage;
    }

    @Override
    public String getPosition() {
        return super.apiObject.getName();
    }

    @Override
    public Long getNumericPosition() {
        // numericPosition = (driveCage ID x 100) + magazine ID
        final TPDMagazine magazine = (TPDMagazine) apiObject;
        final long cageId = driveCage.getID();
        final long magazineId = magazine.getID();
        // Cage 3 with magazine 5 gives 305; values stay distinct across cages only while magazine
        // IDs stay below 100.
        return (100 * cageId) + magazineId;
    }

    @Override
    public int getDisks() {
        return ((TPDMagazine) super.apiObject).getDiskCount();

    }

    @Override
    public OverallState getLoopAState() {

        // The loop's overall state is converted to the shared OverallState type; loop B follows
        // the same rule.
        return OverallState.getState(((TPDMagazine) apiObject).getStateLoopA().getOverall());
    }

    @Override
    public OverallState getLoopBState() {

        return OverallState.getState(((TPDMagazine) apiObject).getStateLoopB().getOverall());
    }

    @Override
    public String getReadyToReplace() {

        String message = null;
        final TPDMagazine tpdMagazine = (TPDMagazine) apiObject;
        // A DC4 magazine is handled as a DC2 magazine so that its hot plug LED can be read.
        if (tpdMagazine.getCageType() == TPDCageType.DC4) {
            final TPDMagazineDC2 magDC2 = (TPDMagazineDC2) tpdMagazine;
            message = hotPlugLEDMapping(magDC2.getHplLED());
        } else
        // The Hot Plug LED Status is not applicable for remaining type of cages
        {
            return null;
        }
        return message;
    }

    @Override
    public String getCageID() {

        return driveCage.getUID();
    }

    /**
     * AMBER maps to YES, blinking amber to CONNECTION_FAIL, OFF to NO, and every other LED state
     * to UNKNOWN, each returned as a localized string.
     */
    private String hotPlugLEDMapping(final TPDLedState tpdLedState) {
        String message = null;
        switch (tpdLedState) {
        case AMBER:
            message = HotPlugLEDMappingEnum.YES.getLocalizedString();
            break;
        case AMBER_BLNK:
            message = HotPlugLEDMappingEnum.CONNECTION_FAIL.getLocalizedString();
            break;
        case OFF:
            message = HotPlugLEDMappingEnum.NO.getLocalizedString();
            break;
        default:
            message = HotPlugLEDMappingEnum.UNKNOWN.getLocalizedString();
            break;
        }
        return message;
    }

}
