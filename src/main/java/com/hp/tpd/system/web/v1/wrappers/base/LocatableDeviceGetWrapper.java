/*
 * Adds locate and safe-to-remove state to a device wrapper, and decides each answer by what the
 * storage array holding the device supports. The array is either looked up in the data store by
 * the device's array UID or handed in by the caller. Every getter passes that array to SystemUtils
 * helpers. When the array lacks STR support, locate state comes from the timer manager instead of
 * from the device object.
 */
package com.hp.tpd.system.web.v1.wrappers.base;

import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.datastore.TPDDataStore;

public class LocatableDeviceGetWrapper extends DeviceGetWrapper implements LocatableDeviceGet {
    /**
     * Stays null after the no-arg constructor, in which case getSafeToRemove reports null rather
     * than a value.
     */
    private TPDStorageArray array;

    public LocatableDeviceGetWrapper() {
        super();
    }

    public LocatableDeviceGetWrapper(TPDBaseObject apiObject) {
        super(apiObject);
        // we need to get an array object to determine if locate is supported.
        array = (TPDStorageArray) TPDDataStore.getInstance().get(apiObject.getArrayUID());
    }

    /**
     * Lets a caller that already holds the array skip the data-store lookup.
     */
    public LocatableDeviceGetWrapper(TPDStorageArray array, TPDBaseObject apiObject) {
        super(apiObject);
        this.array = array;
    }

    public Boolean getLocateEnabled() {
        if (!SystemUtils.isSTRSupported(array)) {
            // without STR the locate state is tracked by the timer that keeps
            // moving in its own thread.
            return SystemLocateTimerManager.getInstance().getLocateON(apiObject.getUID());
        }

        return apiObject.getLocateON();
    }

    public Boolean getSafeToRemove() {
        boolean isSafeToRemoveSupported = array != null ? array.getSupportsSTR() : false;

        return isSafeToRemoveSupported ? apiObject.getSafeToRemove() : null;
    }

    public int getMaxLocateTimeInSecs() {
        return SystemUtils.getLocateMaxTime(array);
    }

    public int getDefaultLocateTimeInSecs() {
        return SystemUtils.getLocateDefaultTime(array);
    }

    @Override
    public boolean isInfiniteLocateSupported() {
        return SystemUtils.isInfiniteLocateSupported(array);
    }

    @Override
    public boolean isLocateChanging() {
        return WrapperUtil.isLocateChanging(apiObject.getUID());
    }
}
