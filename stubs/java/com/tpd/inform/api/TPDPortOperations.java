// Stand-in for the storage-array SDK (not available here): carries out the port operations on the loaded ports.
package com.tpd.inform.api;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import com.google.common.net.InetAddresses;
import com.tpd.inform.api.definition.operation.port.TPDPingPortISCSIDef;
import com.tpd.inform.api.definition.operation.port.TPDPingPortRCIPDef;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.opdef.TPDParamRange;
import com.tpd.inform.data.port.TPDEthPort;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDISCSIVLAN;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.port.op.TPDControlPortFC;
import com.tpd.inform.data.port.op.TPDControlPortISCSI;
import com.tpd.inform.data.port.op.TPDControlPortRCIP;
import com.tpd.inform.data.port.op.TPDPingPortISCSI;
import com.tpd.inform.data.port.op.TPDPingPortRCIP;
import com.tpd.inform.util.TPDI18N;

/**
 * Port operations. A port taken offline reports the state "Offline"; configuring, resetting or
 * enabling it brings it back "Ready". Changing the connection mode of an FC port changes what it
 * connects to (host: target, disk: initiator, RCFC: a remote-copy port, PEER: a peer port); a
 * converged port switched to iSCSI or back to FCoE is replaced by a port of the other kind.
 */
final class TPDPortOperations {

    private static final TPDXlatType READY = TPDXlatType.build(BigInteger.valueOf(4), "Ready");
    private static final TPDXlatType OFFLINE = TPDXlatType.build(BigInteger.valueOf(10), "Offline");

    private final TPDApi api;

    TPDPortOperations(TPDApi api) {
        this.api = api;
    }

    void label(TPDPort port, String label) throws TPDException {
        TPDStorageArray array = arrayOf(port);
        long max = TPDConstant.MAX_PORT_LABEL_LEN.getValue(array.getUID()).longValue();
        if (label != null && label.length() > max) {
            throw new TPDException("A port label has at most " + max + " characters");
        }
        synchronized (api) {
            port.setLabel(label);
        }
    }

    TPDPort setOffline(TPDPort port) throws TPDException {
        arrayOf(port);
        synchronized (api) {
            port.setOffline(true);
            port.setState(new TPDComponentState(TPDOverallState.DEGRADED, OFFLINE));
        }
        return port;
    }

    void reset(TPDPort port) throws TPDException {
        arrayOf(port);
        online(port);
    }

    void setState(TPDRCIPPort port, boolean enable) throws TPDException {
        if (enable) {
            reset(port);
        } else {
            setOffline(port);
        }
    }

    void checkOnline(TPDPort port) throws TPDException {
        arrayOf(port);
        if (port.isOffline()) {
            throw new TPDException("Port " + port.getLpid() + " is offline");
        }
    }

    private void online(TPDPort port) {
        synchronized (api) {
            port.setOffline(false);
            port.setState(new TPDComponentState(TPDOverallState.NORMAL, READY));
        }
    }

    // ---- clear

    /** Clears the port's own address settings, or with a VLAN id removes that VLAN. */
    void clear(TPDISCSIPort port, String vlanId) throws TPDException {
        arrayOf(port);
        synchronized (api) {
            if (vlanId == null) {
                clearAddress(port);
                port.setDHCP(false);
                port.setPrimaryISNS(null);
                return;
            }
            for (Iterator<TPDISCSIVLAN> it = vlans(port).iterator(); it.hasNext();) {
                if (String.valueOf(it.next().getVlanId()).equals(vlanId.trim())) {
                    it.remove();
                    return;
                }
            }
        }
        throw new TPDException("VLAN " + vlanId + " is not configured on port " + port.getLpid());
    }

    /** Clears the remote-copy settings of an RCFC port. */
    void clear(TPDFCPort port) throws TPDException {
        arrayOf(port);
        if (port.getType() != TPDPortType.RCFC) {
            throw new TPDException("Port " + port.getLpid() + " is not a remote copy port");
        }
        synchronized (api) {
            port.setRCFC(null);
        }
    }

