// Stand-in for the storage-array SDK (not available here): finds the device a node port sees (host, cage, array or remote port).
package com.tpd.inform.api;

import java.math.BigInteger;
import java.util.Objects;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.aggregate.TPDPortDevice;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.host.TPDFCHostPath;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.host.TPDHostPath;
import com.tpd.inform.data.host.TPDISCSIHostPath;
import com.tpd.inform.data.port.TPDEthPort;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDPort;

final class TPDPortDevices {

    private TPDPortDevices() {
    }

    /** {@code device} is a WWN (BigInteger) or a name; null when nothing loaded matches it. */
    static TPDPortDevice find(TPDApi api, TPDStorageArray array, TPDPort port, Object device) {
        BigInteger wwn = device instanceof BigInteger ? (BigInteger) device : null;
        String name = device instanceof String ? (String) device : null;
        for (TPDHost host : api.getHostManager().getHosts(port)) {
            if (name != null && name.equals(host.getName())) {
                return new TPDPortDevice(host, array.getUID());
            }
            for (TPDHostPath path : api.getHostManager().paths(host, port)) {
                if ((path instanceof TPDFCHostPath && wwn != null && wwn.equals(((TPDFCHostPath) path).getHostWWN()))
                        || (path instanceof TPDISCSIHostPath && name != null
                                && name.equals(((TPDISCSIHostPath) path).getISCSIName()))) {
                    return new TPDPortDevice(host, array.getUID());
                }
            }
        }
        for (TPDDriveCage cage : TPDLocator.safe(array.getCages())) {
            if ((wwn != null && wwn.equals(cage.getNodeWWN())) || (name != null && name.equals(cage.getName()))) {
                return new TPDPortDevice(cage, array.getUID());
            }
        }
        for (TPDStorageArray other : api.getArrays()) {
            if (other == array) {
                continue;
            }
            if ((wwn != null && wwn.equals(other.getWWN())) || (name != null && name.equals(other.getName()))) {
                return new TPDPortDevice(other, other.getUID());
            }
            for (TPDPort remote : other.getAllPorts()) {
                boolean fc = wwn != null && remote instanceof TPDFCPort && wwn.equals(((TPDFCPort) remote).getNodeWWN());
                boolean ip = name != null && remote instanceof TPDEthPort
                        && Objects.equals(name, ((TPDEthPort) remote).getActiveIPAddress());
                if (remote.isRCopy() && (fc || ip)) {
                    return new TPDPortDevice(remote, other.getUID());
                }
            }
        }
        return null;
    }
}
