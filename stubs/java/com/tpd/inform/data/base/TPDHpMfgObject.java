// Stand-in for the storage-array SDK (not available here): manufacturing data with the vendor's own part fields.
package com.tpd.inform.data.base;

public class TPDHpMfgObject extends TPDMfgObject {

    private String sparePartNumber;
    private String hpModelName;
    private String assemblyRevision;
    private String checkSum;

    public String getSparePartNumber() {
        return sparePartNumber;
    }

    public String getHpModelName() {
        return hpModelName;
    }

    public String getAssemblyRevision() {
        return assemblyRevision;
    }

    public String getCheckSum() {
        return checkSum;
    }
}
