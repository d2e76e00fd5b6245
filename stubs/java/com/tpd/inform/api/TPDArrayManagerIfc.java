// Stand-in for the storage-array SDK (not available here): reads the loaded arrays and carries out the array operations on them.
package com.tpd.inform.api;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSysEncryptionStatus;
import com.tpd.inform.data.array.TPDSystemParameters;
import com.tpd.inform.data.array.aggregate.TPDPortDevice;
import com.tpd.inform.data.array.op.TPDLocateCage;
import com.tpd.inform.data.array.op.TPDLocateCageCoolingFan;
import com.tpd.inform.data.array.op.TPDLocateCageIfCard;
import com.tpd.inform.data.array.op.TPDLocateCageMag;
import com.tpd.inform.data.array.op.TPDLocateCagePort;
import com.tpd.inform.data.array.op.TPDLocateCagePsu;
import com.tpd.inform.data.array.op.TPDLocateSys;
import com.tpd.inform.data.array.op.TPDSetSys;
import com.tpd.inform.data.array.op.TPDSysEncryptionOp;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDDaisyChain;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDAlertState;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.op.TPDLocateNode;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.port.TPDSwitch;
import com.tpd.inform.data.port.op.TPDControlPortFC;
import com.tpd.inform.data.port.op.TPDControlPortISCSI;
import com.tpd.inform.data.port.op.TPDControlPortRCIP;
import com.tpd.inform.data.port.op.TPDPingPortISCSI;
import com.tpd.inform.data.port.op.TPDPingPortRCIP;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.provisioning.op.TPDTuneSystem;
import com.tpd.inform.data.service.TPDCIMConfig;
import com.tpd.inform.data.service.TPDVASAConfig;
import com.tpd.inform.data.service.TPDWSAPIConfig;
import com.tpd.inform.data.service.op.TPDSetCimConfig;
import com.tpd.inform.data.service.op.TPDSetWsapiConfig;
import com.tpd.inform.data.snmp.TPDSNMPConfig;
import com.tpd.inform.data.snmp.TPDSNMPMgr;

/**
 * The array manager. Queries answer from the loaded arrays; operations change them at once (a
 * locate sets the locate state and ends by itself after its timer, a rename renames, ...), so
 * the next query shows the change. Port operations are in {@link TPDPortOperations}, encryption
 * in {@link TPDEncryption}, locates in {@link TPDLocator}.
 */
public class TPDArrayManagerIfc {

    private static final String ENABLED = "Enabled";
    private static final String DISABLED = "Disabled";
    private static final Pattern NAME = Pattern.compile("[A-Za-z0-9][A-Za-z0-9._-]{0,30}");

    private final TPDApi api;
    private final AtomicLong taskIds = new AtomicLong(1000);
    private final TPDLocator locator;
    private final TPDPortOperations ports;
    private final TPDEncryption encryption;

    TPDArrayManagerIfc(TPDApi api) {
        this.api = api;
        this.locator = new TPDLocator(api);
        this.ports = new TPDPortOperations(api);
        this.encryption = new TPDEncryption(api);
    }

    /** Id for a task started on an array; the operations here finish before they return. */
    long nextTaskId() {
        return taskIds.incrementAndGet();
    }

    // ---- objects and queries

    public TPDStorageArray getArray(String uid) {
        return api.getArray(uid);
    }

    /** Any loaded object by its UID (ports, cages, nodes, ...), or null. */
    public TPDBaseObject getObject(String uid) {
        TPDBaseObject array = api.getArray(uid);
        return array != null ? array : api.findObject(uid);
    }

    public IList<TPDCapacity> getSystemCapacity(TPDStorageArray array) throws TPDException {
        return new IList<TPDCapacity>(known(array).getCapacities());
    }

    public IList<TPDSwitch> getSwitches(TPDStorageArray array) {
        return new IList<TPDSwitch>(api.extra(array, "switches", TPDSwitch.class));
    }

    public List<TPDDaisyChain> getDaisyChains(TPDStorageArray array) throws TPDException {
        return new ArrayList<TPDDaisyChain>(api.extra(known(array), "daisyChains", TPDDaisyChain.class));
    }

