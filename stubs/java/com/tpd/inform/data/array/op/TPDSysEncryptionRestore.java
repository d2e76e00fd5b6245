// Stand-in for the storage-array SDK (not available here): restore of the encryption key from a backup file.
package com.tpd.inform.data.array.op;

public class TPDSysEncryptionRestore extends TPDSysEncryptionOp {

    private final String password;
    private final String keyFile;

    public TPDSysEncryptionRestore(TPDControlEncryptionMode mode, String password, String keyFile) {
        super(mode);
        this.password = password;
        this.keyFile = keyFile;
    }

    public String getPassword() {
        return password;
    }

    /** Content of the key backup file. */
    public String getKeyFile() {
        return keyFile;
    }
}
