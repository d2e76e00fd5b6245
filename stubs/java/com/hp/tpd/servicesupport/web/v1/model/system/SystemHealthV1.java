// Stand-in for the service support service (not available here): the service state of an array.
package com.hp.tpd.servicesupport.web.v1.model.system;

public class SystemHealthV1 {

    private final boolean maintenanceModeOn;
    private final String maintenanceModeDescription;

    public SystemHealthV1(boolean maintenanceModeOn, String maintenanceModeDescription) {
        this.maintenanceModeOn = maintenanceModeOn;
        this.maintenanceModeDescription = maintenanceModeDescription;
    }

    public boolean getMaintenanceModeOn() {
        return maintenanceModeOn;
    }

    public String getMaintenanceModeDescription() {
        return maintenanceModeDescription;
    }
}
