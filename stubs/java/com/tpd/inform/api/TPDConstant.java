// Stand-in for the storage-array SDK (not available here): limits the array OS applies to its settings.
package com.tpd.inform.api;

public enum TPDConstant {
    /** Longest free-text description of an object (e.g. a cage location). */
    MAX_OBJDESC_LEN(31),
    /** Longest port label. */
    MAX_PORT_LABEL_LEN(31),
    /** Volume retention bounds, in seconds: at most 43800 hours, by default 14 days, at least 1 hour. */
    MAX_VV_RETENTION_SECONDS(43800L * 3600L),
    DEFAULT_MAX_VV_RETENTION_SECONDS(14L * 24L * 3600L),
    MIN_VV_RETENTION_SECONDS(3600L),
    /** Smallest over-provisioning ratio limit that can be set. */
    MIN_OVERPROV_RATIO_LIMIT(1.5f);

    private final Number value;

    TPDConstant(Number value) {
        this.value = value;
    }

    /** The limit on the array with this UID (the same on every array OS level served here). */
    public Number getValue(String arrayUID) {
        return value;
    }
}
