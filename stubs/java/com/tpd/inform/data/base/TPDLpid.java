// Stand-in for the storage-array SDK (not available here): port position node:slot:port.
package com.tpd.inform.data.base;

public class TPDLpid implements Comparable<TPDLpid> {

    private long node;
    private long slot;
    private long port;

    public TPDLpid() {
    }

    public TPDLpid(long node, long slot, long port) {
        this.node = node;
        this.slot = slot;
        this.port = port;
    }

    public long getNode() {
        return node;
    }

    public long getSlot() {
        return slot;
    }

    public long getPort() {
        return port;
    }

    @Override
    public int compareTo(TPDLpid o) {
        int c = Long.compare(node, o.node);
        if (c == 0) {
            c = Long.compare(slot, o.slot);
        }
        return c != 0 ? c : Long.compare(port, o.port);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TPDLpid && compareTo((TPDLpid) o) == 0;
    }

    @Override
    public int hashCode() {
        return (int) (node * 10007 + slot * 101 + port);
    }

    @Override
    public String toString() {
        return node + ":" + slot + ":" + port;
    }
}
