// Stand-in for the storage-array SDK (not available here): data-at-rest encryption status, key manager settings and key operations.
package com.tpd.inform.api;

import java.security.SecureRandom;
import java.util.Base64;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSysEncryptionStatus;
import com.tpd.inform.data.array.op.TPDControlEncryptionMode;
import com.tpd.inform.data.array.op.TPDSysEncryptionGenerateKey;
import com.tpd.inform.data.array.op.TPDSysEncryptionOp;
import com.tpd.inform.data.array.op.TPDSysEncryptionRestore;
import com.tpd.inform.data.exception.TPDException;

/**
 * The encryption status lives on the array object. Key operations need the array's encryption
 * licence; a start operation returns the content of the key backup file, a finish operation
 * starts an array task ("Task n started").
 */
final class TPDEncryption {

    static final String EKM_CORRECT = "EKM settings are correct.";
    static final String EKM_MISSING = "EKM is not configured: no key manager servers are set.";

    private final TPDApi api;
    private final SecureRandom random = new SecureRandom();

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

    String control(TPDStorageArray array, TPDSysEncryptionOp op, TPDArrayManagerIfc manager) throws TPDException {
        if (op == null || op.getMode() == null) {
            throw new TPDException("No encryption operation given");
        }
        if (array.getLicense() == null || !array.getLicense().isDAREncryptionEnabled()) {
            throw new TPDException("Data encryption is not licensed on array " + array.getName());
        }
        TPDControlEncryptionMode mode = op.getMode();
        synchronized (api) {
            TPDSysEncryptionStatus status = statusOf(array);
            boolean enable = mode == TPDControlEncryptionMode.ENABLE_START || mode == TPDControlEncryptionMode.ENABLE_FINISH
                    || mode == TPDControlEncryptionMode.ENABLE_START_EKM || mode == TPDControlEncryptionMode.ENABLE_FINISH_EKM;
            if (enable && status.isEnabled()) {
                throw new TPDException("Encryption is already enabled on array " + array.getName());
            }
            if (!enable && !status.isEnabled()) {
                throw new TPDException("Encryption is not enabled on array " + array.getName());
            }
            if (op instanceof TPDSysEncryptionGenerateKey) {
                String password = ((TPDSysEncryptionGenerateKey) op).getPassword();
                if (password == null || password.length() < 8) {
                    throw new TPDException("The backup password needs at least 8 characters");
                }
                return backup(array, mode);
            }
            if (op instanceof TPDSysEncryptionRestore) {
                TPDSysEncryptionRestore restore = (TPDSysEncryptionRestore) op;
                if (restore.getKeyFile() == null || restore.getPassword() == null) {
                    throw new TPDException("A key file and its password are needed to restore");
                }
                return "Task " + manager.nextTaskId() + " started";
            }
            switch (mode) {
            case ENABLE_FINISH:
            case ENABLE_FINISH_EKM:
                status.setEnabled(true);
                return "Task " + manager.nextTaskId() + " started";
            case REKEY_FINISH:
                return "Task " + manager.nextTaskId() + " started";
            case BACKUP_FINISH:
                return "";
            default:
                throw new TPDException("Encryption operation " + mode + " needs a backup password");
            }
        }
    }

    /** Content of a key backup file: the array and a freshly made 256-bit key. */
    private String backup(TPDStorageArray array, TPDControlEncryptionMode mode) {
        byte[] key = new byte[32];
        random.nextBytes(key);
        return "array: " + array.getName() + "\nwwn: " + array.getUID() + "\noperation: " + mode
                + "\nkey: " + Base64.getEncoder().encodeToString(key) + "\n";
    }
}
