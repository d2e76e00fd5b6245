// Stand-in for the storage-array SDK (not available here): search helpers.
package com.tpd.inform.data.util;

import com.tpd.inform.data.base.TPDXlatType;

public final class TPDSearchUtil {

    private TPDSearchUtil() {
    }

    /** True when one of the values has the given description. */
    public static boolean contains(TPDXlatType[] values, String description, boolean ignoreCase) {
        if (values == null || description == null) {
            return false;
        }
        for (TPDXlatType value : values) {
            if (value != null && value.getDescription() != null && value.equalDescription(description, ignoreCase)) {
                return true;
            }
        }
        return false;
    }
}