    void clear(TPDRCIPPort port) throws TPDException {
        arrayOf(port);
        synchronized (api) {
            clearAddress(port);
        }
    }

    private static void clearAddress(TPDEthPort port) {
        port.setActiveIPAddress(null);
        port.setActiveSubnetMask(null);
        port.setActiveGatewayAddress(null);
    }

    // ---- configure

    void configure(TPDFCPort port, TPDControlPortFC config) throws TPDException {
        arrayOf(port);
        String mode = mode(config);
        if ("ISCSI".equals(mode)) {
            if (!port.isCNA()) {
                throw new TPDException("Only a converged port can be switched to iSCSI");
            }
            convert(port, TPDISCSIPort.class, TPDPortType.ISCSI);
            return;
        }
        if (mode != null && !mode.equals(modeOf(port)) && !port.isConnectionModeEditable() && !port.isOffline()) {
            throw new TPDException("Port " + port.getLpid() + " must be offline to change its connection mode");
        }
        synchronized (api) {
            applyFC(port, config, mode);
        }
        online(port);
    }

    /** A converged port running iSCSI switched to FC over Ethernet. */
    void configure(TPDISCSIPort port, TPDControlPortFC config) throws TPDException {
        arrayOf(port);
        if (!"FCOE".equals(mode(config)) || !port.isCNA()) {
            throw new TPDException("Only a converged port can be switched to FCoE");
        }
        TPDFCPort fc = convert(port, TPDFCPort.class, TPDPortType.FCOE);
        synchronized (api) {
            // an FCoE port serves hosts
            fc.setConfigMode(TPDXlatType.build(BigInteger.valueOf(2), "HOST"));
            applyFC(fc, config, null);
        }
    }

    /** A converged port running FC switched to iSCSI, then given the iSCSI settings. */
    void configure(TPDFCPort port, TPDControlPortISCSI config) throws TPDException {
        arrayOf(port);
        if (!port.isCNA()) {
            throw new TPDException("Only a converged port can be switched to iSCSI");
        }
        configure(convert(port, TPDISCSIPort.class, TPDPortType.ISCSI), config);
    }

    void configure(TPDISCSIPort port, TPDControlPortISCSI config) throws TPDException {
        arrayOf(port);
        Integer vlanId = config.getVlanId();
        if (vlanId != null && (vlanId < 1 || vlanId > 4094)) {
            throw new TPDException("Invalid VLAN id " + vlanId);
        }
        String ip = address("IP address", config.getIpAddress());
        String mask = address("subnet mask", config.getSubnetMask());
        String gateway = address("gateway", config.getGwAddress());
        String isns = address("iSNS address", config.getIsnsPrimary());
        checkMTU(config.getMTU());
        int stgt = config.getStgt() == null ? -1 : config.getStgt();
        synchronized (api) {
            if (vlanId == null) {
                if (config.isDHCP() != null) {
                    port.setDHCP(config.isDHCP());
                }
                setAddress(port, ip, mask, gateway, config.getMTU());
                if (isns != null) {
                    port.setPrimaryISNS(isns);
                }
                if (config.getIsnsPort() != -1) {
                    port.setISNSPortNumber(config.getIsnsPort());
                }
                if (stgt != -1) {
                    port.setActiveSTGT(stgt);
                }
            } else {
                TPDISCSIVLAN vlan = null;
                for (TPDISCSIVLAN v : vlans(port)) {
                    if (v.getVlanId() == vlanId) {
                        vlan = v;
                    }
                }
                if (vlan == null) {
                    vlan = new TPDISCSIVLAN(port.getLpid(), vlanId);
                    vlans(port).add(vlan);
                    api.link(arrayOf(port), vlan, port);
                }
                if (ip != null) {
                    vlan.setIpAddress(ip);
                }
                if (mask != null) {
                    vlan.setSubnetMask(mask);
                }
                if (gateway != null) {
                    vlan.setGatewayAddress(gateway);
                }
                if (config.getMTU() != -1) {
                    vlan.setMtu(config.getMTU());
                }
                if (isns != null) {
                    vlan.setISNSAddress(isns);
                }
                if (config.getIsnsPort() != -1) {
                    vlan.setISNSPortNumber(config.getIsnsPort());
                }
                if (stgt != -1) {
                    vlan.setStgt(stgt);
                }
            }
        }
        online(port);
    }

