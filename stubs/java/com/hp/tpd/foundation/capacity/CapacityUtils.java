// Stand-in for the framework's capacity helpers (not available here): space savings of an array worked out from its volumes.
package com.hp.tpd.foundation.capacity;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.provisioning.TPDVolume;

import java.util.List;

public class CapacityUtils {

    private CapacityUtils() {
    }

    /** One kind of saving: sizes in bytes, ratio -1 when it cannot be worked out. */
    public static class Savings {
        private final long virtualSize;
        private final long totalUsedSize;

        Savings(long virtualSize, long totalUsedSize) {
            this.virtualSize = virtualSize;
            this.totalUsedSize = totalUsedSize;
        }

        public long getVirtualSize() {
            return virtualSize;
        }

        public long getTotalUsedSize() {
            return totalUsedSize;
        }

        /** The data written before the saving. */
        public long getWrittenSize() {
            return virtualSize;
        }

        public long getSavings() {
            return Math.max(0, virtualSize - totalUsedSize);
        }

        public float getRatio() {
            return totalUsedSize > 0 ? (float) virtualSize / (float) totalUsedSize : -1;
        }
    }

    /** The savings of an array. Dedup and compression are not reported by the volumes, so they stay unknown. */
    public static class EfficiencyData {
        private final Savings compaction;
        private final Savings thin;
        private final Savings dedup = new Savings(0, 0);
        private final Savings compression = new Savings(0, 0);
        private final Savings overprovisioning;

        EfficiencyData(Savings compaction, Savings thin, Savings overprovisioning) {
            this.compaction = compaction;
            this.thin = thin;
            this.overprovisioning = overprovisioning;
        }

        public Savings getCompaction() {
            return compaction;
        }

        public Savings getDedup() {
            return dedup;
        }

        public Savings getCompression() {
            return compression;
        }

        /** Virtual size of the volumes against the usable capacity of the array. */
        public Savings getOverprovisioning() {
            return overprovisioning;
        }

        public float getThinRatio() {
            return thin.getRatio();
        }

        public long getThinSavings() {
            return thin.getSavings();
        }

        /** Dedup and compression together; unknown while both are. */
        public float getDataReductionRatio() {
            float d = dedup.getRatio();
            float c = compression.getRatio();
            if (d < 0 && c < 0) {
                return -1;
            }
            return Math.max(d, 1f) * Math.max(c, 1f);
        }

        public long getDataReductionSavings() {
            return dedup.getSavings() + compression.getSavings();
        }
    }

    /**
     * Compaction is the virtual size of the base volumes against the space they use; the thin
     * saving is the same over the thin provisioned ones.
     */
    public static EfficiencyData getCapacityEfficiencyForSystem(TPDStorageArray array) throws TPDException {
        long virtual = 0;
        long used = 0;
        long thinVirtual = 0;
        long thinUsed = 0;
        List<TPDVolume> volumes = TPDApi.getInstance().getProvisioningManager().getVolumes(array);
        if (volumes != null) {
            for (TPDVolume volume : volumes) {
                if (volume.isVirtualCopy()) {
                    continue;
                }
                long volumeVirtual = volume.getVirtualSpace().getTotal();
                long volumeUsed = volume.getUserSpace().getUsed() + volume.getSnapSpace().getUsed();
                virtual += volumeVirtual;
                used += volumeUsed;
                if (volume.isThinProvisioned()) {
                    thinVirtual += volumeVirtual;
                    thinUsed += volumeUsed;
                }
            }
        }
        long usable = 0;
        List<TPDCapacity> capacities = TPDApi.getInstance().getArrayManager().getSystemCapacity(array);
        if (capacities != null) {
            for (TPDCapacity capacity : capacities) {
                if (capacity.getDevType() == TPDDevType.UNKNOWN) {
                    usable = capacity.getTotal();
                }
            }
        }
        return new EfficiencyData(new Savings(virtual, used), new Savings(thinVirtual, thinUsed),
                new Savings(virtual, usable));
    }
}
