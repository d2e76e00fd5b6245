/*
 * Gives a read-only view of one TPDPort, cast from the TPDBaseObject given to the constructor. A
 * non-port argument therefore fails there with ClassCastException. The string getters call
 * toString on the port's attributes. Equality, hashing and ordering rest on the wrapped port
 * alone.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.system.web.v1.model.overview.capacity.PortDataV1;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.port.TPDPort;

import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class PortDataWrapperV1 implements PortDataV1, Comparable<PortDataWrapperV1> {

    private TPDPort portObj = null;

    public PortDataWrapperV1(TPDBaseObject portObj) {

        this.portObj = (TPDPort) portObj;

    }

    public String getMode() {

        return this.portObj.getMode().toString();
    }

    public String getDeviceTypeConnected() {

        return this.portObj.getDeviceConnected().toString();
    }

    @Override
    public String getLpid() {

        return this.portObj.getLpid().toString();
    }

    @Override
    public String getType() {

        return this.portObj.getType().toString();
    }

    /**
     * connectedToCount is reported as hosts only for target ports. For example, a target port with
     * 5 connections gives 5, and a port that is not a target gives 0.
     */
    @Override
    public Integer getHostsCount() {

        int hostCount = 0;

        if (portObj.isTarget()) {

            hostCount = portObj.getConnectedToCount();
        }

        return hostCount;
    }

    /**
     * Mirrors getHostsCount. The same connection count is reported only when the port is an
     * initiator.
     */
    @Override
    public Integer getInitiatorsCount() {

        int initiatorCount = 0;

        if (portObj.isInitiator()) {

            initiatorCount = portObj.getConnectedToCount();
        }

        return initiatorCount;
    }

    /**
     * Returns 0 when the wrapped ports are equal and otherwise orders by hashCode.
     */
    @Override
    public int compareTo(PortDataWrapperV1 o) {

        if (this.equals(o)) {

            return 0;

        } else {
            return new Integer(this.hashCode()).compareTo(o.hashCode());
        }
    }

    @Override
    public boolean equals(final Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }

        PortDataWrapperV1 rhs = (PortDataWrapperV1) obj;

        return new EqualsBuilder().append(this.portObj, rhs.portObj).isEquals();

    }

    @Override
    public int hashCode() {

        return Objects.hash(portObj);
    }

}
