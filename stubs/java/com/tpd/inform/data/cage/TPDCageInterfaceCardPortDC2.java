// Stand-in for the storage-array SDK (not available here): a card port of a DC2/DC4 cage, with its link LEDs.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.base.TPDLedState;

public class TPDCageInterfaceCardPortDC2 extends TPDCageInterfaceCardPort {

    private TPDLedState linkRXLED;
    private TPDLedState linkTXLED;

    public TPDLedState getLinkRXLED() {
        return linkRXLED;
    }

    public TPDLedState getLinkTXLED() {
        return linkTXLED;
    }
}
