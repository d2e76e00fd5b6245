// Stand-in for the storage-array SDK (not available here): parameters of a locate of one component of a controller node.
package com.tpd.inform.data.node.op;

public class TPDLocateNodeComponent {

    /** Seconds to locate for; 0 stops the locate. */
    private final int timer;
    private final long nodeID;
    /** ID of the component (for an adapter card: its slot). */
    private final long componentID;

    @Deprecated
    public TPDLocateNodeComponent(int timer, long nodeID, long componentID) {
        this.timer = timer;
        this.nodeID = nodeID;
        this.componentID = componentID;
    }

    public int getTimer() {
        return timer;
    }

    public long getNodeID() {
        return nodeID;
    }

    public long getComponentID() {
        return componentID;
    }
}
