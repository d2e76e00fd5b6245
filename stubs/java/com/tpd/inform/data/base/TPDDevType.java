// Stand-in for the storage-array SDK (not available here): device type of a physical disk.
package com.tpd.inform.data.base;

public enum TPDDevType {
    FC("FC"),
    NL("NL"),
    SSD("SSD"),
    UNKNOWN("Unknown"),
    ALL("All");

    private final String text;

    TPDDevType(String text) {
        this.text = text;
    }

    public String toLocalizedString() {
        return text;
    }
}
