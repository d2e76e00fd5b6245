// Stand-in for the storage-array SDK (not available here): settings of the array's VASA provider.
package com.tpd.inform.data.service;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDVersion;

public class TPDVASAConfig extends TPDBaseObject {

    /** First array version with a VASA provider. */
    public static final TPDVersion MIN_VASA_VERSION = new TPDVersion("3.2.1");

    private String serviceStatus;
    private String serverName;
    private String vasaAPIUrl;

    /** "Enabled" or "Disabled". */
    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public boolean isServiceEnabled() {
        return "Enabled".equals(serviceStatus);
    }

    public String getServerName() {
        return serverName;
    }

    public String getVasaAPIUrl() {
        return vasaAPIUrl;
    }
}
