// Stand-in for the storage-array SDK (not available here): where the SDK keeps the files it writes.
package com.tpd.inform.util;

import java.io.File;

public final class TPDDirUtil {

    private TPDDirUtil() {
    }

    /** Full path for an encryption backup (key) file of that name, in a folder created as needed. */
    public static String makeEncryptionBackupFile(String fileName) {
        File dir = new File(System.getProperty("tpd.encryption.dir",
                new File(System.getProperty("java.io.tmpdir"), "tpd-encryption").getPath()));
        dir.mkdirs();
        return new File(dir, new File(fileName).getName()).getPath();
    }
}