    public TPDVASAConfig getVASAConfig(TPDStorageArray array) throws TPDException {
        return known(array).getVasaConfig();
    }

    /** The array's clock: now, in the array's time zone. */
    public Calendar getCachedCurrentDate(String arrayUID) throws TPDException {
        TPDStorageArray array = api.getArray(arrayUID);
        if (array == null) {
            throw new TPDException("Array " + arrayUID + " is not connected");
        }
        return array.getTimeZone() == null ? Calendar.getInstance()
                : Calendar.getInstance(TimeZone.getTimeZone(array.getTimeZone()));
    }

    /**
     * Alerts about the object or any of its parts (all alerts of the array for the array); with
     * {@code newOnly} only the new, unresolved ones. An alert is about the object whose UID is its
     * parent UID.
     */
    public List<TPDAlert> getMappedAlerts(TPDBaseObject object, boolean newOnly) {
        TPDStorageArray array = object == null ? null : api.getArray(object.getArrayUID());
        if (array == null) {
            return new ArrayList<TPDAlert>();
        }
        Set<String> uids = object == array ? null : TPDObjectLinker.uidsUnder(object);
        return alerts(array, uids, newOnly);
    }

    /** Alerts about the array's disks. */
    public List<TPDAlert> getDisksAlerts(TPDStorageArray array, boolean newOnly) {
        if (array == null) {
            return new ArrayList<TPDAlert>();
        }
        Set<String> uids = new HashSet<String>();
        if (array.getDisks() != null) {
            for (Object disk : array.getDisks()) {
                uids.addAll(TPDObjectLinker.uidsUnder(disk));
            }
        }
        return alerts(array, uids, newOnly);
    }

    private List<TPDAlert> alerts(TPDStorageArray array, Set<String> uids, boolean newOnly) {
        List<TPDAlert> result = new ArrayList<TPDAlert>();
        for (TPDAlert alert : api.getEventManager().getAlerts(array)) {
            boolean mapped = uids == null || uids.contains(alert.getParentUID());
            boolean isNew = !alert.isResolved() && (alert.getState() == null || alert.getState() == TPDAlertState.NEW);
            if (mapped && (!newOnly || isNew)) {
                result.add(alert);
            }
        }
        return result;
    }

    /**
     * The devices seen on a node port, by position: a host with a path through the port, a cage
     * cabled to it, another loaded array (peer) or a port of another loaded array (remote copy),
     * found by WWN or by name (for an IP port, its address).
     */
    public Map<TPDDevicePos, TPDPortDevice> mapPortDevices(TPDPort port) {
        Map<TPDDevicePos, TPDPortDevice> devices = new HashMap<TPDDevicePos, TPDPortDevice>();
        TPDStorageArray array = port == null ? null : api.getArray(port.getArrayUID());
        if (array == null || port.getConnectedTo() == null) {
            return devices;
        }
        for (TPDDevicePos pos : port.getConnectedTo()) {
            TPDPortDevice device = TPDPortDevices.find(api, array, port, pos.getDevice());
            if (device != null) {
                devices.put(pos, device);
            }
        }
        return devices;
    }

    // ---- locate

    public void locateArray(TPDStorageArray array, TPDLocateSys op) throws TPDException {
        locator.locate(known(array), op.getTimer(), "system " + array.getName());
    }

    public void locateCage(TPDDriveCage cage, TPDLocateCage op) throws TPDException {
        locator.locate(cage(cage, op.getCageName()), op.getTimer(), "cage " + op.getCageName());
    }

    public void locateMagazine(TPDDriveCage cage, TPDLocateCageMag op) throws TPDException {
        locator.locate(TPDLocator.byID(cage(cage, op.getCageName()).getMagazines(), op.getMagazine()), op.getTimer(),
                "magazine " + op.getMagazine() + " of cage " + op.getCageName());
    }

    public void locateInterfaceCard(TPDDriveCage cage, TPDLocateCageIfCard op) throws TPDException {
        locator.locate(TPDLocator.byID(cage(cage, op.getCageName()).getInterfaceCards(), op.getCard()), op.getTimer(),
                "interface card " + op.getCard() + " of cage " + op.getCageName());
    }

