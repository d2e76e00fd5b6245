// Stand-in for the storage-array SDK (not available here): kind of a virtual volume.
package com.tpd.inform.data.provisioning;

public enum TPDVolumeType {
    BASE,
    VIRT_COPY
}
