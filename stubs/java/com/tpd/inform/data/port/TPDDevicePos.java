// Stand-in for the storage-array SDK (not available here): a device seen on a port (its WWN or name) and its position.
package com.tpd.inform.data.port;

import java.math.BigInteger;
import java.util.Objects;

public class TPDDevicePos {

    /** WWN of the device, when it is known by WWN. */
    private BigInteger wwn;
    /** Name of the device (host, cage, system), when it is known by name. */
    private String name;
    private Integer position;

    /** The WWN (a BigInteger) when known, else the name. */
    public Object getDevice() {
        return wwn != null ? wwn : name;
    }

    public Integer getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TPDDevicePos)) {
            return false;
        }
        TPDDevicePos other = (TPDDevicePos) o;
        return Objects.equals(wwn, other.wwn) && Objects.equals(name, other.name)
                && Objects.equals(position, other.position);
    }

    @Override
    public int hashCode() {
        return Objects.hash(wwn, name, position);
    }

    /** The WWN in upper-case hex, or the name. */
    @Override
    public String toString() {
        return wwn != null ? wwn.toString(16).toUpperCase() : String.valueOf(name);
    }
}
