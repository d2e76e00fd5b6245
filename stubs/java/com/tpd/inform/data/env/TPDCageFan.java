// Stand-in for the storage-array SDK (not available here): plain data class for a fan of a drive cage power supply.
package com.tpd.inform.data.env;

import com.tpd.inform.data.base.TPDComponentState;

public class TPDCageFan extends TPDFan {

    private TPDComponentState state;

    public TPDComponentState getState() {
        return state;
    }
}
