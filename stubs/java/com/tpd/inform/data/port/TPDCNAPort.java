// Stand-in for the storage-array SDK (not available here): a converged network adapter port not yet set to FCoE or iSCSI.
package com.tpd.inform.data.port;

import java.math.BigInteger;

public class TPDCNAPort extends TPDPort {

    private BigInteger portWWN;

    public BigInteger getPortWWN() {
        return portWWN;
    }
}
