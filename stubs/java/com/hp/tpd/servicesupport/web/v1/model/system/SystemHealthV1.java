// Stand-in for the service support service (not available here): the service state of an array.
package com.hp.tpd.servicesupport.web.v1.model.system;

public class SystemHealthV1 {

    private final String systemWWN;
    private final boolean maintenanceModeOn;
    private final String maintenanceModeDescription;

    public SystemHealthV1(String systemWWN, boolean maintenanceModeOn, String maintenanceModeDescription) {
        this.systemWWN = systemWWN;
        this.maintenanceModeOn = maintenanceModeOn;
        this.maintenanceModeDescription = maintenanceModeDescription;
    }

    public String getSystemWWN() {
        return systemWWN;
    }

    public boolean getMaintenanceModeOn() {
        return maintenanceModeOn;
    }

    public String getMaintenanceModeDescription() {
        return maintenanceModeDescription;
    }
}
