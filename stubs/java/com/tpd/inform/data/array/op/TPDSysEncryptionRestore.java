// Stand-in for the storage-array SDK (not available here): restore of the encryption key from a backup file.
package com.tpd.inform.data.array.op;

public class TPDSysEncryptionRestore extends TPDSysEncryptionOp {

    public TPDSysEncryptionRestore(TPDControlEncryptionMode mode, String password, String keyFile) {
        super(mode);
    }
}
