// Stand-in for the storage-array SDK (not available here): a yes/no operation parameter and its default.
package com.tpd.inform.data.opdef;

public class TPDParamBoolean {

    private final boolean defaultValue;

    public TPDParamBoolean(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean getDefault() {
        return defaultValue;
    }
}
