// Stand-in for the storage-array SDK (not available here): plain data class for a controller node and its components.
package com.tpd.inform.data.node;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDHpSaleableMfgObject;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDFan;
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;

public class TPDControllerNode extends TPDHpSaleableMfgObject {

    private boolean master;
    private boolean online;
    private boolean inCluster;
    private TPDVersion kernelVersion;
    private TPDVersion biosVersion;
    private TPDLedState systemLED;
    private TPDLedState serviceLED;
    /** Percentage of the cache that is enabled. */
    private Short cacheEnabled;
    private Calendar uptime;
    private TPDXlatType[] failedStates;
    private TPDXlatType[] degradedStates;
    private int totalPCICardSlots;

    private List<TPDControllerCPU> CPUs = new ArrayList<TPDControllerCPU>();
    private List<TPDPhysicalMemory> physicalMems = new ArrayList<TPDPhysicalMemory>();
    private List<TPDNodePowerSupply> powerSupplies = new ArrayList<TPDNodePowerSupply>();
    private List<TPDBattery> batteries = new ArrayList<TPDBattery>();
    private List<TPDInternalDrive> IDEDrives = new ArrayList<TPDInternalDrive>();
    private List<TPDPCICard> PCICards = new ArrayList<TPDPCICard>();
    private TPDMicroControllerUnit mcu;

    /** The node's ports of every kind (each entry names its class, see TPDPort). */
    private List<TPDPort> ports = new ArrayList<TPDPort>();

