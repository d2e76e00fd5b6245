// Stand-in for the storage-array SDK (not available here): parameters of a locate (LED blink) of a controller node.
package com.tpd.inform.data.node.op;

public class TPDLocateNode {

    /** Seconds to locate for; 0 stops the locate. */
    private final int timer;
    private final long nodeID;

    public TPDLocateNode(int timer, long nodeID) {
        this.timer = timer;
        this.nodeID = nodeID;
    }

    public int getTimer() {
        return timer;
    }

    public long getNodeID() {
        return nodeID;
    }
}
