/*
 * Gathers the values needed by the dialog that sets external key manager servers, drawn from an
 * encryption status object and a system name. The values are fixed at construction and only read
 * afterwards.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.system.uiview.v1.model.system.SetEkmServersDialogDataV1;
import com.tpd.inform.data.array.TPDSysEncryptionStatus;

public class SetEkmServersDialogDataWrapperV1 implements SetEkmServersDialogDataV1 {
    private String ekmServerNames = null;
    private Integer port = null;
    private String userName = null;
    private String systemName = null;
    public SetEkmServersDialogDataWrapperV1(TPDSysEncryptionStatus encryptionStatus, String systemName) {
        // Server details are copied only when a status with server names exists; otherwise the
        // name, port and user stay null.
        if (encryptionStatus != null && encryptionStatus.getEKMServerNames() != null) {
            // A space is added after each comma for display, for example "a,b" becomes "a, b".
            ekmServerNames = encryptionStatus.getEKMServerNames().replace(",", ", ");
            // A port of -1 becomes null, so the dialog shows no port rather than -1.
            port = encryptionStatus.getEkmServerPort() == -1 ? null : encryptionStatus.getEkmServerPort();
            userName = encryptionStatus.getEkmServerUser();
        }
        // Set regardless of the status, so the system name is available even when no servers are
        // configured.
        this.systemName = systemName;
    }
    @Override  
    public String getEkmServerNames() {
        return ekmServerNames;
    }

    @Override
    public Integer getPort() {        
        return port;
    }

    @Override
    public String getUserName() {        
        return userName;
    }

    @Override
    public String getSystemName() {        
        return systemName;
    }

}
