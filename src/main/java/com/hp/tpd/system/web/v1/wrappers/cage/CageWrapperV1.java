/*
 * Wraps a drive cage for the V1 REST model, reading cage details, its two loops and its speed from
 * the wrapped TPDDriveCage. The cage type is captured once at construction. Each locate and
 * safe-to-remove getter fetches the owning storage array again by array UID and lets SystemUtils
 * decide from it. As in the locatable device wrapper, arrays without STR support report locate
 * state from the timer manager rather than from the cage. The URI template places each cage under
 * its name.
 */
package com.hp.tpd.system.web.v1.wrappers.cage;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.web.v1.model.cage.CageLoopV1;
import com.hp.tpd.system.web.v1.model.cage.CageV1;
import com.hp.tpd.system.web.v1.wrappers.mfg.HpSaleableManufWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.util.TPDStringUtil;

import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * CageWrapperV1 adapts the TPDDriveCage class to the
 * CageV1 interface.
 */

@URITemplate("{name}")
public class CageWrapperV1 extends HpSaleableManufWrapperV1 implements CageV1 {

    /**
     * Captured when the wrapper is built rather than read from the cage on each call.
     */
    private TPDCageType type;

    public CageWrapperV1() {
    }

    public CageWrapperV1(TPDDriveCage apiObject) {
        super(apiObject);
        this.type = apiObject.getType();
    }

    @Override
    public String getType() {
        return this.type.name();
    }

    @Override
    public XlatGet getSubType() {
        // A missing subtype yields null instead of a wrapper, unlike getSpeed, which always wraps
        // what the cage returns.
        TPDXlatType xlat = ((TPDDriveCage)apiObject).getSubType();
        if (xlat == null) {
            return null;
        }
        return new XlatGetWrapper(xlat);
    }

    @Override
    public String getWwnOrUid() {
        return TPDStringUtil.getWWNString(((TPDDriveCage) apiObject).getNodeWWN());
    }

    @Override
    public Boolean getLoopSplit() {
        return ((TPDDriveCage) apiObject).isLoopSplit();
    }

    @Override
    public Boolean getDaisyChained() {
        return ((TPDDriveCage) apiObject).getIsDaisyChained();
    }

    @Override
    public CageLoopV1 getLoopA() {
        TPDDriveCage cage = (TPDDriveCage) apiObject;

        // A new loop wrapper is built on each call, and a cage with no loop A port yields a loop
        // whose node port LPID is null.
        TPDCageInterfaceCardPort nodePort = cage.getLoopANodePort();
        return new CageLoopWrapperV1(cage.getChainPosLoopA(), (nodePort != null ? nodePort.getNodePort() : null),
                cage.getRevisionA());

    }

    @Override
    public CageLoopV1 getLoopB() {
        TPDDriveCage cage = (TPDDriveCage) apiObject;
        TPDCageInterfaceCardPort nodePort = cage.getLoopBNodePort();
        return new CageLoopWrapperV1(cage.getChainPosLoopB(), (nodePort != null ? nodePort.getNodePort() : null),
                cage.getRevisionB());

    }

    @Override
    public XlatGet getSpeed() {
        return new XlatGetWrapper(((TPDDriveCage) apiObject).getSpeed());
    }

    @Override
    public String getLocation() {
        return ((TPDDriveCage) apiObject).getLocation();
    }

    @Override
    public Boolean getLocateEnabled() {
        // The array is looked up anew by the cage's array UID on each call, here and in the four
        // getters that follow.
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
        if (!SystemUtils.isSTRSupported(array)) {
            // without STR the locate state is tracked by the timer that keeps
            // moving in its own thread.
            return SystemLocateTimerManager.getInstance().getLocateON(apiObject.getUID());
        }

        return apiObject.getLocateON();
    }

    @Override
    public Boolean getSafeToRemove() {
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
        // A missing array counts as no STR support, which makes the result null rather than false.
        boolean isSafeToRemoveSupported = array != null ? array.getSupportsSTR() : false;
        return isSafeToRemoveSupported ? apiObject.getSafeToRemove() : null;
    }

    @Override
    public int getMaxLocateTimeInSecs() {
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
        return SystemUtils.getLocateMaxTime(array);
    }

    @Override
    public int getDefaultLocateTimeInSecs() {
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
        return SystemUtils.getLocateDefaultTime(array);
    }

    @Override
    public boolean isInfiniteLocateSupported() {
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
        return SystemUtils.isInfiniteLocateSupported(array);
    }

    @Override
    public boolean isLocateChanging() {
        // Locate-changing state is looked up by UID alone, with no array involved.
        return WrapperUtil.isLocateChanging(apiObject.getUID());
    }
}
