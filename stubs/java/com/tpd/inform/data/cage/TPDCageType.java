// Stand-in for the storage-array SDK (not available here): the model family of a drive cage.
package com.tpd.inform.data.cage;

public enum TPDCageType {
    DC1,
    DC2,
    DC3,
    DC4,
    DCN1,
    DCN2,
    DCN3,
    DCN4,
    DCS1,
    DCS2,
    DCS3,
    DCS4,
    DCS5,
    DCS6,
    DCS7,
    DCS8,
    DCS9,
    DCS10;

    /** True for the SAS drive cages (DCS1 to DCS10). */
    public static boolean isDCSCageType(TPDCageType type) {
        return type != null && type.name().startsWith("DCS");
    }
}
