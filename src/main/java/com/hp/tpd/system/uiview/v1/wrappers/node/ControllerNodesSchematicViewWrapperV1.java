/*
 * Builds the schematic view of one controller node: the constructor reads the storage array and
 * the selected node once and fills fixed-size arrays of child views (node pair, power supplies,
 * adapter cards, battery, front fans, disk-port connections, node ports), and the getters return
 * those fields as they are. The array's system type picks the branch. The 8xxx and 7xxx types get
 * node-pair views, drive-cage disk ports and only the slot-2 adapter card. The Chimera/Centaur
 * family gets every PCI card, a battery, front fans and SFP-based disk ports. Node port layouts
 * come from the two static port-configuration helpers, keyed by the logical port id's slot and
 * port. When the type has no schematic or the node is null, only the plain fields are set and the
 * view arrays stay empty or null.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.TPDCollection;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.controllernode.AdapterCardViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.BatteryViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodesSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.PowerSupplyViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.SystemFanViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageInterfaceCardSfpSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSettingsViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageSchematicViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortsSchematicViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemSettingsViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDArrayType;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.env.TPDSystemFan;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDPCICard;
import com.tpd.inform.data.port.TPDFCPortSFP;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDSASPort;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The inherited apiObject is cast back to TPDStorageArray wherever array data is needed, so the
 * array passed to the constructor is the one every getter reads.
 */
public class ControllerNodesSchematicViewWrapperV1 extends DeviceGetWrapper implements ControllerNodesSchematicViewV1  {

    /**
     * Selected node; getNodeId, getIsLowerNodeSelected and getNodePairId dereference it directly.
     */
    private TPDControllerNode controllerNode;
    private URI baseUri;
    private String session;
    private CapacityUnit capacityUnit;
    /**
     * Drive cage wired to the selected node's ports; set only on 8xxx/7xxx types when a matching
     * cage is found, otherwise getCageUID returns null.
     */
    private TPDDriveCage nodeCage;

    // node pair views are filled only for tornado and eos
    private ControllerNodeViewV1[] nodeWrappers = new ControllerNodeViewV1[2];
    /**
     * Indexed by power-supply ID modulo 2, so IDs 0 and 1 fill both slots; two IDs with the same
     * parity write the same slot and the later one is kept.
     */
    private PowerSupplyViewV1[] powerSupplyList = new PowerSupplyViewV1[2];

    // this is used for both tornado, eos and chimera
    private PortsSchematicViewV1[] nodePorts = null;

    // battery and front fans are filled only for chimera
    private ControllerNodeViewV1 selectedNode;
    /**
     * Indexed by PCI slot number, so the 10 entries cover slots 0 to 9.
     */
    private AdapterCardViewV1[] adapterCards = new AdapterCardViewV1[10];
    private BatteryViewV1 battery;
    /**
     * Indexed directly by fan ID.
     */
    private SystemFanViewV1[] frontFans = new SystemFanViewV1[CHIMERA_MAX_FRONT_FANS];

    // this used for both tornado and eos and chimera
    private CageInterfaceCardSfpSchematicViewV1[] diskPorts;

    // These constants define adapter card port mappings for the EOS/Tornado Controller Node
    private static final int DP_1  = 4; // Disk Port 1
    /**
     * Indexes into the 10-entry layout from getEOSPortConfigurationForNode; all the index
     * constants used there fall in 1 to 9, so entry 0 is never filled.
     */
    private static final int DP_2  = 5; // Disk Port 2

    // These constants define adapter card port mappings for the Chimera Controller Node
    private static final int CHIMERA_NODE_PORT = 28;
    /**
     * The last two entries of the 30-entry Chimera layout; the slot*4+port-1 formula reaches 27 at
     * slot 6 port 4, leaving 28 and 29 free for slot 9's two ports.
     */
    private static final int CHIMERA_NODE_SFP_PORT = 29;
    private static final int CHIMERA_MAX_PORTS_PER_HBA = 4;

    // These constants define Array types
    public static final String TORNADO_DCN2 = "8XXX_DCN2";
    /**
     * Returned by getSchematicName to tell the client which schematic layout to draw.
     */
    public static final String EOS_DCN1 = "7XXX_DCN1";
    public static final String CHIMERA = "CHIMERA";

    /**
     * Used both as the PCI slot to filter on and as the index into adapterCards.
     */
    public static final int EOS_OPTIONAL_CARD_SLOT = 2;

    // only 3 fans on the front
    public static final int CHIMERA_MAX_FRONT_FANS = 3;

