// Stand-in for the storage-array SDK (not available here): a software version (release.build, patches) of the array or a component.
package com.tpd.inform.data.base;

public class TPDVersion extends TPDBaseObject {

    private String full;
    private String patches;
    private int showLevel;

    public TPDVersion() {
    }

    public TPDVersion(String full) {
        this.full = full;
    }

    /** The version text, e.g. "3.3.1.410". */
    public String getFull() {
        return full;
    }

    /** Installed patches, e.g. "P30,P32"; null or empty when none. */
    public String getPatches() {
        return patches;
    }

    /** 0 for the components shown by default, higher for details. */
    public int getShowLevel() {
        return showLevel;
    }

    public boolean lessThan(TPDVersion other) {
        return compareTo(other) < 0;
    }

    public boolean greaterThanEquals(TPDVersion other) {
        return compareTo(other) >= 0;
    }

    /** Numeric comparison part by part; a missing part counts as 0 (3.3.1 < 3.3.1.105). */
    public int compareTo(TPDVersion other) {
        long[] a = parts(full);
        long[] b = parts(other != null ? other.full : null);
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? a[i] : 0;
            long y = i < b.length ? b[i] : 0;
            if (x != y) {
                return Long.compare(x, y);
            }
        }
        return 0;
    }

    public String toStringWithBuildAndPatch(boolean withPatch) {
        String text = full != null ? full : "";
        if (withPatch && patches != null && !patches.isEmpty()) {
            text += " (" + patches + ")";
        }
        return text;
    }

    @Override
    public String toString() {
        return full;
    }

    private static long[] parts(String text) {
        if (text == null) {
            return new long[0];
        }
        String numeric = text.trim().replaceFirst("[^0-9.].*$", "");
        String[] split = numeric.split("\\.");
        long[] result = new long[split.length];
        for (int i = 0; i < split.length; i++) {
            result[i] = split[i].isEmpty() ? 0 : Long.parseLong(split[i]);
        }
        return result;
    }
}
