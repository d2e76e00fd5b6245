// Stand-in for the storage-array SDK (not available here): kind of objects a set groups.
package com.tpd.inform.data.objset;

public enum TPDObjectSetType {
    VOLUME,
    HOST
}