    /**
     * The plain fields are assigned first, so getters such as getNodeId and getIsLowerNodeSelected
     * work even when no schematic views are built.
     */
    public ControllerNodesSchematicViewWrapperV1(final TPDStorageArray actual, final TPDControllerNode selectedControllerNode, final URI baseUri, final String session, CapacityUnit capUnit) throws BaseException {

        super(actual);

        this.controllerNode = selectedControllerNode;
        this.session = session;
        this.baseUri = baseUri;
        this.capacityUnit = capUnit;

        // hasSchematic reads apiObject, so it depends on super(actual) having run first; it is
        // also evaluated before the null checks on the node and array.
        if (hasSchematic() && controllerNode != null && actual != null) {

            // All nodes of the array; the branch below keeps only the selected node and its
            // partner.
            List<TPDControllerNode> nodes = TPDCollection.asList(((TPDStorageArray)apiObject).getNodes(), TPDControllerNode.class);
            List<TPDDriveCage> cages = actual.getCages();

            // Built for every schematic type, unlike the node-pair views.
            selectedNode = new ControllerNodeViewWrapperV1(controllerNode, (TPDStorageArray)apiObject, baseUri, session, capacityUnit);

            // tornado and eos only has node views that are associated with node pairs
            // chimera does not have node views - we need to calculate and initialize the adapter card, battery, fan and sfp views
            if (!isChimeraOrCentaur(actual)) {
                // Keeps the selected node and its partner and places each at ID modulo 2; for
                // selected node 3 the partner is 2, so node 2 goes to index 0 and node 3 to index
                // 1.
                nodes.stream()
                    .filter(node -> node.getID() == controllerNode.getID() || node.getID() == getNodePairId())
                    .forEach(node -> {
                        ControllerNodeViewWrapperV1 wrapper = new ControllerNodeViewWrapperV1(node, (TPDStorageArray)apiObject,  baseUri, session, capacityUnit);
                        nodeWrappers[Math.toIntExact(node.getID()) % 2] = wrapper;
                    });

                // Returns -1 when no connected cage is found; that value is then compared against
                // cage IDs below.
                int cageIdx = getCageForNode((TPDStorageArray)apiObject, controllerNode);
                nodeCage = null;
                if (cages != null) {
                    nodeCage = cages.stream().filter(c -> c.getID() == cageIdx).findFirst().orElse(null);
                }
                if (nodeCage != null) {
                    // Even node IDs take entries 0 and 1 of the cage's disk-port list and odd IDs
                    // take 2 and 3; for example, node 5 gets entries 2 and 3.
                    CageInterfaceCardSfpSchematicViewV1[] allDiskPorts = CageSchematicViewWrapperV1.getCageDiskPortInformation((TPDStorageArray)apiObject, nodeCage);
                    diskPorts = new CageInterfaceCardSfpSchematicViewV1[2]; // 2 disk ports per node
                    if (Math.toIntExact(selectedNode.getNodeID() % 2L) == 0) {
                        diskPorts[0] = allDiskPorts[0];
                        diskPorts[1] = allDiskPorts[1];
                    } else {
                        diskPorts[0] = allDiskPorts[2];
                        diskPorts[1] = allDiskPorts[3];
                    }
                }
                // On these types, only the optional card in slot 2 gets a view; the other
                // adapterCards entries stay null.
                final TPDPCICard slot2Card = controllerNode.getPCICards().stream().filter(c -> c.getSlot() == EOS_OPTIONAL_CARD_SLOT).findFirst().orElse(null);
                if (slot2Card != null) {
                    adapterCards[EOS_OPTIONAL_CARD_SLOT] = new  AdapterCardViewWrapperV1(slot2Card, controllerNode.getArrayUID(),
                           controllerNode.getName(), ((TPDStorageArray)apiObject).getSystemType().toString());
                }

            } else {  // is chimera
                for (TPDPCICard card : controllerNode.getPCICards()) {
                    // Each card goes to the index of its slot; a card in slot 4 fills
                    // adapterCards[4].
                    adapterCards[Math.toIntExact(card.getSlot())] = new  AdapterCardViewWrapperV1(card, controllerNode.getArrayUID(),
                            controllerNode.getName(), ((TPDStorageArray)apiObject).getSystemType().toString());
                }
                // Only the first reported battery is shown; battery stays null when the node
                // reports none.
                final TPDBattery bat = controllerNode.getBatteries().stream().findFirst().orElse(null);
                if (bat != null) {
                    battery = new  BatteryViewWrapperV1(bat, controllerNode.getArrayUID(),
                            controllerNode.getName(), controllerNode.getID(), actual);
                }
                List<TPDSystemFan> fans = actual.getSystemFans(controllerNode);
                if (fans != null) {
                    for (TPDSystemFan fan : fans) {
                        // Fan ID is the array position, so fans 0, 1 and 2 fill the three front
                        // positions.
                        frontFans[Math.toIntExact(fan.getID())] = new SystemFanViewWrapperV1(fan, controllerNode.getArrayUID(),
                                controllerNode.getName(), actual.getSystemType().toString());
                    }
                }
                List<CageInterfaceCardSfpSchematicViewV1> dps = new ArrayList<> ();
                // Each SAS SFP on the node is matched to the cage-side SFP it connects to;
                // diskPorts follows the order of the node's ports.
                List<TPDFCPortSFP> nodeSFPs = getNodeSFPs(actual, controllerNode);
                if (nodeSFPs != null) {
                    for (TPDFCPortSFP nodeSFP : nodeSFPs) {
                        CageInterfaceCardSfpSchematicViewV1 sfpWrapper = CageSchematicViewWrapperV1.findConnectedSFPFromNodeSFP(actual, nodeSFP, null);
                        dps.add(sfpWrapper);
                    }
                    diskPorts = dps.toArray(new CageInterfaceCardSfpSchematicViewV1[0]);
                }
            }

            // Power supplies are filled for every schematic type.
            final List<TPDNodePowerSupply> powerSupplies = controllerNode.getPowerSupplies();
            for (final TPDNodePowerSupply ps : powerSupplies) {
                powerSupplyList[Math.toIntExact(ps.getID() % 2)] = new PowerSupplyViewWrapperV1(ps, this.apiObject.getArrayUID(), controllerNode.getName(), controllerNode.getID(), (TPDStorageArray)apiObject);
            }

            // needed for schematic
            setId(selectedControllerNode.getID());

            // Runs for every schematic type and writes the slot-2 adapter-card entry from the
            // node's slot-2 PCI card, replacing any entry already stored at that index.
            final TPDPCICard slot2Card = controllerNode.getPCICards().stream().filter(c -> c.getSlot() == EOS_OPTIONAL_CARD_SLOT).findFirst().orElse(null);
            if (slot2Card != null) {
                adapterCards[EOS_OPTIONAL_CARD_SLOT] = new  AdapterCardViewWrapperV1(slot2Card, controllerNode.getArrayUID(),
                       controllerNode.getName(), ((TPDStorageArray)apiObject).getSystemType().toString());
            }

            // this third group of port calculations support all system types
            if (isTornado(actual) || isEOS(actual)) {
                 // The session's accessible systems are copied into a new list, which each port
                 // wrapper then receives.
                 List<String> accessibleSystems = new ArrayList<>(SessionCommunicator.getAccessibleSystems(baseUri, session));
                 nodePorts = getEOSPortConfigurationForNode(actual, controllerNode, accessibleSystems);
            } else if (isChimeraOrCentaur(actual)) {
                 List<String> accessibleSystems = new ArrayList<>(SessionCommunicator.getAccessibleSystems(baseUri, session));
                 nodePorts = getChimeraPortConfigurationForNode(actual, controllerNode, accessibleSystems);
            }
        }
    }

