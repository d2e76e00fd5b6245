/*
 * Adapts a cage power supply record into the UI view model, reading every value on demand from the
 * wrapped supply and from the storage array passed in beside it. State, AC and fan getters turn
 * the record's overall states into OverallState values, and fan speeds become localized FanState
 * strings. The second fan's state and speed, and the DC state, are reported only for cage types
 * that isDSCCageType accepts. Locate and safe-to-remove values are given only when the array
 * supports them; otherwise they are null.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.drivecage.CagePowerSupplyViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.FanState;
import com.hp.tpd.system.web.v1.wrappers.mfg.HpSaleableManufWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.env.TPDCageFan;
import com.tpd.inform.data.env.TPDCagePowerSupply;
import com.tpd.inform.data.env.TPDFan;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.util.List;

public class CagePowerSupplyViewWrapperV1 extends HpSaleableManufWrapperV1 implements CagePowerSupplyViewV1 {

    /**
     * Needed by the locate and safe-to-remove getters; the no-argument constructor leaves it null,
     * so those getters need the two-argument constructor.
     */
    private TPDStorageArray array;

    public CagePowerSupplyViewWrapperV1() {
    }

    public CagePowerSupplyViewWrapperV1(TPDCagePowerSupply actual, TPDStorageArray array) {
        super(actual);
        this.array = array;
    }

    @Override
    public OverallState getState() {

        // A supply with no state yields null instead of failing on getOverall.
        if (((TPDCagePowerSupply) apiObject).getState() == null) {
            return null;
        } else {
            return OverallState.getState(((TPDCagePowerSupply) apiObject).getState().getOverall());
        }

    }

    @Override
    public long getPowerSupplyID() {
        return apiObject.getID();
    }

    @Override
    public OverallState getACState() {
        return OverallState.getState(((TPDCagePowerSupply) apiObject).getACState().getOverall());
    }

    @Override
    public OverallState getDCState() {
        TPDCagePowerSupply powerSupply = (TPDCagePowerSupply) apiObject;

        // Returns null unless the cage type passes isDSCCageType.
        if (isDSCCageType(powerSupply))
            return OverallState.getState(powerSupply.getACState().getOverall());
        else
            return null;

    }


    /**
     * True only when the supply's cage type equals one of the fourteen listed TPDCageType
     * constants; any other type, including ones added later, gives false.
     */
    public boolean isDSCCageType(TPDCagePowerSupply powerSupply) {
        return powerSupply.getCageType().equals(TPDCageType.DCN1)
                || powerSupply.getCageType().equals(TPDCageType.DCS1)
                || powerSupply.getCageType().equals(TPDCageType.DCS2)
                || powerSupply.getCageType().equals(TPDCageType.DCS3)
                || powerSupply.getCageType().equals(TPDCageType.DCS4)
                || powerSupply.getCageType().equals(TPDCageType.DCS5)
                || powerSupply.getCageType().equals(TPDCageType.DCS6)
                || powerSupply.getCageType().equals(TPDCageType.DCS7)
                || powerSupply.getCageType().equals(TPDCageType.DCS8)
                || powerSupply.getCageType().equals(TPDCageType.DCN2)
                || powerSupply.getCageType().equals(TPDCageType.DCN3)
                || powerSupply.getCageType().equals(TPDCageType.DCN4)
                || powerSupply.getCageType().equals(TPDCageType.DCS9)
                || powerSupply.getCageType().equals(TPDCageType.DCS10);
    }


    @Override
    public OverallState getFan0State() {
        TPDCagePowerSupply powerSupply = (TPDCagePowerSupply) apiObject;
        List<TPDFan> fanList = powerSupply.getFans();
        if (fanList != null) {
            for (TPDFan fans : fanList) {
                // Returns the state of the first fan named exactly "Fan 0"; a fan with that name
                // that is not a TPDCageFan throws ClassCastException at the cast.
                if (fans.getName().equals("Fan 0")) {
                    TPDCageFan cageFan = (TPDCageFan) fans;
                    return OverallState.getState(cageFan.getState().getOverall());
                }
            }
        }
        // Null when the list is null or holds no fan named "Fan 0".
        return null;
    }

    @Override
    public OverallState getFan1State() {
        TPDCagePowerSupply powerSupply = (TPDCagePowerSupply) apiObject;
        // Same search as getFan0State for "Fan 1", but the other cage types always get null.
        if (isDSCCageType(powerSupply)) {
            List<TPDFan> fanList = powerSupply.getFans();
            if (fanList != null) {
                for (TPDFan fans : fanList) {
                    if (fans.getName().equals("Fan 1")) {
                        TPDCageFan cageFan = (TPDCageFan) fans;
                        return OverallState.getState(cageFan.getState().getOverall());
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String getFan0Speed() {
        TPDCagePowerSupply powerSupply = (TPDCagePowerSupply) apiObject;
        List<TPDFan> fanList = powerSupply.getFans();
        String speed = null;
        if (fanList != null) {
            // The loop does not stop at a match, so if two fans are named "Fan 0" the last one
            // decides the speed.
            for (TPDFan fans : fanList) {
                if (fans.getName().equals("Fan 0")) {
                    TPDCageFan cageFan = (TPDCageFan) fans;
                    try {
                        // The speed's text is upper-cased and looked up as a FanState constant; a
                        // name with no constant, or a null speed, is caught below and leaves speed
                        // null.
                        speed = FanState.valueOf(cageFan.getSpeed().toString().toUpperCase()).getLocalizedString();
                    } catch (Exception e) {
                        System.out.println("No Such Enum fro Fan State");
                    }
                }
            }
        }
        return speed;
    }

    @Override
    public String getFan1Speed() {
        TPDCagePowerSupply powerSupply = (TPDCagePowerSupply) apiObject;
        String speed = null;
        // Unlike fan 0, fan 1's speed is read only for cage types accepted by isDSCCageType.
        if (isDSCCageType(powerSupply)) {
            List<TPDFan> fanList = powerSupply.getFans();
            if (fanList != null) {
                for (TPDFan fans : fanList) {
                    if (fans.getName().equals("Fan 1")) {
                        TPDCageFan cageFan = (TPDCageFan) fans;
                        try {
                            speed = FanState.valueOf(cageFan.getSpeed().toString().toUpperCase()).getLocalizedString();
                        } catch (Exception e) {
                            System.out.println("No Such Enum for Fan State");
                        }
                    }
                }
            }
        }
        return speed;
    }

    @Override
    public boolean isLocateSupported() {
        String systemType = array.getSystemType().toString();
        TPDVersion version = array.getVersion();

        return SystemUtils.check8xxxSystemType(systemType) && version.greaterThanEquals(TPDCalculateUtil.makeTpdVersion("3.3.1.105"));
    }

    @Override
    public String getModel() {
        return ((TPDCagePowerSupply) apiObject).getModel();
    }

    @Override
    public String getSerialNumber() {
        return ((TPDCagePowerSupply) apiObject).getSerialNumber();
    }

    public Boolean getLocateEnabled() {
        // Null rather than false when locate is unsupported, so callers can tell the two cases
        // apart.
        return isLocateSupported() ? apiObject.getLocateON() : null;
    }

    public Boolean getSafeToRemove() {
        // Null when the array reports no safe-to-remove support.
        return array.getSupportsSTR() ? apiObject.getSafeToRemove() : null;
    }

    public int getMaxLocateTimeInSecs() {
        return SystemUtils.getLocateMaxTime(array);
    }

    public int getDefaultLocateTimeInSecs() {
        return SystemUtils.getLocateDefaultTime(array);
    }

    public boolean isInfiniteLocateSupported() {
        return SystemUtils.isInfiniteLocateSupported(array);
    }

    public boolean isLocateChanging() {
        // Looks up the change state by the supply's UID, not by its numeric ID.
        return WrapperUtil.isLocateChanging(apiObject.getUID());
    }
}
