// Stand-in for the storage-array SDK (not available here): data-at-rest encryption state of an array.
package com.tpd.inform.data.base;

public enum TPDEncryptionStatus {
    ENABLED,
    DISABLED,
    NOT_SUPPORTED
}
