// Stand-in for the storage-array SDK (not available here): plain data class for a power supply of a drive cage.
package com.tpd.inform.data.env;

import java.util.ArrayList;
import java.util.List;

import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.cage.TPDCageType;

public class TPDCagePowerSupply extends TPDPowerSupply {

    private TPDComponentState state;
    private TPDComponentState ACState;
    /** Type of the cage the supply sits in. */
    private TPDCageType cageType;
    private List<TPDCageFan> fans = new ArrayList<TPDCageFan>();

    public TPDComponentState getState() {
        return state;
    }

    public TPDComponentState getACState() {
        return ACState;
    }

    public TPDCageType getCageType() {
        return cageType;
    }

    public List<TPDFan> getFans() {
        return new ArrayList<TPDFan>(fans);
    }
}