    public void locateCageCoolingFan(TPDDriveCage cage, TPDLocateCageCoolingFan op) throws TPDException {
        locator.locate(TPDLocator.byID(cage(cage, op.getCageName()).getCoolingFans(), op.getFan()), op.getTimer(),
                "fan " + op.getFan() + " of cage " + op.getCageName());
    }

    public void locateCagePowerSupply(TPDDriveCage cage, TPDLocateCagePsu op) throws TPDException {
        locator.locate(TPDLocator.byID(cage(cage, op.getCageName()).getPowerSupplies(), op.getPsu()), op.getTimer(),
                "power supply " + op.getPsu() + " of cage " + op.getCageName());
    }

    public void locateCagePort(TPDDriveCage cage, TPDLocateCagePort op) throws TPDException {
        TPDCageInterfaceCardPort found = null;
        for (TPDCageInterfaceCard card : TPDLocator.safe(cage(cage, op.getCageName()).getInterfaceCards())) {
            for (TPDCageInterfaceCardPort p : TPDLocator.safe(card.getPorts())) {
                if (p.getLoopA() == op.isLoopA() && p.getLoopIndex() == op.getLoopIndex()) {
                    found = p;
                }
            }
        }
        locator.locate(found, op.getTimer(), "port " + (op.isLoopA() ? "A" : "B") + op.getLoopIndex()
                + " of cage " + op.getCageName());
        // the node port cabled to that cage port shows the same light
        TPDPort nodePort = api.getArray(cage.getArrayUID()).findPort(found.getNodePort());
        if (nodePort != null) {
            locator.locate(nodePort, op.getTimer(), "port " + nodePort.getName());
        }
    }

    public void locateNode(TPDControllerNode node, TPDLocateNode op) throws TPDException {
        locator.locate(node(node, op.getNodeID()), op.getTimer(), "node " + op.getNodeID());
    }

    public void locateNodeBattery(TPDControllerNode node, TPDLocateNodeComponent op) throws TPDException {
        locator.locate(TPDLocator.byID(node(node, op.getNodeID()).getBatteries(), op.getComponentID()), op.getTimer(),
                "battery " + op.getComponentID() + " of node " + op.getNodeID());
    }

    public void locateNodeDrive(TPDControllerNode node, TPDLocateNodeComponent op) throws TPDException {
        locator.locate(node(node, op.getNodeID()).getIDEDrive(op.getComponentID()), op.getTimer(),
                "internal drive " + op.getComponentID() + " of node " + op.getNodeID());
    }

    public void locateNodeFan(TPDControllerNode node, TPDLocateNodeComponent op) throws TPDException {
        TPDStorageArray array = known(api.getArray(node(node, op.getNodeID()).getArrayUID()));
        locator.locate(TPDLocator.byID(array.getSystemFans(node), op.getComponentID()), op.getTimer(),
                "fan " + op.getComponentID() + " of node " + op.getNodeID());
    }

    public void locateNodePciSlot(TPDControllerNode node, TPDLocateNodeComponent op) throws TPDException {
        locator.locate(node(node, op.getNodeID()).getPCICard(op.getComponentID()), op.getTimer(),
                "adapter card in slot " + op.getComponentID() + " of node " + op.getNodeID());
    }

    public void locateNodePowerSupply(TPDControllerNode node, TPDLocateNodeComponent op) throws TPDException {
        com.tpd.inform.data.env.TPDNodePowerSupply ps = node(node, op.getNodeID()).getPowerSupply(op.getComponentID());
        locator.locate(ps, op.getTimer(), "power supply " + op.getComponentID() + " of node " + op.getNodeID());
        // A node power supply that sits in a drive cage (same serial number) is that cage's power supply: one light.
        for (TPDDriveCage cage : TPDLocator.safe(api.getArray(node.getArrayUID()).getCages())) {
            for (com.tpd.inform.data.env.TPDCagePowerSupply cps : TPDLocator.safe(cage.getPowerSupplies())) {
                if (ps.getSerialNumber() != null && ps.getSerialNumber().equals(cps.getSerialNumber())) {
                    locator.locate(cps, op.getTimer(), "power supply " + cps.getID() + " of cage " + cage.getName());
                }
            }
        }
    }

