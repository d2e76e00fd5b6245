// Stand-in for the storage-array SDK (not available here): a port with a port WWN and an SFP (SAS, and the base of FC ports).
package com.tpd.inform.data.port;

import java.math.BigInteger;

import com.tpd.inform.data.base.TPDXlatType;

public class TPDSASPort extends TPDPort {

    private BigInteger portWWN;
    private TPDFCPortSFP SFP;
    private TPDXlatType configMode;
    private TPDXlatType connectionType;
    private TPDXlatType interruptCoalesce;
    private TPDXlatType topology;

    public BigInteger getPortWWN() {
        return portWWN;
    }

    public TPDFCPortSFP getSFP() {
        return SFP;
    }

    public TPDXlatType getConfigMode() {
        return configMode;
    }

    public void setConfigMode(TPDXlatType configMode) {
        this.configMode = configMode;
    }

    public TPDXlatType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(TPDXlatType connectionType) {
        this.connectionType = connectionType;
    }

    public TPDXlatType getInterruptCoalesce() {
        return interruptCoalesce;
    }

    public void setInterruptCoalesce(TPDXlatType interruptCoalesce) {
        this.interruptCoalesce = interruptCoalesce;
    }

    public TPDXlatType getTopology() {
        return topology;
    }
}