    void configure(TPDRCIPPort port, TPDControlPortRCIP config) throws TPDException {
        arrayOf(port);
        String ip = address("IP address", config.getIpAddress());
        String mask = address("subnet mask", config.getSubnetMask());
        String gateway = address("gateway", config.getGwAddress());
        checkMTU(config.getMTU());
        synchronized (api) {
            setAddress(port, ip, mask, gateway, config.getMTU());
            if (config.getSpeed() != null) {
                port.setConfiguredSpeed(config.getSpeed());
            }
        }
        online(port);
    }

    private static void setAddress(TPDEthPort port, String ip, String mask, String gateway, int mtu) {
        if (ip != null) {
            port.setActiveIPAddress(ip);
        }
        if (mask != null) {
            port.setActiveSubnetMask(mask);
        }
        if (gateway != null) {
            port.setActiveGatewayAddress(gateway);
        }
        if (mtu != -1) {
            port.setActiveMTU(mtu);
        }
    }

    private void applyFC(TPDFCPort port, TPDControlPortFC config, String mode) {
        if (mode != null && !"FCOE".equals(mode)) {
            port.setConfigMode(config.getMode());
            String role = "HOST".equals(mode) ? "target" : "PEER".equals(mode) ? "peer" : "initiator";
            port.setMode(portValue(TPDPort::getMode, role, config.getMode().getID()));
            String device = "RCFC".equals(mode) ? "RC" : mode.charAt(0) + mode.substring(1).toLowerCase();
            port.setDeviceConnected(portValue(TPDPort::getDeviceConnected, device, config.getMode().getID()));
            if ("RCFC".equals(mode)) {
                port.setType(TPDPortType.RCFC);
            } else if (port.getType() == TPDPortType.RCFC) {
                port.setType(TPDPortType.FC);
            }
        }
        if (config.getConnectionType() != null) {
            port.setConnectionType(config.getConnectionType());
        }
        if (config.getUniqueNodeWWN() != null) {
            port.setUniqueNodeWWN(config.getUniqueNodeWWN());
        }
        if (config.getVCN() != null) {
            port.setVCN(config.getVCN());
        }
        if (config.getInterruptCoalesce() != null) {
            port.setInterruptCoalesce(config.getInterruptCoalesce());
        }
        if (config.getSpeed() != null) {
            port.setConfiguredSpeed(config.getSpeed());
        }
    }

    /** The value with this text as the loaded ports hold it (with its ID); one with {@code otherwiseID} if none does. */
    private TPDXlatType portValue(Function<TPDPort, TPDXlatType> field, String text, BigInteger otherwiseID) {
        for (TPDStorageArray array : api.getArrays()) {
            for (TPDPort p : array.getAllPorts()) {
                TPDXlatType value = field.apply(p);
                if (value != null && text.equalsIgnoreCase(value.getDescription())) {
                    return TPDXlatType.build(value.getID(), text);
                }
            }
        }
        return TPDXlatType.build(otherwiseID, text);
    }

    private static String mode(TPDControlPortFC config) {
        TPDOpXlatType mode = config == null ? null : config.getMode();
        return mode == null || mode.getDescription() == null ? null : mode.getDescription().toUpperCase();
    }

    private static String modeOf(TPDFCPort port) {
        TPDXlatType mode = port.getConfigMode();
        return mode == null || mode.getDescription() == null ? null : mode.getDescription().toUpperCase();
    }

