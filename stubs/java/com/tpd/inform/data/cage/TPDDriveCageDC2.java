// Stand-in for the storage-array SDK (not available here): a DC2/DC4 drive cage, which reports the firmware state of its cards.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.base.TPDComponentState;

public class TPDDriveCageDC2 extends TPDDriveCage {

    private TPDComponentState FWState;

    /** State of the cage's interface card firmware: normal when current. */
    public TPDComponentState getFWState() {
        return FWState;
    }
}
