// Stand-in for the storage-array SDK (not available here): a storage array and its children.
package com.tpd.inform.data.array;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDMfgObject;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.cage.TPDCageDisk;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.env.TPDSystemFan;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDPCICard;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDFSPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDNetPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.service.TPDCIMConfig;
import com.tpd.inform.data.service.TPDVASAConfig;
import com.tpd.inform.data.service.TPDWSAPIConfig;
import com.tpd.inform.data.snmp.TPDSNMPConfig;

/**
 * The array's own data plus its children: nodes (which hold the ports), cages, system disks,
 * system fans, admin ports, licence, parameters, descriptors, service and SNMP settings,
 * encryption status and capacities per device type. Port lists by kind are computed from the
 * nodes' ports.
 */
public class TPDStorageArray extends TPDMfgObject {

    private TPDXlatType systemType;
    private TPDVersion version;
    private List<TPDVersion> compVersions;
    private String ipAddress;
    private String fcnetIpAddress;
    private String timeZone;
    private Calendar uptime;
    private long chunkSize;
    private boolean supportsSTR;
    private boolean shadowObject;
    private boolean titan;
    private Boolean wrtbackSingleNodeActive;

    private List<TPDControllerNode> nodes;
    private List<TPDDriveCage> cages;
    private List<TPDSystemDisk> disks;
    private List<TPDSystemFan> systemFans;
    private List<TPDNetPort> adminPorts;
    private List<TPDCapacity> capacities;
    private TPDLicense license;
    private TPDSystemParameters parameters;
    private TPDArrayDescriptors descriptors;
    private TPDCIMConfig cimConfig;
    private TPDWSAPIConfig wsapiConfig;
    private TPDVASAConfig vasaConfig;
    private TPDSNMPConfig snmpConfig;
    private TPDSysEncryptionStatus encryptionStatus;

    /** The array is its own array: its UID is its WWN (hex text). */
    @Override
    public String getArrayUID() {
        return getUID();
    }

    public BigInteger getWWN() {
        return getUID() == null ? null : new BigInteger(getUID(), 16);
    }

    /** Model text, e.g. "ST 8200"; its description names the model family. */
    public TPDXlatType getSystemType() {
        return systemType;
    }

    public TPDVersion getVersion() {
        return version;
    }