    public boolean isMaster() {
        return master;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isInCluster() {
        return inCluster;
    }

    public void setInCluster(boolean inCluster) {
        this.inCluster = inCluster;
    }

    public TPDVersion getKernelVersion() {
        return kernelVersion;
    }

    public TPDVersion getBiosVersion() {
        return biosVersion;
    }

    public TPDLedState getSystemLED() {
        return systemLED;
    }

    public TPDLedState getServiceLED() {
        return serviceLED;
    }

    public Short getCacheEnabled() {
        return cacheEnabled;
    }

    public Calendar getUptime() {
        return uptime;
    }

    public void setUptime(Calendar uptime) {
        this.uptime = uptime;
    }

    public TPDXlatType[] getFailedStates() {
        return failedStates;
    }

    public TPDXlatType[] getDegradedStates() {
        return degradedStates;
    }

    // ---- CPUs and memory ----

    public List<TPDControllerCPU> getCPUs() {
        return CPUs;
    }

    public TPDControllerCPU getCPU(long id) {
        return byId(CPUs, id);
    }

    public int getCpuCount() {
        return CPUs.size();
    }

    /** Speed in MHz of the node's CPUs (they are all of one kind), 0 without CPUs. */
    public int getCpuSpeed() {
        return CPUs.isEmpty() || CPUs.get(0).getSpeed() == null ? 0 : CPUs.get(0).getSpeed();
    }

    public String getCpuModel() {
        return CPUs.isEmpty() ? null : CPUs.get(0).getModel();
    }

    public List<TPDPhysicalMemory> getPhysicalMems() {
        return physicalMems;
    }

    public TPDPhysicalMemory getPhysicalMem(String slotID) {
        for (TPDPhysicalMemory mem : physicalMems) {
            if (mem.getSlotID() != null && mem.getSlotID().equals(slotID)) {
                return mem;
            }
        }
        return null;
    }

    /** Bytes of the memory modules used for the given cache. */
    public long getTotalMemory(TPDCacheType cacheType) {
        long total = 0;
        for (TPDPhysicalMemory mem : physicalMems) {
            if (mem.getCacheType() == cacheType) {
                total += mem.getSize();
            }
        }
        return total;
    }

    /** Type of the first control-cache memory module, null when there is none. */
    public String getControlMemoryType() {
        for (TPDPhysicalMemory mem : physicalMems) {
            if (mem.getCacheType() == TPDCacheType.CONTROL && mem.getType() != null) {
                return mem.getType().getDescription();
            }
        }
        return null;
    }

    // ---- power supplies, batteries, fans ----

    public List<TPDNodePowerSupply> getPowerSupplies() {
        return powerSupplies;
    }

    public TPDNodePowerSupply getPowerSupply(long id) {
        return byId(powerSupplies, id);
    }

    public TPDNodePowerSupply findPowerSupplyByUID(String uid) {
        return byUid(powerSupplies, uid);
    }

    public List<TPDBattery> getBatteries() {
        return batteries;
    }

    public TPDBattery findBatteryByUID(String uid) {
        return byUid(batteries, uid);
    }

    /** Worst state of the fans of the power supply with the given ID (NORMAL when it has none). */
    public TPDOverallState getWorstNodeFansState(long powerSupplyID) {
        TPDNodePowerSupply ps = getPowerSupply(powerSupplyID);
        return worstState(ps == null ? new ArrayList<TPDFan>() : ps.getFans());
    }

    // ---- internal drives, cards, micro controller ----

    public List<TPDInternalDrive> getIDEDrives() {
        return IDEDrives;
    }

    public TPDInternalDrive getIDEDrive(long id) {
        return byId(IDEDrives, id);
    }

    public TPDInternalDrive findInternalDriveByUID(String uid) {
        return byUid(IDEDrives, uid);
    }

    public List<TPDPCICard> getPCICards() {
        return PCICards;
    }

    public TPDPCICard getPCICard(long slot) {
        for (TPDPCICard card : PCICards) {
            if (card.getSlot() == slot) {
                return card;
            }
        }
        return null;
    }

    public int getTotalPCICardSlots() {
        return totalPCICardSlots;
    }

    public int getFreePCICardSlots() {
        return Math.max(0, totalPCICardSlots - PCICards.size());
    }

    public TPDMicroControllerUnit getMcu() {
        return mcu;
    }

    // ---- ports ----

    public List<TPDPort> getPorts() {
        return ports;
    }

    public int getPortsCount() {
        return ports.size();
    }

    public TPDPort findPortByUID(String uid) {
        return byUid(ports, uid);
    }

    public List<TPDPort> getFreePorts() {
        return portsConnectedTo("Free");
    }

    public List<TPDPort> getHostPorts() {
        return portsConnectedTo("Host");
    }

    public List<TPDPort> getDiskPorts() {
        return portsConnectedTo("Disk");
    }

    /** FC ports used for remote copy. */
    public List<TPDFCPort> getRCFCPorts() {
        List<TPDFCPort> rcfc = new ArrayList<TPDFCPort>();
        for (TPDPort port : ports) {
            if (port instanceof TPDFCPort && port.getType() == TPDPortType.RCFC) {
                rcfc.add((TPDFCPort) port);
            }
        }
        return rcfc;
    }

    public TPDOverallState getWorstPortsState() {
        return worstState(ports);
    }

    /** Worst state of the ports connected to the given kind of device (e.g. "Host", "Disk"). */
    public TPDOverallState getWorstDeviceConnectedState(String deviceType) {
        return worstState(portsConnectedTo(deviceType));
    }

    // ---- states ----

    /**
     * Descriptions of the node's failed and degraded states, followed by one line for each
     * component that is not in a normal state. A new list on every call.
     */
    public List<String> getComponentsStatesDescr() {
        List<String> descr = new ArrayList<String>();
        addDescriptions(descr, failedStates);
        addDescriptions(descr, degradedStates);
        List<TPDBaseObject> components = new ArrayList<TPDBaseObject>();
        components.addAll(powerSupplies);
        components.addAll(batteries);
        components.addAll(IDEDrives);
        components.addAll(PCICards);
        components.addAll(physicalMems);
        components.addAll(CPUs);
        for (TPDBaseObject component : components) {
            TPDOverallState state = component.getOverallState();
            if (state == TPDOverallState.FAILED || state == TPDOverallState.DEGRADED) {
                descr.add(component.getName() + ": " + state.toLocalizedString());
            }
        }
        return descr;
    }

    private static void addDescriptions(List<String> descr, TPDXlatType[] states) {
        if (states != null) {
            for (TPDXlatType state : states) {
                if (state != null && state.getDescription() != null) {
                    descr.add(state.getDescription());
                }
            }
        }
    }

    private List<TPDPort> portsConnectedTo(String deviceType) {
        List<TPDPort> found = new ArrayList<TPDPort>();
        for (TPDPort port : ports) {
            TPDXlatType connected = port.getDeviceConnected();
            if (connected != null && deviceType.equalsIgnoreCase(connected.getDescription())) {
                found.add(port);
            }
        }
        return found;
    }

    /** Worst overall state of the objects (NORMAL when there are none). */
    private static TPDOverallState worstState(List<? extends TPDBaseObject> objects) {
        TPDOverallState worst = TPDOverallState.NORMAL;
        for (TPDBaseObject object : objects) {
            worst = TPDOverallState.worst(worst, object.getOverallState());
        }
        return worst;
    }

    private static <T extends TPDBaseObject> T byId(List<T> objects, long id) {
        for (T object : objects) {
            if (object.getID() == id) {
                return object;
            }
        }
        return null;
    }

    private static <T extends TPDBaseObject> T byUid(List<T> objects, String uid) {
        for (T object : objects) {
            if (object.getUID() != null && object.getUID().equals(uid)) {
                return object;
            }
        }
        return null;
    }
}
