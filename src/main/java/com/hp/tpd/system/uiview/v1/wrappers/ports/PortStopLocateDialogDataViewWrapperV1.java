/*
 * Adds a port name to the generic stop-locate dialog data. Both the array and the port go to the
 * parent, and the port is also kept here; the name is the port's LPID as text, or null when either
 * the port or its LPID is null.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.PortStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.StopLocateDialogDataViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.port.TPDPort;

public class PortStopLocateDialogDataViewWrapperV1 extends StopLocateDialogDataViewWrapperV1
        implements PortStopLocateDialogDataViewV1 {

    private TPDPort port;

    public PortStopLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDPort port) {
        super(array, port);
        this.port = port;
    }

    @Override
    public String getPortName() {
        return port != null && port.getLpid() != null ? port.getLpid().toString() : null;
    }

}
