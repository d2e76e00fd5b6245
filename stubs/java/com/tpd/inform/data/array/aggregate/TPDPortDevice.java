// Stand-in for the storage-array SDK (not available here): a device found on a port (host, cage, ...) and the array it belongs to.
package com.tpd.inform.data.array.aggregate;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDPortDevice {

    private final TPDBaseObject deviceObject;
    private final String deviceArrayUID;

    public TPDPortDevice(TPDBaseObject deviceObject, String deviceArrayUID) {
        this.deviceObject = deviceObject;
        this.deviceArrayUID = deviceArrayUID;
    }

    public TPDBaseObject getDeviceObject() {
        return deviceObject;
    }

    public String getDeviceArrayUID() {
        return deviceArrayUID;
    }
}