    // ---- system settings

    public void setArrayName(TPDStorageArray array, String name) throws TPDException {
        known(array);
        checkName(name);
        synchronized (api) {
            array.setName(name);
        }
    }

    /** Applies every setting the request gives (null or -1 leaves a setting as it is). */
    public void modify(TPDStorageArray array, TPDSetSys set) throws TPDException {
        known(array);
        TPDSystemParameters params = array.getParameters();
        if (params == null) {
            throw new TPDException("Array " + array.getName() + " reports no system parameters");
        }
        // Check everything first so that a bad value changes nothing.
        if (set.getNewName() != null) {
            checkName(set.getNewName());
        }
        checkAtLeast("rawSpaceAlertFC", set.getRawSpaceAlertFC(), 0);
        checkAtLeast("rawSpaceAlertNL", set.getRawSpaceAlertNL(), 0);
        checkAtLeast("rawSpaceAlertSSD", set.getRawSpaceAlertSSD(), 0);
        checkAtLeast("allowWrtbackSingleNode", set.getAllowWrtbackSingleNode(), 0);
        checkAtLeast("allowWrtbackUpgrade", set.getAllowWrtbackUpgrade(), 0);
        long retention = set.getMaxVolumeRetention();
        if (retention != -1 && (retention < TPDConstant.MIN_VV_RETENTION_SECONDS.getValue(array.getUID()).longValue()
                || retention > TPDConstant.MAX_VV_RETENTION_SECONDS.getValue(array.getUID()).longValue())) {
            throw new TPDException("Volume retention of " + retention + " seconds is out of range");
        }
        Float limit = ratio("overprovRatioLimit", set.getOverprovRatioLimit());
        float minLimit = TPDConstant.MIN_OVERPROV_RATIO_LIMIT.getValue(array.getUID()).floatValue();
        if (limit != null && limit != 0 && limit < minLimit) {
            throw new TPDException("The over-provisioning ratio limit must be 0 (none) or at least " + minLimit);
        }
        Float warning = ratio("overprovRatioWarning", set.getOverprovRatioWarning());
        synchronized (api) {
            if (set.getNewName() != null) {
                array.setName(set.getNewName());
            }
            if (set.getDescriptors() != null) {
                array.setDescriptors(set.getDescriptors());
            }
            if (set.getRawSpaceAlertFC() != -1) {
                params.setRawSpaceAlertFC(set.getRawSpaceAlertFC());
            }
            if (set.getRawSpaceAlertNL() != -1) {
                params.setRawSpaceAlertNL(set.getRawSpaceAlertNL());
            }
            if (set.getRawSpaceAlertSSD() != -1) {
                params.setRawSpaceAlertSSD(set.getRawSpaceAlertSSD());
            }
            if (retention != -1) {
                params.setMaxVolumeRetention(retention);
            }
            if (limit != null) {
                params.setOverprovRatioLimit(limit);
            }
            if (warning != null) {
                params.setOverprovRatioWarning(warning);
            }
            if (set.isHostDIF() != null) {
                params.setHostDIF(set.isHostDIF());
            }
            if (set.getHostDIFTemplate() != null) {
                params.setHostDIFTemplate(set.getHostDIFTemplate());
            }
            if (set.getAllowWrtbackSingleNode() != -1) {
                params.setAllowWrtbackSingleNode(set.getAllowWrtbackSingleNode());
            }
            if (set.getAllowWrtbackUpgrade() != -1) {
                params.setAllowWrtbackUpgrade(set.getAllowWrtbackUpgrade());
            }
        }
    }

    public void setCageLocation(TPDDriveCage cage, String location) throws TPDException {
        cage(cage, cage == null ? null : cage.getName());
        long max = TPDConstant.MAX_OBJDESC_LEN.getValue(cage.getArrayUID()).longValue();
        if (location != null && location.length() > max) {
            throw new TPDException("A cage location has at most " + max + " characters");
        }
        synchronized (api) {
            cage.setLocation(location == null || location.isEmpty() ? null : location);
        }
    }

