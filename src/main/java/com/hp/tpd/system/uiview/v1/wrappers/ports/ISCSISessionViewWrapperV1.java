/*
 * Exposes one iSCSI session to the view, reading each value from the TPDISCSISession held by the
 * base class and casting it on every call.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSISessionViewV1;
import com.tpd.inform.data.port.TPDISCSISession;

public class ISCSISessionViewWrapperV1 extends DeviceGetWrapper implements ISCSISessionViewV1 {

    public ISCSISessionViewWrapperV1(TPDISCSISession iscsiSession) {
        super(iscsiSession);
    }

    @Override
    public String getLpid() {
        TPDISCSISession session = (TPDISCSISession) apiObject;
        return session.getLpid().toString();
    }

    @Override
    public int getTpgt() {
        TPDISCSISession session = (TPDISCSISession) apiObject;
        return session.getTpgt();
    }

    @Override
    public String getVlanId() {
        TPDISCSISession session = (TPDISCSISession) apiObject;
        // Only positive VLAN IDs are shown: 12 becomes "12", while 0 or a negative ID gives null.
        if (session.getVLANId() > 0) {
            return Integer.toString(session.getVLANId());
        }

        return null;
    }

    @Override
    public String getIpAddress() {

        TPDISCSISession session = (TPDISCSISession) apiObject;
        return session.getIpAddress();
    }

    @Override
    public int getTsih() {
        TPDISCSISession session = (TPDISCSISession) apiObject;
        return session.getTsih();
    }

    @Override
    public int getConnections() {
        TPDISCSISession session = (TPDISCSISession) apiObject;
        return session.getConnections();
    }

    @Override
    public String getIscsiName() {
        TPDISCSISession session = (TPDISCSISession) apiObject;
        return session.getIscsiName();
    }

    @Override
    public LocalizedCalendar getStartTime() {
        TPDISCSISession session = (TPDISCSISession) apiObject;
        // Wraps the session start time in a new LocalizedCalendar on each call.
        LocalizedCalendar startTime = new LocalizedCalendar(session.getStartTime());
        return startTime;
    }
}
