// Stand-in for the storage-array SDK (not available here): state of an LED on a hardware part.
package com.tpd.inform.data.base;

public enum TPDLedState {
    OFF,
    GREEN,
    GREEN_BLNK,
    AMBER,
    AMBER_BLNK,
    BLUE,
    UNKNOWN
}
