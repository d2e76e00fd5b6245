// Stand-in for the storage-array SDK (not available here): an SFP in a cage interface card port, named card:port.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.port.TPDFCPortSFP;

public class TPDCageInterfaceCardPortSFP extends TPDFCPortSFP {

    /** ID of the cage holding the SFP (-1 is reported for cage 0). */
    private long cageID;

    public long getCageID() {
        return cageID;
    }
}
