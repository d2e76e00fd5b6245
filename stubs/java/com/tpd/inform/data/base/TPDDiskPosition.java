// Stand-in for the storage-array SDK (not available here): position of a disk (cage:magazine:disk).
package com.tpd.inform.data.base;

public class TPDDiskPosition implements Comparable<TPDDiskPosition> {

    private long cage;
    private long magazine;
    private long disk;
    private boolean last;

    public long getCage() {
        return cage;
    }

    public long getMagazine() {
        return magazine;
    }

    public long getDisk() {
        return disk;
    }

    /** True when this is the last known position rather than the current one. */
    public boolean isLast() {
        return last;
    }

    @Override
    public int compareTo(TPDDiskPosition o) {
        int c = Long.compare(cage, o.cage);
        if (c == 0) {
            c = Long.compare(magazine, o.magazine);
        }
        return c != 0 ? c : Long.compare(disk, o.disk);
    }

    /** Same cage, magazine and disk (positions key the disk-state maps). */
    @Override
    public boolean equals(Object o) {
        return o instanceof TPDDiskPosition && compareTo((TPDDiskPosition) o) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(cage, magazine, disk);
    }

    @Override
    public String toString() {
        return cage + ":" + magazine + ":" + disk;
    }
}
