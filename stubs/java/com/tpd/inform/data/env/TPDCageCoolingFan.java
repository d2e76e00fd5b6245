// Stand-in for the storage-array SDK (not available here): plain data class for a cooling fan module of a drive cage.
package com.tpd.inform.data.env;

import com.tpd.inform.data.base.TPDComponentState;

public class TPDCageCoolingFan extends TPDFan {

    private TPDComponentState state;
    private String vendor;
    private String partNumber;
    private String serialNumber;

    public TPDComponentState getState() {
        return state;
    }

    public String getVendor() {
        return vendor;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
