// Stand-in for the storage-array SDK (not available here): data-at-rest encryption status, key manager settings, and the refusal of key operations.
package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSysEncryptionStatus;
import com.tpd.inform.data.array.op.TPDSysEncryptionOp;
import com.tpd.inform.data.exception.TPDException;

/**
 * The encryption status lives on the array object, with the key manager settings the system view
 * jobs set and check. Key operations are refused: they need the array's encryption licence.
 */
final class TPDEncryption {

    static final String EKM_CORRECT = "EKM settings are correct.";
    static final String EKM_MISSING = "EKM is not configured: no key manager servers are set.";

    private final TPDApi api;

    TPDEncryption(TPDApi api) {
        this.api = api;
    }

    TPDSysEncryptionStatus status(String arrayUID) throws NoSuchFieldException {
        TPDStorageArray array = api.getArray(arrayUID);
        if (array == null || array.getEncryptionStatus() == null) {
            throw new NoSuchFieldException("No encryption status for array " + arrayUID);
        }
        return array.getEncryptionStatus();
    }

    /** The array's encryption status, created (not enabled, no key manager) when it has none yet; call holding the api lock. */
    private static TPDSysEncryptionStatus statusOf(TPDStorageArray array) {
        TPDSysEncryptionStatus status = array.getEncryptionStatus();
        if (status == null) {
            status = new TPDSysEncryptionStatus(array.getUID(), array.getParentUID());
            array.setEncryptionStatus(status);
        }
        return status;
    }

    /** Checks that key manager servers, user and port are set. */
    String checkEkm(TPDStorageArray array) throws NoSuchFieldException {
        TPDSysEncryptionStatus status = status(array.getUID());
        String servers = status.getEKMServerNames();
        boolean set = servers != null && !servers.trim().isEmpty() && status.getEkmServerUser() != null
                && status.getEkmServerPort() > 0;
        return set ? EKM_CORRECT : EKM_MISSING;
    }

    void setEkm(TPDStorageArray array, TPDSysEncryptionStatus settings) throws TPDException {
        String servers = settings.getEKMServerNames();
        if (servers == null || servers.trim().isEmpty()) {
            throw new TPDException("At least one key manager server is needed");
        }
        if (settings.getEkmServerPort() < 1 || settings.getEkmServerPort() > 65535) {
            throw new TPDException("Invalid key manager port " + settings.getEkmServerPort());
        }
        synchronized (api) {
            TPDSysEncryptionStatus status = statusOf(array);
            // the array keeps the list as "ekm1,ekm2", without spaces
            status.setEKMServerNames(servers.replace(" ", ""));
            status.setEkmServerPort(settings.getEkmServerPort());
            status.setEkmServerUser(settings.getEkmServerUser());
            status.setEkmServerPasswd(settings.getEkmServerPasswd());
        }
    }

    /** The key operations need the array's Data-at-Rest licence, which no sample array holds. */
    String control(TPDStorageArray array, TPDSysEncryptionOp op) throws TPDException {
        if (op == null || op.getMode() == null) {
            throw new TPDException("No encryption operation given");
        }
        if (array.getLicense() == null || !array.getLicense().isDAREncryptionEnabled()) {
            throw new TPDException("Data encryption is not licensed on array " + array.getName());
        }
        throw new TPDException("Encryption key operations are not carried out on array " + array.getName());
    }
}
