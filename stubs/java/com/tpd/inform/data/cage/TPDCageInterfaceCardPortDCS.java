// Stand-in for the storage-array SDK (not available here): a card port of a SAS (DCS) cage, with the state text it reports.
package com.tpd.inform.data.cage;

public class TPDCageInterfaceCardPortDCS extends TPDCageInterfaceCardPort {

    private String stateString;

    public String getStateString() {
        return stateString;
    }
}