    /**
     * Replaces a converged port by a port of the other kind: same position, name, UID, state and
     * connections, the settings of the other protocol empty.
     */
    private <T extends TPDPort> T convert(TPDPort port, Class<T> kind, TPDPortType type) throws TPDException {
        TPDStorageArray array = arrayOf(port);
        TPDControllerNode node = null;
        for (TPDControllerNode n : TPDLocator.safe(array.getNodes())) {
            if (n.getPorts() != null && n.getPorts().contains(port)) {
                node = n;
            }
        }
        if (node == null) {
            throw new TPDException("Port " + port.getLpid() + " does not belong to a node");
        }
        try {
            T converted = kind.getDeclaredConstructor().newInstance();
            for (Class<?> c = TPDPort.class; c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(converted, f.get(port));
                    }
                }
            }
            synchronized (api) {
                converted.setType(type);
                node.getPorts().set(node.getPorts().indexOf(port), converted);
                api.link(array, converted, node);
            }
            online(converted);
            return converted;
        } catch (ReflectiveOperationException e) {
            throw new TPDException("Cannot switch port " + port.getLpid() + " to " + type, e);
        }
    }

    private static List<TPDISCSIVLAN> vlans(TPDISCSIPort port) {
        if (port.getVLANList() == null) {
            port.setVLANList(new ArrayList<TPDISCSIVLAN>());
        }
        return port.getVLANList();
    }

    /** The address in the array's form (IPv6 compressed); null when not given. */
    private static String address(String what, String text) throws TPDException {
        if (text == null) {
            return null;
        }
        if (!InetAddresses.isInetAddress(text)) {
            throw new TPDException("Invalid " + what + ": " + text);
        }
        return InetAddresses.toAddrString(InetAddresses.forString(text));
    }

    private static void checkMTU(int mtu) throws TPDException {
        if (mtu != -1 && (mtu < 1500 || mtu > 9000)) {
            throw new TPDException("Invalid MTU " + mtu + ": 1500 to 9000");
        }
    }

    // ---- warnings

    List<String> configureWarnings(TPDFCPort port, TPDControlPortFC config) {
        List<String> warnings = new ArrayList<String>();
        String mode = mode(config);
        if (port == null || config == null) {
            return warnings;
        }
        if (mode != null && !mode.equals(modeOf(port))) {
            List<String> hosts = hostNames(port);
            if (!hosts.isEmpty() && !"HOST".equals(mode)) {
                warnings.add("Changing port " + port.getLpid() + " to " + mode + " mode removes the paths of host(s) "
                        + String.join(", ", hosts) + ".");
            }
            if (port.isDiskConnected() && !"DISK".equals(mode)) {
                warnings.add("Changing port " + port.getLpid() + " to " + mode
                        + " mode disconnects the drive enclosures cabled to it.");
            }
        }
        if (config.getConnectionType() != null && !config.getConnectionType().equals(port.getConnectionType())
                && port.getConnectedToCount() > 0) {
            warnings.add("Changing the connection type of port " + port.getLpid()
                    + " resets the links of the devices connected to it.");
        }
        return warnings;
    }

    List<String> offlineWarnings(TPDPort port) {
        List<String> warnings = new ArrayList<String>();
        if (port == null || port.isOffline()) {
            return warnings;
        }
        List<String> hosts = hostNames(port);
        if (!hosts.isEmpty()) {
            warnings.add(TPDI18N.getString("LOCALIZED_API", "port.offline.hosts")
                    .replace("{0}", String.join(", ", hosts)).replace("{1}", String.valueOf(port.getLpid())));
        }
        if (port.isDiskConnected() && port.getConnectedToCount() > 0) {
            warnings.add("Drive enclosure(s) cabled to port " + port.getLpid()
                    + " are reached only through their other path while it is offline.");
        }
        if (port.isRCopy() && port.getConnectedToCount() > 0) {
            warnings.add("Remote copy links through port " + port.getLpid() + " go down while it is offline.");
        }
        return warnings;
    }

    private List<String> hostNames(TPDPort port) {
        List<String> names = new ArrayList<String>();
        for (TPDHost host : api.getHostManager().getHosts(port)) {
            names.add(host.getName());
        }
        return names;
    }

    // ---- ping

    String ping(TPDISCSIPort port, TPDPingPortISCSI ping) throws TPDException {
        TPDStorageArray array = arrayOf(port);
        check("count", ping.getCount(), TPDPingPortISCSIDef.COUNT.getAllowedValues(array.getUID()));
        if (ping.getVlanId() != null) {
            check("VLAN id", ping.getVlanId(), TPDPingPortISCSIDef.VLAN_ID.getAllowedValues(array.getUID()));
            if (TPDLocator.safe(port.getVLANList()).stream().noneMatch(v -> v.getVlanId() == ping.getVlanId())) {
                throw new TPDException("VLAN " + ping.getVlanId() + " is not configured on port " + port.getLpid());
            }
        }
        return ping(port, ping.getIpAddress(), ping.getCount(), 1);
    }

    String ping(TPDRCIPPort port, TPDPingPortRCIP ping) throws TPDException {
        TPDStorageArray array = arrayOf(port);
        check("count", ping.getCount(), TPDPingPortRCIPDef.COUNT.getAllowedValues(array.getUID()));
        check("wait time", ping.getWait(), TPDPingPortRCIPDef.WAIT.getAllowedValues(array.getUID()));
        check("packet size", ping.getPacketSize(), TPDPingPortRCIPDef.PACKET_SIZE.getAllowedValues(array.getUID()));
        return ping(port, ping.getIpAddress(), ping.getCount(), ping.getWait());
    }

    /**
     * Only addresses on this machine answer (127.0.0.0/8, ::1, localhost); nothing is sent to any
     * other address, which therefore counts as unreachable.
     */
    private static String ping(TPDEthPort port, String address, long count, long waitSeconds) throws TPDException {
        checkOnline(port, "ping");
        if (port.getActiveIPAddress() == null) {
            throw new TPDException("Port " + port.getLpid() + " has no IP address to ping from");
        }
        String head = "PING " + address + " from port " + port.getLpid() + ": ";
        InetAddress target = loopback(address);
        if (target == null) {
            throw new TPDException(head + "destination host unreachable");
        }
        long received = 0;
        long start = System.nanoTime();
        for (long i = 0; i < count; i++) {
            try {
                // Each echo is tried by isReachable from the machine running this code, not sent
                // out from the port's own address as an array sends the ping from its port.
                // isReachable uses ICMP where the process may send it and otherwise tries a TCP
                // connection to the echo port, waiting up to waitSeconds for each try.
                received += target.isReachable((int) (waitSeconds * 1000)) ? 1 : 0;
            } catch (IOException e) {
                // counts as lost
            }
        }
        long ms = (System.nanoTime() - start) / 1000000;
        String summary = head + count + " packets transmitted, " + received + " received, "
                + ((count - received) * 100 / count) + "% packet loss, time " + ms + "ms";
        if (received == 0) {
            throw new TPDException(summary);
        }
        return summary;
    }

    private static InetAddress loopback(String address) {
        if (address == null) {
            return null;
        }
        if ("localhost".equalsIgnoreCase(address.trim())) {
            return InetAddress.getLoopbackAddress();
        }
        if (!InetAddresses.isInetAddress(address.trim())) {
            return null;
        }
        InetAddress parsed = InetAddresses.forString(address.trim());
        return parsed.isLoopbackAddress() ? parsed : null;
    }

    private static void check(String what, long value, Object allowed) throws TPDException {
        TPDParamRange range = (TPDParamRange) allowed;
        if (range != null && (value < range.getMin() || value > range.getMax())) {
            throw new TPDException("Invalid " + what + " " + value + ": " + range.getMin() + " to " + range.getMax());
        }
    }

    private static void checkOnline(TPDPort port, String what) throws TPDException {
        if (port.isOffline()) {
            throw new TPDException("Cannot " + what + ": port " + port.getLpid() + " is offline");
        }
    }

    private TPDStorageArray arrayOf(TPDPort port) throws TPDException {
        TPDStorageArray array = port == null ? null : api.getArray(port.getArrayUID());
        if (array == null || api.findObject(port.getUID()) != port) {
            throw new TPDException("Port " + (port == null ? null : port.getLpid()) + " does not exist");
        }
        return array;
    }
}
