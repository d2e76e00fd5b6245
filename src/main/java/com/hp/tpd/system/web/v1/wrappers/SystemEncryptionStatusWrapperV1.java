/*
 * Builds the encryption view of a storage array from two inputs. The array is passed to
 * DeviceGetWrapper and kept for its version, and a TPDSysEncryptionStatus supplies the status,
 * FIPS mode and key manager server details. Every getter returns null when the status object is
 * null.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.web.v1.model.SystemEncryptionStatusV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSysEncryptionStatus;
import com.tpd.inform.data.base.TPDEncryptionStatus;
import com.tpd.inform.data.base.TPDFIPSMode;
import com.tpd.inform.data.base.TPDVersion;

public class SystemEncryptionStatusWrapperV1 extends DeviceGetWrapper implements SystemEncryptionStatusV1 {

    private TPDStorageArray array = null;
    private TPDSysEncryptionStatus encryptionStatus = null;

    public SystemEncryptionStatusWrapperV1(TPDStorageArray array, TPDSysEncryptionStatus encryptionStatus) {
        super(array);
        this.array = array;
        this.encryptionStatus = encryptionStatus;
    }

    @Override
    public String getEncryptionStatus() {

        // The array's version feeds the status lookup, so array must be non-null even when the
        // status object is null.
        final TPDVersion version = this.array.getVersion();
        String encryptionStatus = this.encryptionStatus != null ? this.encryptionStatus.getEncryptionStatus(version) : null;

        // set additional encryption status information (key location)
        if (TPDEncryptionStatus.ENABLED.toString().equals(encryptionStatus)) {

            // Only the enabled case gets the key location appended, so a status equal to ENABLED's
            // string becomes that string, then a space, then the location in parentheses.
            encryptionStatus += " (" + this.encryptionStatus.getKeyLocation() + ")";
        }

        return encryptionStatus;
    }

    @Override
    public String getFipsMode() {

        String fipsMode = this.encryptionStatus != null ? this.encryptionStatus.getFIPSMode() : null;

        // if FIPS mode "compliant" then enter Compliant.
        if (TPDFIPSMode.COMPLIANT.getValue().equals(fipsMode)) {
            fipsMode = TPDFIPSMode.COMPLIANT.toLocalizedString();
        } else {
            // else don't enter anything
            fipsMode = null;
        }

        return fipsMode;
    }

    @Override
    public String getEkmServerName() {
        return this.encryptionStatus != null ? this.encryptionStatus.getEKMServerNames() : null;
    }

    @Override
    public Integer getEkmServerPort() {

        // Checking the server name first guards against a null status object and also hides the
        // port when no server name is set; a port of zero or less gives null as well.
        return this.getEkmServerName() != null && this.encryptionStatus.getEkmServerPort() > 0 ? this.encryptionStatus
            .getEkmServerPort() : null;
    }

    @Override
    public String getEkmServerUser() {
        return this.encryptionStatus != null ? this.encryptionStatus.getEkmServerUser() : null;
    }

}
