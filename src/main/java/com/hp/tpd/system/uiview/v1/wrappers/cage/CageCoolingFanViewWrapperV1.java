/*
 * Adapts a cage cooling fan for the UI, reading vendor, part number, serial number, speed and
 * state by casting the wrapped apiObject to TPDCageCoolingFan. The owning cage is not derived from
 * the fan but held in a separate field. setCage must therefore be called with a non-null cage
 * before getCageID or getCageUID, which dereference it.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageCoolingFanViewV1;
import com.hp.tpd.system.web.v1.wrappers.base.LocatableDeviceGetWrapper;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.env.TPDCageCoolingFan;

public class CageCoolingFanViewWrapperV1 extends LocatableDeviceGetWrapper implements CageCoolingFanViewV1 {
    private TPDDriveCage cage;


    public CageCoolingFanViewWrapperV1() {}

    public CageCoolingFanViewWrapperV1(TPDCageCoolingFan actual) {
        super(actual);
    }

    @Override
    public OverallState getState() {
        // Null when the fan reports no state; otherwise its overall value is mapped through
        // OverallState.getState.
        return ((TPDCageCoolingFan) super.apiObject).getState() == null ? null : OverallState.getState(((TPDCageCoolingFan) super.apiObject).getState().getOverall());
    }

    @Override
    public void setCage(TPDDriveCage cage) {
        this.cage = cage;
    }

    @Override
    public TPDDriveCage getCage() {
        return cage;
    }

    @Override
    public long getCageID() {
        return cage.getID();
    }

    @Override
    public String getCageUID() {
        return cage.getUID();
    }

    @Override
    public String getVendor() {
        return ((TPDCageCoolingFan) super.apiObject).getVendor();
    }

    @Override
    public String getPartNumber() {
        return ((TPDCageCoolingFan) super.apiObject).getPartNumber();
    }

    @Override
    public String getSerialNumber() {
        return ((TPDCageCoolingFan) super.apiObject).getSerialNumber();
    }

    @Override
    public XlatGet getSpeed() {
        TPDCageCoolingFan fan = (TPDCageCoolingFan) super.apiObject;
        // Each call wraps the current speed in a new XlatGetWrapper.
        return new XlatGetWrapper(fan.getSpeed());
    }
}
