/*
 * Holds one loop of a drive cage (its chain position, node port and revision), with fields set
 * only by the constructor and with equality, hashing and ordering all keyed on the node port
 * alone.
 */
package com.hp.tpd.system.web.v1.wrappers.cage;

import com.hp.tpd.system.web.v1.model.cage.CageLoopV1;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.util.TPDI18N;

public class CageLoopWrapperV1 implements CageLoopV1, Comparable<CageLoopWrapperV1> {
    private Short chainPosition = null;
    private TPDLpid nodePort = null;
    private String revision = null;

    public CageLoopWrapperV1() {

    }

    public CageLoopWrapperV1(Short chainPosition, TPDLpid nodePort, String revision) {
        this.chainPosition = chainPosition;
        this.nodePort = nodePort;
        this.revision = revision;
    }

    @Override
    public Short getChainPosition() {
        return chainPosition;

    }

    @Override
    public String getNodePortLpid() {
        // An absent port, or one whose text equals the localized invalid-port string, is reported
        // as null instead of that text.
        return ((nodePort == null) || nodePort.toString().equals(TPDI18N.INVALID_NSP())) ? null : nodePort.toString();
    }

    @Override
    public String getRevision() {
        return revision;
    }

    @Override
    public boolean equals(Object obj) {
        if (nodePort != null) {

            // Compares the port with the argument's port.
            return (obj instanceof CageLoopWrapperV1) && nodePort.equals(((CageLoopWrapperV1) obj).nodePort);
        }
        // A loop whose port is null never compares equal, and hashCode returns 0 for it.
        return false;
    }

    @Override
    public int hashCode() {
        return (nodePort == null) ? 0 : nodePort.hashCode();
    }

    @Override
    public int compareTo(CageLoopWrapperV1 that) {
        if (this == that) {
            return 0;
        }

        // Order follows the node ports, and a null argument sorts after this loop because -1 is
        // returned.
        if (that != null) {
            return this.nodePort.compareTo(that.nodePort);
        }
        return -1;
    }
}