    /** Starts rebalancing the array (a dry run only analyses); returns the task id. The data held here does not change. */
    public long tuneSystem(TPDStorageArray array, TPDTuneSystem tune) throws TPDException {
        known(array);
        return nextTaskId();
    }

    /** Recalculates the snapshot space of the array's volumes; returns the task id. */
    public long refreshSnapspace(TPDStorageArray array) throws TPDException {
        known(array);
        synchronized (api) {
            Calendar now = Calendar.getInstance();
            for (TPDVolume volume : api.getProvisioningManager().getVolumes(array)) {
                volume.setSpaceCalcTime(now);
            }
        }
        return nextTaskId();
    }

    /** License keys are checked by the array's vendor: no key can be accepted here. */
    public void setLicense(TPDStorageArray array, String licenseKey) throws TPDException {
        known(array);
        throw new TPDException("The license key is not valid for array " + array.getName());
    }

    public void resetBatteryLog(TPDControllerNode node) throws TPDException {
        node(node, node == null ? -1 : node.getID());
        synchronized (api) {
            for (TPDBattery battery : TPDLocator.safe(node.getBatteries())) {
                if (battery.getLogs() != null) {
                    battery.getLogs().clear();
                }
            }
        }
    }

    // ---- services

    public void startVasa(TPDStorageArray array) throws TPDException {
        vasa(array).setServiceStatus(ENABLED);
    }

    public void stopVasa(TPDStorageArray array) throws TPDException {
        vasa(array).setServiceStatus(DISABLED);
    }

    public void startCim(TPDStorageArray array) throws TPDException {
        cim(array).setServiceState(ENABLED);
    }

    public void stopCim(TPDStorageArray array) throws TPDException {
        cim(array).setServiceState(DISABLED);
    }

    public void startWsapi(TPDStorageArray array) throws TPDException {
        wsapi(array).setServiceState(ENABLED);
    }

    public void stopWsapi(TPDStorageArray array) throws TPDException {
        wsapi(array).setServiceState(DISABLED);
    }

    /** Session timeout in minutes, 1 to 1440 (a day). */
    public void setWsapi(TPDStorageArray array, TPDSetWsapiConfig set) throws TPDException {
        TPDWSAPIConfig config = wsapi(array);
        Integer timeout = set.getSessionTimeout();
        if (timeout != null && (timeout < 1 || timeout > 1440)) {
            throw new TPDException("The session timeout must be 1 to 1440 minutes");
        }
        synchronized (api) {
            if (set.getHttpState() != null) {
                config.setHttpState(state(set.getHttpState()));
            }
            if (set.getHttpsState() != null) {
                config.setHttpsState(state(set.getHttpsState()));
            }
            if (timeout != null) {
                config.setSessionTimeout(timeout);
            }
        }
    }

    public void setCim(TPDStorageArray array, TPDSetCimConfig set) throws TPDException {
        TPDCIMConfig config = cim(array);
        synchronized (api) {
            if (set.getHttpState() != null) {
                config.setHttpState(state(set.getHttpState()));
            }
            if (set.getHttpsState() != null) {
                config.setHttpsState(state(set.getHttpsState()));
            }
            if (set.getSlpState() != null) {
                config.setSlpState(state(set.getSlpState()));
            }
            if (set.getPolicy() != null) {
                config.setCimPolicy(set.getPolicy());
            }
        }
    }

    // ---- SNMP managers (a manager is the pair IP address and port)

    public void addSNMPMgr(TPDStorageArray array, TPDSNMPMgr mgr) throws TPDException {
        List<TPDSNMPMgr> managers = snmpManagers(array);
        if (mgr == null || mgr.getIpAddress() == null || mgr.getIpAddress().isEmpty()) {
            throw new TPDException("An SNMP manager needs an IP address");
        }
        synchronized (api) {
            if (findSNMPMgr(managers, mgr) != null) {
                throw new TPDException("SNMP manager " + mgr.getIpAddress() + " already exists");
            }
            managers.add(mgr);
        }
    }

    public void removeSNMPMgr(TPDStorageArray array, TPDSNMPMgr mgr) throws TPDException {
        List<TPDSNMPMgr> managers = snmpManagers(array);
        synchronized (api) {
            TPDSNMPMgr found = findSNMPMgr(managers, mgr);
            if (found == null) {
                throw new TPDException("SNMP manager " + (mgr == null ? null : mgr.getIpAddress()) + " does not exist");
            }
            managers.remove(found);
        }
    }

