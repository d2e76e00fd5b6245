// Stand-in for the storage-array SDK (not available here): a chain of drive cages cabled one after the other from a node port.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;

/** Read from the array's data: the node port (node:slot:port) the chain starts at and its length. */
public class TPDDaisyChain {

    private TPDLpid portLpid;
    /** Number of cages in the chain. */
    private int length;
    /** Most cages the port supports, null when not known. */
    private Integer maxAllowedLength;
    /** The array holding the chain, set when the array is loaded. */
    private transient TPDStorageArray array;

    /** The node port the chain starts at, null when the array does not know it. */
    public TPDPort getPort() {
        return array == null ? null : array.findPort(portLpid);
    }

    /** Type of the node port the chain starts at. */
    public TPDPortType getPortType() {
        TPDPort port = getPort();
        return port == null ? null : port.getType();
    }

    public int getLength() {
        return length;
    }

    public Integer getMaxAllowedLength() {
        return maxAllowedLength;
    }
}
