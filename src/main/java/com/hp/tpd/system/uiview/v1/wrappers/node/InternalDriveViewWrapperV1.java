package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.controllernode.InternalDriveViewV1;
import com.hp.tpd.system.web.v1.wrappers.node.InternalDriveWrapperV1;
import com.tpd.inform.data.node.TPDInternalDrive;

/**
 * Internal drive wrapper for the system view.This wrapper extends
 * the generic internal drive wrapper and adds the size in GiB and
 * health state.
 */
public class InternalDriveViewWrapperV1 extends InternalDriveWrapperV1 implements InternalDriveViewV1
{
    String systemType;

    /**
     * Constructor for internal drive
     *  @param actual a internal drive that is gathered from the backend API
     * @param nodeName the node name
     * @param systemWWN the system WWN
     * @param systemType The system type
     * @param capacityUnit capacity unit used for displaying magnitude
     */
    public InternalDriveViewWrapperV1(TPDInternalDrive actual, String systemWWN, String nodeName, CapacityUnit capacityUnit, String systemType) {
        super(actual, systemWWN, nodeName);
        // The unit is set on the parent so inherited capacity getters use the same magnitude as
        // the view.
        super.setCapacityUnit(capacityUnit);
        this.systemType = systemType;
    }

    /**
     * Converts the backend size from bytes to GiB as a whole number, so the view never sees raw
     * bytes.
     */
    @Override
    public long getSize() {
        return CapacityUnit.longValueOf(((TPDInternalDrive) super.apiObject).getSize(), CapacityUnit.iB, CapacityUnit.GiB);
    }

    @Override
    public String getSystemType() {
        return systemType;
    }

    /**
     * Always reports not applicable; the drive state is not derived from the backend object here.
     */
    @Override
    public OverallState getInternalDriveState() {
        //overall state unavailable for this
        return OverallState.NOT_APPLICABLE;
    }
}
