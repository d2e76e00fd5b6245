// Stand-in for the reports service (not available here): what the edit dialog shows about growing an array's report store.
package com.hp.tpd.performancereports.web.v1.model.growsr;

public class GrowSRSystemDataV1 {

    private final String systemWWN;
    private final String systemName;

    public GrowSRSystemDataV1(String systemWWN, String systemName) {
        this.systemWWN = systemWWN;
        this.systemName = systemName;
    }

    public String getSystemWWN() {
        return systemWWN;
    }

    public String getSystemName() {
        return systemName;
    }
}
