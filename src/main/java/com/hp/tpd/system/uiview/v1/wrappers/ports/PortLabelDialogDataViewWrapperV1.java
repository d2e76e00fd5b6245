/*
 * Supplies the data for a port label dialog: the port's current label and the longest label
 * allowed, which is read from a per-array constant keyed by the port's array UID and widened to
 * long.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.ports.PortLabelDialogDataViewV1;
import com.tpd.inform.api.TPDConstant;
import com.tpd.inform.data.port.TPDPort;

public class PortLabelDialogDataViewWrapperV1 extends DeviceGetWrapper implements PortLabelDialogDataViewV1 {

    public PortLabelDialogDataViewWrapperV1(TPDPort port) {
        super(port);
    }

    @Override
    public String getLabel() {
        return ((TPDPort) apiObject).getLabel();
    }

    @Override
    public long getMaxLabelLength() {
        return TPDConstant.MAX_PORT_LABEL_LEN.getValue(apiObject.getArrayUID()).longValue();
    }
}
