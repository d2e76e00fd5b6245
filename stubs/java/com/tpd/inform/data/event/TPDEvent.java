// Stand-in for the storage-array SDK (not available here): plain data class for an array event.
package com.tpd.inform.data.event;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDEvent extends TPDBaseObject {

    /** Kind of event, e.g. "Raw space alert". */
    private String type;
    private TPDEventSeverity severity;

    public String getType() {
        return type;
    }

    public TPDEventSeverity getSeverity() {
        return severity;
    }
}
