// Stand-in for the storage-array SDK (not available here): RAID level; UNKNOWN stands for any level.
package com.tpd.inform.data.provisioning;

public enum TPDRaid {
    UNKNOWN,
    R5,
    R6
}
