// Stand-in for the storage-array SDK (not available here): state of an alert.
package com.tpd.inform.data.event;

public enum TPDAlertState {
    NEW,
    ACKED,
    FIXED,
    AUTOFIXED,
    REMOVED
}
