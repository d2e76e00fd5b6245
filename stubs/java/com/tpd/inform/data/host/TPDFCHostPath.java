// Stand-in for the storage-array SDK (not available here): plain data class for a Fibre Channel path of a host.
package com.tpd.inform.data.host;

import java.math.BigInteger;

public class TPDFCHostPath extends TPDHostPath {

    /** WWN of the host's HBA port (hex text). */
    private String hostWWN;

    public BigInteger getHostWWN() {
        return hostWWN == null ? null : new BigInteger(hostWWN, 16);
    }
}