    public void setSNMPMgr(TPDStorageArray array, TPDSNMPMgr mgr) throws TPDException {
        List<TPDSNMPMgr> managers = snmpManagers(array);
        synchronized (api) {
            TPDSNMPMgr found = findSNMPMgr(managers, mgr);
            if (found == null) {
                throw new TPDException("SNMP manager " + (mgr == null ? null : mgr.getIpAddress()) + " does not exist");
            }
            found.setVersion(mgr.getVersion());
            found.setUserName(mgr.getUserName());
        }
    }

    private List<TPDSNMPMgr> snmpManagers(TPDStorageArray array) throws TPDException {
        TPDSNMPConfig config = known(array).getSnmpConfig();
        if (config == null) {
            throw new TPDException("SNMP is not available on array " + array.getName());
        }
        synchronized (api) {
            if (config.getManagers() == null) {
                config.setManagers(new ArrayList<TPDSNMPMgr>());
            }
            return config.getManagers();
        }
    }

    private static TPDSNMPMgr findSNMPMgr(List<TPDSNMPMgr> managers, TPDSNMPMgr mgr) {
        for (TPDSNMPMgr m : managers) {
            if (mgr != null && Objects.equals(m.getIpAddress(), mgr.getIpAddress())
                    && Objects.equals(m.getPort(), mgr.getPort())) {
                return m;
            }
        }
        return null;
    }

    // ---- encryption

    public TPDSysEncryptionStatus getCachedEncryptionStatus(String arrayUID) throws NoSuchFieldException {
        return encryption.status(arrayUID);
    }

    public TPDSysEncryptionStatus getCachedEncryptionStatusWait(String arrayUID) throws NoSuchFieldException {
        return encryption.status(arrayUID);
    }

    /** The status is kept on the array object itself, so it is always current: nothing to refresh. */
    public void updateCachedEncryptionStatus(String arrayUID) {
    }

    /** The key manager check is made when asked for, so there is nothing to refresh. */
    public void updateCachedCheckEkmMessage(TPDStorageArray array) {
    }

    public String getCachedCheckEkmMessageWait(TPDStorageArray array) throws TPDException, NoSuchFieldException {
        return encryption.checkEkm(known(array));
    }

    public void setEKMConfig(TPDStorageArray array, TPDSysEncryptionStatus settings) throws TPDException {
        encryption.setEkm(known(array), settings);
    }

    public String controlEncryption(TPDStorageArray array, TPDSysEncryptionOp op) throws TPDException {
        return encryption.control(known(array), op);
    }

    // ---- ports

    public void labelPort(TPDPort port, String label) throws TPDException {
        ports.label(port, label);
    }

    public TPDPort setPortOffline(TPDPort port) throws TPDException {
        return ports.setOffline(port);
    }

    public void resetPort(TPDPort port, boolean reloadFirmware) throws TPDException {
        ports.reset(port);
    }

    public void initializePort(TPDFCPort port) throws TPDException {
        ports.reset(port);
    }

    public void setPortState(TPDRCIPPort port, boolean enable) throws TPDException {
        ports.setState(port, enable);
    }

    /** Issues a loop initialization on an FC port, to all devices of the loop when {@code device} is null. */
    public void loopInitPrimitive(TPDFCPort port, TPDDevicePos device) throws TPDException {
        ports.checkOnline(port);
    }

    /** Makes the FC name server re-read the hosts logged in on a host port. */
    public void nameServerSync(TPDFCPort port) throws TPDException {
        ports.checkOnline(port);
        if (!port.isHostConnected()) {
            throw new TPDException("Port " + port.getLpid() + " is not a host port");
        }
    }

    public void clearPort(TPDISCSIPort port, String vlanId) throws TPDException {
        ports.clear(port, vlanId);
    }

    public void clearPort(TPDFCPort port) throws TPDException {
        ports.clear(port);
    }

    public void clearPort(TPDRCIPPort port) throws TPDException {
        ports.clear(port);
    }

