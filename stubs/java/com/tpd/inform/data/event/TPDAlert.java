// Stand-in for the storage-array SDK (not available here): plain data class for an alert raised by an event.
package com.tpd.inform.data.event;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDAlert extends TPDBaseObject {

    private TPDEvent event;
    private TPDAlertState state;
    private boolean resolved;

    public TPDEvent getEvent() {
        return event;
    }

    public TPDAlertState getState() {
        return state;
    }

    public boolean isResolved() {
        return resolved;
    }
}
