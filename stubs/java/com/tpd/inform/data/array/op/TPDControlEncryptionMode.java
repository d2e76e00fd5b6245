// Stand-in for the storage-array SDK (not available here): steps of the array's encryption control command.
package com.tpd.inform.data.array.op;

public enum TPDControlEncryptionMode {
    ENABLE_START,
    ENABLE_FINISH,
    ENABLE_START_EKM,
    ENABLE_FINISH_EKM,
    REKEY_START,
    REKEY_FINISH,
    BACKUP_START,
    BACKUP_FINISH,
    RESTORE
}
