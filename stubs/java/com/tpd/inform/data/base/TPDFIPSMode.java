// Stand-in for the storage-array SDK (not available here): FIPS mode of the array's encryption.
package com.tpd.inform.data.base;

public enum TPDFIPSMode {
    COMPLIANT("compliant", "Compliant");

    private final String value;
    private final String text;

    TPDFIPSMode(String value, String text) {
        this.value = value;
        this.text = text;
    }

    /** The mode as the array reports it. */
    public String getValue() {
        return value;
    }

    public String toLocalizedString() {
        return text;
    }
}
