// Stand-in for the storage-array SDK (not available here): an array object with manufacturing data.
package com.tpd.inform.data.base;

public class TPDMfgObject extends TPDBaseObject {

    private String manufacturer;
    private String model;
    private String partNumber;
    private String serialNumber;

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
