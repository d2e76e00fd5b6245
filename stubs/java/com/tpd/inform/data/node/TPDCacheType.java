// Stand-in for the storage-array SDK (not available here): what a node memory module is used for.
package com.tpd.inform.data.node;

public enum TPDCacheType {
    CONTROL,
    DATA,
    UNKNOWN
}