    /**
     * Collects the SFPs of the array node whose ID matches the given node, keeping only SAS ports
     * that have an SFP; the type and SFP check runs before the cast, so only SAS ports are cast.
     * If nothing matches, the list is empty.
     */
    private static List<TPDFCPortSFP> getNodeSFPs(TPDStorageArray array, TPDControllerNode node) {
        List<TPDControllerNode> nodes = TPDCollection.asList(array.getNodes(), TPDControllerNode.class);
        return nodes.stream()
                .filter(n -> n.getID() == node.getID())
                .map(n -> n.getPorts())
                .flatMap(l -> l.stream())
                .filter(p -> ((p.getType() == TPDPortType.SAS) && (((TPDSASPort)p).getSFP() != null)))
                .map(TPDSASPort.class::cast)
                .map(p -> p.getSFP())
                .collect(Collectors.toList());
    }

    /**
     * Takes the first node port that array.findCagePort maps to a cage port, then finds the
     * interface card whose UID equals that port's parent UID, then the cage whose UID equals that
     * card's parent UID. Both UID matches ignore case. Returns -1 when no port maps to a cage
     * port, when the array reports no cages, or when no cage matches.
     */
    public static int getCageForNode(TPDStorageArray array, TPDControllerNode node) {
        List<TPDDriveCage> cages = array.getCages();
        List<TPDPort> nodePorts = node.getPorts();
        TPDCageInterfaceCardPort p = nodePorts.stream()
                .map(port -> array.findCagePort(port))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
        if (p != null && cages != null) {    // we found the cage port which is connected to the node.
            TPDCageInterfaceCard c = cages.stream()
                    .map(cg -> cg.getInterfaceCards())
                    .flatMap(Collection::stream)
                    .filter(ic -> ic.getUID().equalsIgnoreCase(p.getParentUID()))
                    .findFirst()
                    .orElse(null);
            TPDDriveCage dc = cages.stream()
                    .filter(cage -> cage.getUID().equalsIgnoreCase(c.getParentUID()))
                    .findFirst()
                    .orElse(null);
            if (dc != null) {
                // Cage ID is a long and is narrowed to int here.
                return (int) dc.getID();
            }
        }
        return -1;
    }

