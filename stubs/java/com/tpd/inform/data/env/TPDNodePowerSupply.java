// Stand-in for the storage-array SDK (not available here): plain data class for a power supply of a controller node.
package com.tpd.inform.data.env;

import java.util.ArrayList;
import java.util.List;

import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.node.TPDControllerNode;

public class TPDNodePowerSupply extends TPDPowerSupply {

    /** -1 when no node is assigned. */
    private int primaryNodeID;
    /** -1 when no node is assigned; equal to the primary when the supply is not shared. */
    private int secondaryNodeID;
    private TPDLedState serviceLED;
    private TPDXlatType[] failedStates;
    private TPDXlatType[] degradedStates;
    private List<TPDFan> fans = new ArrayList<TPDFan>();
    /** The node that holds the supply (set when the arrays are loaded). */
    private transient TPDControllerNode node;

    public int getPrimaryNodeID() {
        return primaryNodeID;
    }

    public int getSecondaryNodeID() {
        return secondaryNodeID;
    }

    public TPDLedState getServiceLED() {
        return serviceLED;
    }

    public TPDXlatType[] getFailedStates() {
        return failedStates;
    }

    public TPDXlatType[] getDegradedStates() {
        return degradedStates;
    }

    public List<TPDFan> getFans() {
        return fans;
    }

    public Integer getFansCount() {
        return fans.size();
    }

    /** The node battery that sits in this supply, null when there is none. */
    public TPDBattery getBattery() {
        if (node != null) {
            for (TPDBattery battery : node.getBatteries()) {
                if (battery.getPowerSupplyID() == getID()) {
                    return battery;
                }
            }
        }
        return null;
    }
}
