// Stand-in for the storage-array SDK (not available here): data-at-rest encryption status and key manager (EKM) settings.
package com.tpd.inform.data.array;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDEncryptionStatus;
import com.tpd.inform.data.base.TPDVersion;

public class TPDSysEncryptionStatus extends TPDBaseObject {

    public static final TPDVersion DAR_ENCRYPTION_MIN_VERSION = new TPDVersion("3.1.3");
    public static final TPDVersion DAR_ENCRYPTION_SETEKM_MIN_VERSION = new TPDVersion("3.2.1");
    public static final TPDVersion DAR_ENCRYPTION_CHECKEKM_MIN_VERSION = new TPDVersion("3.2.2");

    private boolean enabled;
    private String keyLocation;
    private String FIPSMode;
    private int nonSEDCount;
    private int failedDiskCount;
    private String EKMServerNames;
    private int ekmServerPort = -1;
    private String ekmServerUser;
    private transient String ekmServerPasswd;

    public TPDSysEncryptionStatus() {
    }

    public TPDSysEncryptionStatus(String uid, String parentUID) {
        super(uid, parentUID);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** ENABLED/DISABLED as text; NOT_SUPPORTED for a version before DAR encryption. */
    public String getEncryptionStatus(TPDVersion version) {
        if (version != null && version.lessThan(DAR_ENCRYPTION_MIN_VERSION)) {
            return TPDEncryptionStatus.NOT_SUPPORTED.toString();
        }
        return (enabled ? TPDEncryptionStatus.ENABLED : TPDEncryptionStatus.DISABLED).toString();
    }

    /** "LKM" (local) or "EKM" (external key manager). */
    public String getKeyLocation() {
        return keyLocation;
    }

    public String getFIPSMode() {
        return FIPSMode;
    }

    public int getNonSEDCount() {
        return nonSEDCount;
    }

    public int getFailedDiskCount() {
        return failedDiskCount;
    }

    /** Comma separated key manager server names. */
    public String getEKMServerNames() {
        return EKMServerNames;
    }

    public void setEKMServerNames(String names) {
        this.EKMServerNames = names;
    }

    /** -1 when not set. */
    public int getEkmServerPort() {
        return ekmServerPort;
    }

    public void setEkmServerPort(int ekmServerPort) {
        this.ekmServerPort = ekmServerPort;
    }

    public String getEkmServerUser() {
        return ekmServerUser;
    }

    public void setEkmServerUser(String ekmServerUser) {
        this.ekmServerUser = ekmServerUser;
    }

    public String getEkmServerPasswd() {
        return ekmServerPasswd;
    }

    public void setEkmServerPasswd(String ekmServerPasswd) {
        this.ekmServerPasswd = ekmServerPasswd;
    }
}