    @Override
    public long getNodeId() {
        return controllerNode.getID();
    }

    @Override
    public String getCageUID() {
        if (nodeCage != null) {
            return nodeCage.getUID();
        } else {
            return null;
        }
    }

    @Override
    public ControllerNodeViewV1[] getNodePair() {
        return nodeWrappers;
    }

    private long getNodePairId() {
        // Partner is the other node of the even/odd pair: node 4 gives 5, node 7 gives 6.
        return controllerNode.getID() % 2 == 0 ? controllerNode.getID() + 1 : controllerNode.getID() - 1;
    }

    @Override
    public PowerSupplyViewV1[] getPowerSupplies() {
        return powerSupplyList;
    }

    @Override
    public boolean hasSchematic() {
        TPDStorageArray array = (TPDStorageArray)apiObject;
        // The constructor builds views only when this is true.
        return isTornado(array) || isEOS(array) || isChimeraOrCentaur(array);
    }

    @Override
    public String getSchematicName() {
        // Stays null for system types outside the three families.
        String name = null;
        TPDStorageArray array = (TPDStorageArray)apiObject;
        if (isTornado(array)) {
            name = TORNADO_DCN2;
        } else if (isEOS(array)) {
            name = EOS_DCN1;
        } else if (isChimeraOrCentaur(array)) {
            name = CHIMERA;
        }
        return name;
    }

    public static boolean isTornado(TPDStorageArray array) {
        final String systemTypeDescription = array.getSystemType().getDescription();
        // Membership is tested on the system type's description string; the other two type checks
        // work the same way.
        return TPDArrayType.INSERV_A_8xxx.containsArrayType(systemTypeDescription);
    }

    public static boolean isEOS(TPDStorageArray array) {
        final String systemTypeDescription = array.getSystemType().getDescription();
        return TPDArrayType.INSERV_A_7xxx.containsArrayType(systemTypeDescription);
    }

    public static boolean isChimeraOrCentaur(TPDStorageArray array) {
        final String systemTypeDescription = array.getSystemType().getDescription();
        // The Chimera family matches any of three array-type groups.
        return TPDArrayType.INSERV_X_20xxx.containsArrayType(systemTypeDescription) ||
               TPDArrayType.INSERV_X_CHxxx.containsArrayType(systemTypeDescription) ||
               TPDArrayType.INSERV_X_9xxx.containsArrayType(systemTypeDescription);
    }

    @Override
    public ControllerNodeViewV1 getSelectedNode() {
        return selectedNode;
    }

    @Override
    public CageInterfaceCardSfpSchematicViewV1[] getDpPortConnections() {
        return diskPorts;
    }

    @Override
    public boolean getIsLowerNodeSelected() {
        // Even node IDs are treated as the lower node of the pair.
        return controllerNode.getID() % 2 == 0;
    }

    @Override
    public PortsSchematicViewV1[] getNodePorts() {
        return nodePorts;
    }

    private static final int RCIP = 1;
    private static final int FC_1 = 2;
    private static final int FC_2 = 3;
    private static final int HBA_PORT1 = 6;
    private static final int HBA_PORT2 = 7;
    private static final int HBA_PORT3 = 8;
    private static final int HBA_PORT4 = 9;

