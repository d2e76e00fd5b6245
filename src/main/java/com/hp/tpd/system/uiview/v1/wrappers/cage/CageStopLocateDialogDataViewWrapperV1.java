/*
 * Extends the stop-locate dialog data with the cage's name and ID, keeping its own reference to
 * the cage handed to the parent constructor.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.system.uiview.v1.model.drivecage.CageStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.StopLocateDialogDataViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.cage.TPDDriveCage;

public class CageStopLocateDialogDataViewWrapperV1 extends StopLocateDialogDataViewWrapperV1 implements CageStopLocateDialogDataViewV1 {

    private TPDDriveCage cage;

    public CageStopLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDDriveCage cage) {
        super(array, cage);
        this.cage = cage;
    }

    @Override
    public String getCageName() {
        // A null cage gives a null name and an ID of 0 below.
        return cage != null ? cage.getName() : null;
    }

    @Override
    public long getCageID() {
        return cage != null ? cage.getID() : 0;
    }
}
