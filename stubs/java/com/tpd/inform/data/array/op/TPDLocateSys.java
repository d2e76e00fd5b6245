// Stand-in for the storage-array SDK (not available here): locate (or stop locating) the whole array.
package com.tpd.inform.data.array.op;

import java.util.List;

public class TPDLocateSys {

    private final int timer;
    private final boolean nodesOnly;
    private final List<Long> nodes;

    /** timer: seconds to locate, 0 to stop; nodesOnly leaves the cages out; nodes: IDs to locate, null for all. */
    public TPDLocateSys(int timer, boolean nodesOnly, List<Long> nodes) {
        this.timer = timer;
        this.nodesOnly = nodesOnly;
        this.nodes = nodes;
    }

    public int getTimer() {
        return timer;
    }

    public boolean isNodesOnly() {
        return nodesOnly;
    }

    public List<Long> getNodes() {
        return nodes;
    }
}
