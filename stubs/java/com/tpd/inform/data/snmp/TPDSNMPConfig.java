// Stand-in for the storage-array SDK (not available here): the array's SNMP settings (its trap managers).
package com.tpd.inform.data.snmp;

import java.util.List;

public class TPDSNMPConfig {

    private List<TPDSNMPMgr> managers;

    public List<TPDSNMPMgr> getManagers() {
        return managers;
    }

    public void setManagers(List<TPDSNMPMgr> managers) {
        this.managers = managers;
    }
}