    // What port types will be displayed for each node port (This is based upon Node Port assignments against the Chassis)
    // the on-board ports and the ones on the optional card in slot 2
    public static PortsSchematicViewV1[] getEOSPortConfigurationForNode(TPDStorageArray array, TPDControllerNode node, List<String> accessibleSystems) {
        // Ten entries, indexed by the position constants 1 to 9.
        PortsSchematicViewV1[] nodePortConfiguration = new PortsSchematicViewV1[10];
        List<TPDPort> nodePortList = node.getPorts();

        boolean isTornado = isTornado(array);

        for (final TPDPort port : nodePortList) {
            final PortsSchematicViewWrapperV1 portWrapper = new PortsSchematicViewWrapperV1(port, array, node.getName(), accessibleSystems);
            // Each port wrapper carries the port's overall state.
            portWrapper.setState(port.getState().getOverall());
            // Slot 3 port 1 is RCIP. On-board slot 0 ports go to FC positions on 8xxx and to DP
            // positions otherwise, and slot 1 ports do the reverse. Slot 2 ports 1 to 4 fill HBA
            // positions 6 to 9, and any other slot or port is skipped.
            if (port.getLpid().getSlot() == 3 && port.getLpid().getPort() == 1) {
                nodePortConfiguration[RCIP] = portWrapper;
            } else if (port.getLpid().getSlot() == 0 && port.getLpid().getPort() == 1) {
                nodePortConfiguration[isTornado ? FC_1 : DP_1] = portWrapper;
            } else if (port.getLpid().getSlot() == 0 && port.getLpid().getPort() == 2) {
                nodePortConfiguration[isTornado ? FC_2 : DP_2] = portWrapper;
            } else if (port.getLpid().getSlot() == 1 && port.getLpid().getPort() == 1) {
                nodePortConfiguration[isTornado ? DP_1 : FC_1] = portWrapper;
            } else if (port.getLpid().getSlot() == 1 && port.getLpid().getPort() == 2) {
                nodePortConfiguration[isTornado ? DP_2 : FC_2] = portWrapper;
            } else if (port.getLpid().getSlot() == 2 && port.getLpid().getPort() == 1) {
                nodePortConfiguration[HBA_PORT1] = portWrapper;
            } else if (port.getLpid().getSlot() == 2 && port.getLpid().getPort() == 2) {
                nodePortConfiguration[HBA_PORT2] = portWrapper;
            } else if (port.getLpid().getSlot() == 2 && port.getLpid().getPort() == 3) {
                nodePortConfiguration[HBA_PORT3] = portWrapper;
            } else if (port.getLpid().getSlot() == 2 && port.getLpid().getPort() == 4) {
                nodePortConfiguration[HBA_PORT4] = portWrapper;
            }
        }
        return nodePortConfiguration;
    }

    public static PortsSchematicViewV1[] getChimeraPortConfigurationForNode(TPDStorageArray array, TPDControllerNode node, List<String> accessibleSystems) {
        // 4 ports per slot; ports 1 and 2 of slot 9 are placed in the last two entries
        PortsSchematicViewV1[] nodePortConfiguration = new PortsSchematicViewV1[30];
        List<TPDPort> nodePortList = node.getPorts();
        for (final TPDPort port : nodePortList) {
            final PortsSchematicViewWrapperV1 portWrapper = new PortsSchematicViewWrapperV1(port, array, node.getName(), accessibleSystems);
            portWrapper.setState(port.getState().getOverall());
            // Slot 9 ports 1 and 2 go to the fixed last two entries instead of the slot*4 formula.
            if (port.getLpid().getSlot() == 9 && port.getLpid().getPort() == 1) {
                nodePortConfiguration[CHIMERA_NODE_PORT] = portWrapper;
            } else if (port.getLpid().getSlot() == 9 && port.getLpid().getPort() == 2) {
                nodePortConfiguration[CHIMERA_NODE_SFP_PORT] = portWrapper;
            } else {
                // Four positions per slot, with ports counted from 1; for example, slot 2 port 3
                // gives 2*4+2 = 10.
                int portIndex = ((int)port.getLpid().getSlot() * CHIMERA_MAX_PORTS_PER_HBA) + ((int)port.getLpid().getPort() - 1);
                nodePortConfiguration[portIndex] = portWrapper;
            }
        }
        return nodePortConfiguration;
    }

    @Override
    public BatteryViewV1 getFrontBattery() {
        // Null unless the array is in the Chimera family and the node reported a battery.
        return battery;
    }

    @Override
    public SystemFanViewV1[] getFrontFans() {
        return frontFans;
    }

    @Override
    public AdapterCardViewV1[] getAdapterCards() {
        return adapterCards;
    }

    @Override
    public SystemSettingsViewV1 getSystemSettings() {
        // A new settings wrapper is built on every call rather than stored.
        return new SystemSettingsViewWrapperV1((TPDStorageArray)apiObject);
    }
}