    /** Versions of the software components; all of them, or only those shown by default (show level 0). */
    public List<TPDVersion> getCompVersions(boolean all) {
        List<TPDVersion> result = new ArrayList<>();
        for (TPDVersion v : safe(compVersions)) {
            if (all || v.getShowLevel() == 0) {
                result.add(v);
            }
        }
        return result;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFcnetIpAddress() {
        return fcnetIpAddress;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /** Time the array was last started. */
    public Calendar getUptime() {
        return uptime;
    }

    /** Chunklet size in bytes. */
    public long getChunkSize() {
        return chunkSize;
    }

    /** True when the array reports safe-to-remove and locate states of its parts. */
    public boolean getSupportsSTR() {
        return supportsSTR;
    }

    /** True for an array only known by name (not yet connected), which has no details. */
    public boolean isShadowObject() {
        return shadowObject;
    }

    public boolean isTitan() {
        return titan;
    }

    public Boolean getWrtbackSingleNodeActive() {
        return wrtbackSingleNodeActive;
    }

    // ---- nodes

    public List<TPDControllerNode> getNodes() {
        return nodes;
    }

    public int getNodesCount() {
        return safe(nodes).size();
    }

    public TPDControllerNode getNode(String name) {
        return first(nodes, n -> Objects.equals(n.getName(), name));
    }

    public TPDControllerNode findNodeByUID(String uid) {
        return first(nodes, n -> Objects.equals(n.getUID(), uid));
    }

    /** Number of CPUs of all nodes. */
    public int getNodesCpuCount() {
        int count = 0;
        for (TPDControllerNode node : safe(nodes)) {
            count += node.getCpuCount();
        }
        return count;
    }

    /** Highest CPU speed (MHz) among the nodes. */
    public int getNodesCpuSpeed() {
        int speed = 0;
        for (TPDControllerNode node : safe(nodes)) {
            speed = Math.max(speed, node.getCpuSpeed());
        }
        return speed;
    }

    public TPDOverallState getWorstNodesState() {
        return worstOf(nodes);
    }

    /** The adapter card in the slot of a node port. */
    public TPDPCICard getPCICard(TPDPort port) {
        TPDLpid lpid = port != null ? port.getLpid() : null;
        if (lpid == null) {
            return null;
        }
        TPDControllerNode node = first(nodes, n -> n.getID() == lpid.getNode());
        return node == null ? null : first(node.getPCICards(), c -> c.getSlot() == lpid.getSlot());
    }

    // ---- system fans

    public List<TPDSystemFan> getSystemFans() {
        return systemFans;
    }

    /** Fans whose primary node is the given node. */
    public List<TPDSystemFan> getSystemFans(TPDControllerNode node) {
        return filter(systemFans, f -> node != null && f.getPrimaryNodeID() == node.getID());
    }

    public TPDSystemFan findSystemFanByUID(String uid) {
        return first(systemFans, f -> Objects.equals(f.getUID(), uid));
    }

    // ---- ports (held by the nodes)

    /** Ports of all nodes, node by node. */
    public List<TPDPort> getAllPorts() {
        List<TPDPort> ports = new ArrayList<>();
        for (TPDControllerNode node : safe(nodes)) {
            ports.addAll(safe(node.getPorts()));
        }
        return ports;
    }

    public List<TPDPort> getHostPorts() {
        return byConnection("host");
    }

    public List<TPDPort> getDiskPorts() {
        return byConnection("disk");
    }

    public List<TPDPort> getFreePorts() {
        return byConnection("free");
    }

    public List<TPDFCPort> getPeerPorts() {
        return ofClass(TPDFCPort.class, p -> connection(p, "peer"));
    }

    public List<TPDFCPort> getFCPorts() {
        return ofClass(TPDFCPort.class, p -> p.getType() == TPDPortType.FC);
    }

    public List<TPDFCPort> getRCFCPorts() {
        return ofClass(TPDFCPort.class, p -> p.getType() == TPDPortType.RCFC);
    }

    public List<TPDRCIPPort> getRCIPPorts() {
        return ofClass(TPDRCIPPort.class, p -> true);
    }

    public List<TPDISCSIPort> getISCSIPorts() {
        return ofClass(TPDISCSIPort.class, p -> true);
    }

    public List<TPDFSPort> getFSPorts() {
        return ofClass(TPDFSPort.class, p -> true);
    }

    /** Remote copy ports (RCFC and RCIP); with readyOnly only those in normal state. */
    public List<TPDPort> getRemoteCopyPorts(boolean readyOnly) {
        return filter(getAllPorts(), p -> (p.getType() == TPDPortType.RCFC || p.getType() == TPDPortType.RCIP)
                && (!readyOnly || p.getOverallState() == TPDOverallState.NORMAL));
    }

    /** The array's management (admin) network ports. */
    public List<TPDNetPort> getAdminPorts() {
        return adminPorts;
    }

    public TPDPort findPort(TPDLpid lpid) {
        return lpid == null ? null : first(getAllPorts(), p -> lpid.equals(p.getLpid()));
    }

    /** The node port a cage interface card port is cabled to. */
    public TPDPort findSystemPort(TPDCageInterfaceCardPort cagePort) {
        return cagePort == null ? null : findPort(cagePort.getNodePort());
    }

    /** The cage interface card port cabled to a node port. */
    public TPDCageInterfaceCardPort findCagePort(TPDPort port) {
        if (port == null || port.getLpid() == null) {
            return null;
        }
        for (TPDDriveCage cage : safe(cages)) {
            for (TPDCageInterfaceCard card : safe(cage.getInterfaceCards())) {
                for (TPDCageInterfaceCardPort cagePort : safe(card.getPorts())) {
                    if (port.getLpid().equals(cagePort.getNodePort())) {
                        return cagePort;
                    }
                }
            }
        }
        return null;
    }

    // ---- cages and disks

    public List<TPDDriveCage> getCages() {
        return cages;
    }

    public TPDDriveCage getCage(String name) {
        return first(cages, c -> Objects.equals(c.getName(), name));
    }

    public TPDDriveCage findCageByUID(String uid) {
        return first(cages, c -> Objects.equals(c.getUID(), uid));
    }

    public TPDOverallState getWorstCagesState() {
        return worstOf(cages);
    }

    public List<TPDSystemDisk> getDisks() {
        return disks;
    }

    /** Disks in the given cage. */
    public List<TPDSystemDisk> getDisks(TPDDriveCage cage) {
        return filter(disks, d -> cage != null && Objects.equals(d.getCageName(), cage.getName()));
    }

    /** For each cage disk (by its UID), the ID of the system disk with the same WWN; cage disks without one are left out. */
    public Map<String, Long> getDiskIDs(List<TPDCageDisk> cageDisks) {
        Map<String, Long> ids = new HashMap<>();
        for (TPDCageDisk cageDisk : safe(cageDisks)) {
            TPDSystemDisk disk = first(disks, d -> d.getWWN() != null && d.getWWN().equals(cageDisk.getWWN()));
            if (disk != null) {
                ids.put(cageDisk.getUID(), disk.getID());
            }
        }
        return ids;
    }

    public TPDSystemDisk findSystemDiskByUID(String uid) {
        return first(disks, d -> Objects.equals(d.getUID(), uid));
    }

    public TPDOverallState getWorstDisksState() {
        return worstOf(disks);
    }

    /** Worst state of the disks of one device type (ALL: every known type). */
    public TPDOverallState getWorstDisksState(TPDDevType devType) {
        return worstOf(filter(disks, d -> ofType(d, devType)));
    }

    /** Device types of the disks, in FC, NL, SSD order. */
    public List<TPDDevType> getAvailableDevTypes() {
        Set<TPDDevType> present = new LinkedHashSet<>();
        for (TPDDevType type : TPDDevType.values()) {
            if (type != TPDDevType.ALL && type != TPDDevType.UNKNOWN
                    && first(disks, d -> d.getDevType() == type) != null) {
                present.add(type);
            }
        }
        return new ArrayList<>(present);
    }

    /** {total size (bytes) of the cage's disks of that type, number of those disks}; ALL takes every known type. */
    public long[] getTotalSpace(TPDDriveCage cage, TPDDevType devType) {
        return sizeAndCount(cage, devType, TPDSystemDisk::getConsumableSize);
    }

    /** {free size (bytes) of the cage's disks of that type, number of those disks}. */
    public long[] getFreeSpace(TPDDriveCage cage, TPDDevType devType) {
        return sizeAndCount(cage, devType, TPDSystemDisk::getFreeCapacity);
    }

    // ---- state

    /** A new list with one "<part> <name>: <state>" text per node, cage or disk that is not normal. */
    public List<String> getComponentsStatesDescr() {
        List<String> descr = new ArrayList<>();
        for (TPDControllerNode node : safe(nodes)) {
            addState(descr, "Node", node.getName(), node.getOverallState());
        }
        for (TPDDriveCage cage : safe(cages)) {
            addState(descr, "Cage", cage.getName(), cage.getOverallState());
        }
        for (TPDSystemDisk disk : safe(disks)) {
            addState(descr, "Disk", disk.getName(), disk.getOverallState());
        }
        return descr;
    }

    // ---- settings

    public TPDLicense getLicense() {
        return license;
    }

    public TPDSystemParameters getParameters() {
        return parameters;
    }

    public TPDArrayDescriptors getDescriptors() {
        return descriptors;
    }

    public void setDescriptors(TPDArrayDescriptors descriptors) {
        this.descriptors = descriptors;
    }

    public TPDCIMConfig getCimConfig() {
        return cimConfig;
    }

    public TPDWSAPIConfig getWsapiConfig() {
        return wsapiConfig;
    }

    public TPDVASAConfig getVasaConfig() {
        return vasaConfig;
    }

    public TPDSNMPConfig getSnmpConfig() {
        return snmpConfig;
    }

    /** Data-at-rest encryption status; null when the array reports none. */
    public TPDSysEncryptionStatus getEncryptionStatus() {
        return encryptionStatus;
    }

    public void setEncryptionStatus(TPDSysEncryptionStatus encryptionStatus) {
        this.encryptionStatus = encryptionStatus;
    }

    /** Capacity per device type. */
    public List<TPDCapacity> getCapacities() {
        return capacities;
    }

    // ---- helpers

    private static TPDOverallState worstOf(List<? extends TPDBaseObject> list) {
        TPDOverallState worst = TPDOverallState.NORMAL;
        for (TPDBaseObject item : safe(list)) {
            worst = TPDOverallState.worst(worst, item.getOverallState());
        }
        return worst;
    }

    private long[] sizeAndCount(TPDDriveCage cage, TPDDevType devType, ToLongFunction<TPDSystemDisk> size) {
        List<TPDSystemDisk> matching = filter(getDisks(cage), d -> ofType(d, devType));
        long sum = 0;
        for (TPDSystemDisk disk : matching) {
            sum += size.applyAsLong(disk);
        }
        return new long[] { sum, matching.size() };
    }

    private static boolean ofType(TPDSystemDisk disk, TPDDevType devType) {
        if (devType == TPDDevType.ALL) {
            return disk.getDevType() != null && disk.getDevType() != TPDDevType.UNKNOWN;
        }
        return disk.getDevType() == devType;
    }

    private static void addState(List<String> descr, String part, String name, TPDOverallState state) {
        if (state != null && state != TPDOverallState.NORMAL) {
            descr.add(part + " " + name + ": " + state.toLocalizedString());
        }
    }

    private static boolean connection(TPDPort port, String kind) {
        TPDXlatType connected = port.getDeviceConnected();
        return connected != null && kind.equalsIgnoreCase(connected.getDescription());
    }

    private List<TPDPort> byConnection(String kind) {
        return filter(getAllPorts(), p -> connection(p, kind));
    }

    private <T extends TPDPort> List<T> ofClass(Class<T> type, Predicate<T> test) {
        List<T> result = new ArrayList<>();
        for (TPDPort port : getAllPorts()) {
            if (type.isInstance(port) && test.test(type.cast(port))) {
                result.add(type.cast(port));
            }
        }
        return result;
    }

    private static <T> List<T> safe(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> test) {
        List<T> result = new ArrayList<>();
        for (T item : safe(list)) {
            if (test.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private static <T> T first(List<T> list, Predicate<T> test) {
        for (T item : safe(list)) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }
}
