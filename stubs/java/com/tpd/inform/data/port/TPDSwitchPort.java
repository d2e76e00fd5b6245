// Stand-in for the storage-array SDK (not available here): a port of a fabric switch and the ports logged in on it.
package com.tpd.inform.data.port;

import java.util.List;

import com.tpd.inform.data.base.TPDXlatType;

public class TPDSwitchPort {

    private int position;
    private String switchPortWWN;
    private TPDXlatType connectionState;
    private List<TPDAttachedPort> attachedPorts;

    public int getPosition() {
        return position;
    }

    public String getSwitchPortWWN() {
        return switchPortWWN;
    }

    public TPDXlatType getConnectionState() {
        return connectionState;
    }

    public List<TPDAttachedPort> getAttachedPorts() {
        return attachedPorts;
    }
}
