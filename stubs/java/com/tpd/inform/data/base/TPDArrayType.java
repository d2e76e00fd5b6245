// Stand-in for the storage-array SDK (not available here): array model families, matched on the system type text.
package com.tpd.inform.data.base;

import java.util.regex.Pattern;

public enum TPDArrayType {
    INSERV_A_7xxx("(^|\\D)7\\d{3}(\\D|$)"),
    INSERV_A_8xxx("(^|\\D)8\\d{3}(\\D|$)"),
    INSERV_X_9xxx("(^|\\D)9\\d{3}(\\D|$)"),
    INSERV_X_20xxx("(^|\\D)20\\d{3}(\\D|$)"),
    INSERV_X_CHxxx("CH\\d{3}");

    private final Pattern pattern;

    TPDArrayType(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /** True when the system type description names a model of this family. */
    public boolean containsArrayType(String systemTypeDescription) {
        return systemTypeDescription != null && pattern.matcher(systemTypeDescription).find();
    }
}
