// Stand-in for the storage-array SDK (not available here): an encryption control step to run on the array.
package com.tpd.inform.data.array.op;

public class TPDSysEncryptionOp {

    private final TPDControlEncryptionMode mode;

    public TPDSysEncryptionOp(TPDControlEncryptionMode mode) {
        this.mode = mode;
    }

    public TPDControlEncryptionMode getMode() {
        return mode;
    }
}
