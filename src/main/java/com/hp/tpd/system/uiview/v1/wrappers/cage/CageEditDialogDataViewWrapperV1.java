/*
 * Data for the cage edit dialog: the cage's current location text and the longest location it
 * accepts.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageEditDialogDataViewV1;
import com.tpd.inform.api.TPDConstant;
import com.tpd.inform.data.cage.TPDDriveCage;

public class CageEditDialogDataViewWrapperV1 extends DeviceGetWrapper implements CageEditDialogDataViewV1 {
    public CageEditDialogDataViewWrapperV1(TPDDriveCage cage) {
        super(cage);
    }

    @Override
    public String getLocation() {
        return ((TPDDriveCage) apiObject).getLocation();
    }

    @Override
    public long getMaxLocationLength() {
        // The limit comes from TPDConstant.MAX_OBJDESC_LEN looked up with the cage's array UID, so
        // each array supplies its own value.
        return TPDConstant.MAX_OBJDESC_LEN.getValue(apiObject.getArrayUID()).longValue();
    }
}