    public void configurePort(TPDISCSIPort port, TPDControlPortFC config) throws TPDException {
        ports.configure(port, config);
    }

    public void configurePort(TPDRCIPPort port, TPDControlPortRCIP config) throws TPDException {
        ports.configure(port, config);
    }

    public void configurePortAndWait(TPDFCPort port, TPDControlPortFC config) throws TPDException {
        ports.configure(port, config);
    }

    public void configurePortAndWait(TPDFCPort port, TPDControlPortISCSI config) throws TPDException {
        ports.configure(port, config);
    }

    public void configurePortAndWait(TPDISCSIPort port, TPDControlPortISCSI config) throws TPDException {
        ports.configure(port, config);
    }

    /** Warnings about what the FC configuration change does to the port's current connections. */
    public List<String> configurePortWarnings(TPDFCPort port, TPDControlPortFC config) {
        return ports.configureWarnings(port, config);
    }

    /** Warnings about what taking the port offline cuts off. */
    public List<String> setPortOfflineWarnings(TPDPort port) {
        return ports.offlineWarnings(port);
    }

    public String ping(TPDISCSIPort port, TPDPingPortISCSI ping) throws TPDException {
        return ports.ping(port, ping);
    }

    public String ping(TPDRCIPPort port, TPDPingPortRCIP ping) throws TPDException {
        return ports.ping(port, ping);
    }

    // ---- checks

    private TPDStorageArray known(TPDStorageArray array) throws TPDException {
        if (array == null || api.getArray(array.getUID()) != array) {
            throw new TPDException("Array " + (array == null ? null : array.getName()) + " is not connected");
        }
        return array;
    }

    private TPDDriveCage cage(TPDDriveCage cage, String name) throws TPDException {
        TPDStorageArray array = cage == null ? null : api.getArray(cage.getArrayUID());
        if (array == null || name == null || array.getCage(name) != cage) {
            throw new TPDException("Cage " + name + " does not exist");
        }
        return cage;
    }

    private TPDControllerNode node(TPDControllerNode node, long nodeID) throws TPDException {
        TPDStorageArray array = node == null ? null : api.getArray(node.getArrayUID());
        if (array == null || node.getID() != nodeID || array.findNodeByUID(node.getUID()) != node) {
            throw new TPDException("Node " + nodeID + " does not exist");
        }
        return node;
    }

    private static void checkName(String name) throws TPDException {
        if (name == null || !NAME.matcher(name).matches()) {
            throw new TPDException("Invalid name '" + name + "': 1 to 31 letters, digits, '.', '_' or '-'");
        }
    }

    private static void checkAtLeast(String what, long value, long min) throws TPDException {
        if (value != -1 && value < min) {
            throw new TPDException("Invalid " + what + ": " + value);
        }
    }

    /** A ratio given as text: null when not given, 0 for an empty text (no ratio). */
    private static Float ratio(String what, String text) throws TPDException {
        if (text == null) {
            return null;
        }
        try {
            float value = text.trim().isEmpty() ? 0f : Float.parseFloat(text.trim());
            if (value < 0) {
                throw new NumberFormatException();
            }
            return value;
        } catch (NumberFormatException e) {
            throw new TPDException("Invalid " + what + ": " + text);
        }
    }

    private static String state(boolean enabled) {
        return enabled ? ENABLED : DISABLED;
    }

    private TPDVASAConfig vasa(TPDStorageArray array) throws TPDException {
        TPDVASAConfig config = known(array).getVasaConfig();
        if (config == null) {
            throw new TPDException("The VASA service is not available on array " + array.getName());
        }
        return config;
    }

    private TPDCIMConfig cim(TPDStorageArray array) throws TPDException {
        TPDCIMConfig config = known(array).getCimConfig();
        if (config == null) {
            throw new TPDException("The CIM service is not available on array " + array.getName());
        }
        return config;
    }

    private TPDWSAPIConfig wsapi(TPDStorageArray array) throws TPDException {
        TPDWSAPIConfig config = known(array).getWsapiConfig();
        if (config == null) {
            throw new TPDException("The WSAPI service is not available on array " + array.getName());
        }
        return config;
    }
}
