/*
 * Extends the generic locate dialog data with the drive cage being located, exposing its name and
 * ID; both return null when no cage is given.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.system.uiview.v1.model.drivecage.CageLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.LocateDialogDataViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.cage.TPDDriveCage;

public class CageLocateDialogDataViewWrapperV1 extends LocateDialogDataViewWrapperV1
        implements CageLocateDialogDataViewV1 {

    /**
     * The cage is kept here as well as passed to the superclass, so the cage getters can read it
     * as a drive cage.
     */
    TPDDriveCage cage;

    public CageLocateDialogDataViewWrapperV1(final TPDStorageArray array, final TPDDriveCage cage) {
        super(array, cage);
        this.cage = cage;
    }

    @Override
    public String getCageName() {
        return cage != null ? cage.getName() : null;
    }

    @Override
    public Long getCageID() {
        return cage != null ? cage.getID() : null;
    }

}
