// Stand-in for the storage-array SDK (not available here): comparison helpers.
package com.tpd.inform.data.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TPDCompareUtil {

    private TPDCompareUtil() {
    }

    /** True when both lists hold the same strings, in any order (two nulls are equal). */
    public static boolean equalsString(List<String> a, List<String> b) {
        if (a == null || b == null) {
            return a == b;
        }
        List<String> x = new ArrayList<>(a);
        List<String> y = new ArrayList<>(b);
        Collections.sort(x);
        Collections.sort(y);
        return x.equals(y);
    }
}
