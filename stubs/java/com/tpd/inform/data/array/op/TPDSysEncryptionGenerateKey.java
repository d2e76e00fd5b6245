// Stand-in for the storage-array SDK (not available here): an encryption step that makes a key backup protected by a password.
package com.tpd.inform.data.array.op;

public class TPDSysEncryptionGenerateKey extends TPDSysEncryptionOp {

    public TPDSysEncryptionGenerateKey(TPDControlEncryptionMode mode, String password) {
        super(mode);
    }
}
