// Stand-in for the storage-array SDK (not available here): one path (loop) from a node port to a disk.
package com.tpd.inform.data.array;

import com.tpd.inform.data.base.TPDLpid;

public class TPDSysDiskLoop {

    private TPDLpid port;
    private boolean primaryPath;
    private boolean disabledPath;

    public TPDLpid getPort() {
        return port;
    }

    public boolean isPrimaryPath() {
        return primaryPath;
    }

    public boolean isDisabledPath() {
        return disabledPath;
    }
}
