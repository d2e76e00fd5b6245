// Stand-in for the storage-array SDK (not available here): kind of array component an event or poll concerns.
package com.tpd.inform.data.event.internal;

public enum TPDEventComponentType {
    SYSTEM,
    CAGE,
    VOLUME
}
