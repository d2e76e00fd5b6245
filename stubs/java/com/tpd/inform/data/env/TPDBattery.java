// Stand-in for the storage-array SDK (not available here): plain data class for a controller node battery and its test log.
package com.tpd.inform.data.env;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.tpd.inform.data.base.TPDMfgObject;
import com.tpd.inform.data.base.TPDXlatType;

public class TPDBattery extends TPDMfgObject {

    private int primaryNodeID;
    private int secondaryNodeID;
    /** ID of the power supply the battery sits in. */
    private int powerSupplyID;
    private Calendar expirationDate;
    private TPDBatteryChargeState chargeState;
    /** Charge level in percent. */
    private int chargeLevel;
    /** Maximum battery life (minutes or watt-hours, by system). */
    private Integer maxLife;
    private boolean testInProgress;
    private TPDXlatType[] failedStates;
    private TPDXlatType[] degradedStates;
    private List<TPDBatteryLog> logs = new ArrayList<TPDBatteryLog>();

    public int getPrimaryNodeID() {
        return primaryNodeID;
    }

    public int getSecondaryNodeID() {
        return secondaryNodeID;
    }

    public int getPowerSupplyID() {
        return powerSupplyID;
    }

    public Calendar getExpirationDate() {
        return expirationDate;
    }

    public TPDBatteryChargeState getChargeState() {
        return chargeState;
    }

    public int getChargeLevel() {
        return chargeLevel;
    }

    public Integer getMaxLife() {
        return maxLife;
    }

    public boolean getTestInProgress() {
        return testInProgress;
    }

    public TPDXlatType[] getFailedStates() {
        return failedStates;
    }

    public TPDXlatType[] getDegradedStates() {
        return degradedStates;
    }

    /** The battery's test log; the list is the battery's own (a reset clears it). */
    public List<TPDBatteryLog> getLogs() {
        return logs;
    }
}
