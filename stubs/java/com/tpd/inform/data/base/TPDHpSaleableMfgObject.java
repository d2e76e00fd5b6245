// Stand-in for the storage-array SDK (not available here): manufacturing data of a part also sold on its own.
package com.tpd.inform.data.base;

public class TPDHpSaleableMfgObject extends TPDHpMfgObject {

    private String saleablePartNumber;
    private String saleableSerialNumber;

    public String getSaleablePartNumber() {
        return saleablePartNumber;
    }

    public String getSaleableSerialNumber() {
        return saleableSerialNumber;
    }
}
