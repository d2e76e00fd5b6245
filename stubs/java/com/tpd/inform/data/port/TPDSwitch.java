// Stand-in for the storage-array SDK (not available here): a fabric switch seen by the array, with its ports.
package com.tpd.inform.data.port;

import java.util.List;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDXlatType;

public class TPDSwitch extends TPDBaseObject {

    private String logicalName;
    private TPDXlatType type;
    private String model;
    private String vendor;
    private String release;
    private Integer portCount;
    private List<TPDSwitchPort> portConnections;

    public String getLogicalName() {
        return logicalName;
    }

    public TPDXlatType getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }

    public String getRelease() {
        return release;
    }

    public Integer getPortCount() {
        return portCount;
    }

    public List<TPDSwitchPort> getPortConnections() {
        return portConnections;
    }
}
