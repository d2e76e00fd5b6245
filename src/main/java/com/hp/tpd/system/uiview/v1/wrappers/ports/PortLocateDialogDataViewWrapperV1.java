/*
 * Extends the generic locate dialog data with a port name, which is the port's LPID as a string.
 * The array and the port both go to the parent, and the port is also kept here so the name can be
 * read; a null port or LPID gives a null name.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.PortLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.LocateDialogDataViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.port.TPDPort;

public class PortLocateDialogDataViewWrapperV1 extends LocateDialogDataViewWrapperV1 implements
        PortLocateDialogDataViewV1 {

    private TPDPort port;

    public PortLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDPort port) {
        super(array, port);
        this.port = port;
    }

    @Override
    public String getPortName() {
        return port != null && port.getLpid() != null ? port.getLpid().toString() : null;
    }

}
