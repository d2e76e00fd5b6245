// Stand-in for the storage-array SDK (not available here): a magazine of a DC2/DC4 cage, with its hot-plug LED.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.base.TPDLedState;

public class TPDMagazineDC2 extends TPDMagazine {

    private TPDLedState hplLED;

    /** The hot-plug LED: amber when the magazine may be pulled. */
    public TPDLedState getHplLED() {
        return hplLED;
    }
}
