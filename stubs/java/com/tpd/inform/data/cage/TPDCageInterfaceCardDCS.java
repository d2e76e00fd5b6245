// Stand-in for the storage-array SDK (not available here): an interface card of a SAS (DCS) cage, which reports its own firmware version.
package com.tpd.inform.data.cage;

public class TPDCageInterfaceCardDCS extends TPDCageInterfaceCard {

    private String FWVersion;

    public String getFWVersion() {
        return FWVersion;
    }
}
