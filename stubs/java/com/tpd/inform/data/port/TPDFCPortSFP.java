// Stand-in for the storage-array SDK (not available here): the SFP transceiver plugged into a port.
package com.tpd.inform.data.port;

import com.tpd.inform.data.base.TPDMfgObject;

public class TPDFCPortSFP extends TPDMfgObject {

    /** Raw speed; negative when unknown. */
    private long speed;
    /** Pin readings as "Yes" or "No". */
    private String TXDisablePin;
    private String TXFaultPin;
    private String RXLossPin;
    private boolean RXPowerLow;

    public long getSpeed() {
        return speed;
    }

    public String getTXDisablePin() {
        return TXDisablePin;
    }

    public String getTXFaultPin() {
        return TXFaultPin;
    }

    public String getRXLossPin() {
        return RXLossPin;
    }

    public boolean getRXPowerLow() {
        return RXPowerLow;
    }
}
