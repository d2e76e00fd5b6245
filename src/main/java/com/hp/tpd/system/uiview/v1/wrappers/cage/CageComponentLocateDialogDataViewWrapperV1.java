/*
 * Dialog data for locating one component inside a drive cage, layered on the cage-level locate
 * wrapper. Identity getters read straight from the component. The locate flag and the
 * safe-to-remove answer both depend on the array's STR support, which is why the array is kept
 * next to the component.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentLocateDialogDataViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;

public class CageComponentLocateDialogDataViewWrapperV1 extends CageLocateDialogDataViewWrapperV1 implements
        CageComponentLocateDialogDataViewV1 {

    private final TPDBaseObject component;
    private final TPDStorageArray array;

    public CageComponentLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDDriveCage cage, TPDBaseObject component) {
        super(array, cage);
        this.component = component;
        this.array = array;
    }

    @Override
    public String getComponentUID() {
        return component.getUID();
    }

    @Override
    public String getComponentID() {
        // An ID of -1 means none and yields null; an ID of 3 yields "3".
        return component.getID() != -1L ? String.valueOf(component.getID()) : null;
    }

    @Override
    public String getComponentName() {
        // String.valueOf turns a null name into the text "null" rather than a null reference.
        return String.valueOf(component.getName());
    }

    @Override
    public Boolean getLocateEnabled() {
        // Without STR, the locate state is tracked by SystemLocateTimerManager under the component
        // UID; with STR, the component reports it itself.
        if (!SystemUtils.isSTRSupported(array)) {
            return SystemLocateTimerManager.getInstance().getLocateON(component.getUID());
        } else {
            return component.getLocateON();
        }
    }

    @Override
    public Boolean getSafeToRemove() {
        // Returns null, not false, when the array lacks STR support.
        return array.getSupportsSTR() ? component.getSafeToRemove() : null;
    }
}
