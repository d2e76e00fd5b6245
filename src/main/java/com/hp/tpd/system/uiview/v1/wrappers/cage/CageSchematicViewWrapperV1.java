/*
 * Builds a read-only schematic view of one drive cage in a storage array. All gathering happens in
 * the constructor, and the getters then hand back the stored arrays. The constructor first checks
 * the array family. For a cage that holds controller nodes, it collects up to two nodes with their
 * power supplies, ports and optional slot-2 adapter cards; for a plain drive cage, it collects
 * cage power supplies, interface cards and fans. Whenever array and cage are non-null, it then
 * resolves the cage's four disk-port SFP links and places the supplied disks and magazines by
 * magazine number, matching SFP links by serial number between cage SFPs and node SAS port SFPs.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.TPDCollection;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.controllernode.AdapterCardViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.PowerSupplyViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageCoolingFanViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageInterfaceCardSfpSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageInterfaceCardViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageMagazineViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageOverviewViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CagePowerSupplyViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSettingsViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.AdapterCardViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodeViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodesSchematicViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.PowerSupplyViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemSettingsViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPortSFP;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.env.TPDCageCoolingFan;
import com.tpd.inform.data.env.TPDCagePowerSupply;
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDPCICard;
import com.tpd.inform.data.port.TPDFCPortSFP;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDSASPort;
import com.tpd.inform.util.TPDI18N;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Returns the schematic view for a drive cage
 */
public class CageSchematicViewWrapperV1 extends DeviceGetWrapper implements
        CageSchematicViewV1 {

    /**
     * The cage being shown; getCageType dereferences it, while getCageUID tolerates null.
     */
    private TPDDriveCage driveCage;
    private CageViewV1 cageView;
    private URI baseUri;
    private String session;
    private CapacityUnit capacityUnit;

    /**
     * Indexed by node ID modulo 2, so node 0 lands in slot 0 and node 1 in slot 1; left null
     * unless the cage is a node cage.
     */
    private ControllerNodeViewV1[] nodeWrappers;
    /**
     * Indexed directly by interface card ID; only allocated for plain drive cages.
     */
    private CageInterfaceCardViewV1[] interfaceCardWrappers;
    private PowerSupplyViewV1[] powerSupplyList;
    private CagePowerSupplyViewV1 [] cagePowerSupplyList;
    private CageCoolingFanViewV1[] fans;
    /**
     * Twenty entries split into two blocks of ten, one per node slot: an even-ID node fills 0..9
     * and an odd-ID node fills 10..19.
     */
    private PortsSchematicViewV1[] nodePorts;
    /**
     * Sized to the cage's magazine slot count and indexed by the magazine number parsed from each
     * disk position.
     */
    private PhysicalDiskViewV1[] physicalDisks;
    private CageMagazineViewV1[] magazines;
    /**
     * Four disk-port links in the slot order set by getCageDiskPortInformation.
     */
    private CageInterfaceCardSfpSchematicViewV1[] cageSfps;
    /**
     * Allocated up front, unlike the other arrays, so getAdapterCards returns a 20-slot array even
     * when nothing is filled. It uses the same ten-per-node blocks as nodePorts, with the optional
     * card at offset 2 (slots 2 and 12).
     */
    private AdapterCardViewV1[] adapterCards = new AdapterCardViewV1[20];
    /**
     * Parallel to nodeWrappers, in the same modulo-2 slots, so later steps can reach the raw node
     * objects.
     */
    private TPDControllerNode[] tpdControllerNodes;
    private static final Logger logger = Logger.getLogger(CageSchematicViewWrapperV1.class);

    /**
     * Schematic names returned by getSchematicName for each cage type.
     */
    public static final String TORNADO_DCN2 = "8XXX_DCN2";
    public static final String EOS_DCN1 = "7XXX_DCN1";
    public static final String TORNADO_DCS7 = "8XXX_DCS7";
    public static final String TORNADO_DCS8 = "8XXX_DCS8";
    public static final String CHIMERA_SFF = "20XXX_SFF";
    public static final String CHIMERA_LFF = "20XXX_LFF";
    public static final String CENTAUR_SFF = "20XXX_SFF";
    public static final String CENTAUR_LFF = "20XXX_LFF";
    public static final String EOS_DCS1 = "7XXX_DCS1";
    public static final String EOS_DCS2 = "7XXX_DCS2";
    /**
     * Substrings searched for in node SFP names to pick a node's second disk port, on Tornado and
     * EOS arrays respectively.
     */
    public static final String NODE_DP2_NAME_8xxx = ":1:2";
    public static final String NODE_DP2_NAME_7XXX = ":0:2";
    /**
     * PCI slot number checked for the EOS optional adapter card, also used as the offset inside a
     * node's adapterCards block.
     */
    public static final int EOS_OPTIONAL_CARD_SLOT = 2;

    /**
     * Constructor for CageSchematicViewWrapperV1.
     * 
     * @param actual the TPD object the view represents.
     * @param selectedCage the drive cage object.
     * @param baseUrl the base uri of the server.
     * @param session the session id.
     * @param capUnit the capacity unit to use.
     * @param pds list of physical disk objects.
     * @param mags list of magazine objects.
     * @param cage the cage view object.
     * @throws BaseException if a model error occurs.
     */
    public CageSchematicViewWrapperV1(TPDStorageArray actual, TPDDriveCage selectedCage,
                                      URI baseUrl, String session,
                                      CapacityUnit capUnit,
                                      List<PhysicalDiskViewV1> pds,
                                      List<CageMagazineViewV1> mags,
                                      CageViewV1 cage)
            throws BaseException {
        // super stores actual as apiObject, which hasSchematic and the later casts read, so it has
        // to run first.
        super(actual);
        this.driveCage = selectedCage;
        this.session = session;
        this.baseUri = baseUrl;
        this.capacityUnit = capUnit;
        this.cageView = cage;
        List<ControllerNodeViewWrapperV1> nodeWrapperList = new ArrayList<ControllerNodeViewWrapperV1>(
                2);

        // When the array is not Tornado, EOS or Chimera/Centaur, nothing beyond the basic fields
        // is built and most getters return null.
        if (hasSchematic()) {
            if (selectedCage != null && actual != null) {
                setId(this.driveCage.getID());
                // Get Nodes and Ports attached to this cage.
                if (isSupportedNodeCage(actual, selectedCage)) {
                    // Node cages carry no cage-level supplies, fans or interface cards, so those
                    // stay null and the node-side arrays are allocated instead.
                    this.cagePowerSupplyList = null;
                    this.fans = null;
                    this.interfaceCardWrappers = null;
                    this.tpdControllerNodes = new TPDControllerNode[2];
                    this.powerSupplyList = new PowerSupplyViewV1[2];
                    this.nodePorts = new PortsSchematicViewV1[20];
                    this.nodeWrappers = new ControllerNodeViewV1[2];
                    // Flattens every port of every interface card in this cage, then maps each to
                    // its matching system port; ports with no match are dropped, and the set
                    // removes duplicates.
                    List<TPDCageInterfaceCardPort> ports = driveCage.getInterfaceCards().stream()
                            .map(ic -> ic.getPorts()).flatMap(Collection::stream)
                            .collect(Collectors.toList());
                    Set<TPDPort> portsFound = ports.stream()
                            .map(p -> actual.findSystemPort(p)).filter(Objects::nonNull).collect(Collectors.toSet());
                    List<TPDControllerNode> nodes = TPDCollection.asList(((TPDStorageArray) apiObject).getNodes(),
                                                                         TPDControllerNode.class);

                    // A node belongs to this cage when at least one mapped port reports that
                    // node's ID in its lpid; nodes with no such port are skipped, leaving their
                    // slot null.
                    for (TPDControllerNode node : nodes) {
                            TPDPort portOnNode = portsFound.stream().filter(p -> p.getLpid().getNode() == node.getID()).findFirst().orElse(null);
                            if (portOnNode != null) {
                                ControllerNodeViewWrapperV1 wrapper = new ControllerNodeViewWrapperV1(
                                        node, (TPDStorageArray) apiObject, baseUrl, this.session, this.capacityUnit);
                                nodeWrappers[Math.toIntExact(node.getID()) % 2] = wrapper;
                                tpdControllerNodes[Math.toIntExact(node.getID()) % 2] = node;
                            }
                    }

                    // Only continues when at least one node was attached; otherwise power supplies
                    // and ports stay as all-null arrays.
                    if (tpdControllerNodes[0] != null || tpdControllerNodes[1] != null)
                    {
                        // Get powersupplies(2)
                        TPDControllerNode firstNode = tpdControllerNodes[0] != null ? tpdControllerNodes[0] : tpdControllerNodes[1];
                        List<TPDNodePowerSupply> powerSupplies = firstNode.getPowerSupplies();
                        for (TPDNodePowerSupply ps : powerSupplies) {
                          powerSupplyList[Math.toIntExact(ps.getID() % 2)] = new PowerSupplyViewWrapperV1(ps, apiObject.getArrayUID(), "", -1, (TPDStorageArray) apiObject);
                        }
                        // Get Ports
                        int index = 0;
                        for (TPDControllerNode controllerNode : tpdControllerNodes) {
                            if (controllerNode != null) {
                                // Block start for this node: 0 for an even ID, 10 for an odd one.
                                index = 10 * (Math.toIntExact(controllerNode.getID()) % 2);
                                // The accessible system list is fetched again for each node before
                                // asking for that node's port layout.
                                List<String> accessibleSystems = new ArrayList<String>(SessionCommunicator.getAccessibleSystems(baseUrl, this.session));
                                PortsSchematicViewV1[] controllerNodePorts = ControllerNodesSchematicViewWrapperV1.getEOSPortConfigurationForNode(actual, controllerNode, accessibleSystems);
                                // Copies the first ten port entries into this node's block; the
                                // returned array is expected to hold at least ten.
                                for (int portIndex = 0; portIndex < 10; portIndex++)
                                    nodePorts[index + portIndex] = controllerNodePorts[portIndex];

                                //Get EOS Optional card
                                TPDPCICard slot2Card = controllerNode.getPCICards().stream()
                                        .filter(c -> c.getSlot() == EOS_OPTIONAL_CARD_SLOT).findFirst().orElse(null);
                                if (slot2Card != null)
                                    adapterCards[index + EOS_OPTIONAL_CARD_SLOT] = new AdapterCardViewWrapperV1(slot2Card, controllerNode.getArrayUID(), controllerNode.getName(), ((TPDStorageArray) apiObject).getSystemType().toString());
                            }
                        }
                    }
                }
                else if (isSupportedCage(actual, selectedCage)) {
                    this.interfaceCardWrappers = new CageInterfaceCardViewV1[2];
                    this.cagePowerSupplyList = new CagePowerSupplyViewV1[2];
                    this.fans = new CageCoolingFanViewV1[2];
                    // Get Power Supplies
                    List<TPDCagePowerSupply> powerSupplies = driveCage.getPowerSupplies();
                    for (TPDCagePowerSupply ps : powerSupplies) {
                      // Supplies are placed by ID modulo 2, so IDs 0 and 1 each get their own
                      // slot.
                      cagePowerSupplyList[Math.toIntExact(ps.getID() % 2)] = new CagePowerSupplyViewWrapperV1(ps, actual);
                    }
                    // Get InterfaceCards
                    List<TPDCageInterfaceCard> ifCards = driveCage.getInterfaceCards();
                    for (TPDCageInterfaceCard card : ifCards) {
                        CageInterfaceCardViewWrapperV1 wrapper = new CageInterfaceCardViewWrapperV1(card);
                        wrapper.setCage(this.driveCage);
                        // Interface cards are placed by their raw ID, so this expects IDs 0 and 1
                        // for the two-slot array.
                        interfaceCardWrappers[Math.toIntExact(card.getID())] = wrapper;
                    }

                    // Get Cooling Fans
                    List<TPDCageCoolingFan> cageFanList = driveCage.getCoolingFans();
                    for (TPDCageCoolingFan fan : cageFanList) {
                        // setCage links each fan wrapper back to this cage; fans are then slotted
                        // by ID modulo 2.
                        CageCoolingFanViewWrapperV1 cfw = new CageCoolingFanViewWrapperV1(fan);
                        cfw.setCage(this.driveCage);
                        fans[Math.toIntExact(fan.getID() % 2)] = cfw;
                    }
                }
                // Get Physical Disk attached to this cage
                this.cageSfps = getCageDiskPortInformation(actual, this.driveCage);
                this.physicalDisks = new PhysicalDiskViewV1[this.driveCage
                        .getTotalMagazineSlots()];
                for (PhysicalDiskViewV1 pd : pds) {
                    if (pd.getPosition() != null) {
                        // Position strings are colon-separated cage:magazine:diskslot, and only
                        // the magazine part is used; e.g. "2:5:0" puts the disk at index 5. Disks
                        // with a null position are skipped, while a position with fewer than two
                        // parts or a non-numeric magazine would throw.
                        String[] positionParts = pd.getPosition().split(":");
                        // cage:magazine:diskslot
                        int magIndex = Integer.parseInt(positionParts[1]);
                        // Magazine numbers at or beyond the slot count are logged and dropped
                        // rather than written out of range.
                        if (magIndex < this.driveCage.getTotalMagazineSlots()) {
                            // If two disks report the same magazine, the later one in pds replaces
                            // the earlier.
                            this.physicalDisks[magIndex] = pd;
                        } else {
                            logger
                                    .error("PD: "
                                            + pd.getPosition()
                                            + " exceeds cage size: "
                                            + this.driveCage
                                                    .getTotalMagazineSlots());
                        }
                    }
                }

                // Get Magazines attached to this cage
                this.magazines = new CageMagazineViewV1[this.driveCage
                        .getTotalMagazineSlots()];
                for (CageMagazineViewV1 mag : mags) {
                    // Unlike disks, magazine positions are not null-checked, so every magazine
                    // must carry a position; e.g. "2:3" goes to index 3.
                    String[] positionParts = mag.getPosition().split(":");
                    // cage:magazine
                    int magIndex = Integer.parseInt(positionParts[1]);
                    if (magIndex < this.driveCage.getTotalMagazineSlots()) {
                        this.magazines[magIndex] = mag;
                    } else {
                        logger.error("Magazine: " + mag.getPosition()
                                + " exceeds cage size: "
                                + this.driveCage.getTotalMagazineSlots());
                    }
                }
            }
        }
    }

    /**
     * A node cage means DCN2 on a Tornado array or DCN1 on an EOS array; Chimera/Centaur arrays
     * have no node cage here. Static because getCageDiskPortInformation also uses it.
     */
    private static boolean isSupportedNodeCage(TPDStorageArray actual, TPDDriveCage selectedCage) {
        return (ControllerNodesSchematicViewWrapperV1.isTornado(actual) && selectedCage.getType() == TPDCageType.DCN2)
                || (ControllerNodesSchematicViewWrapperV1.isEOS(actual) && selectedCage.getType() == TPDCageType.DCN1);
    }

    /**
     * True when the cage type is one of the drive-cage types listed for the array's family.
     */
    private boolean isSupportedCage(TPDStorageArray actual, TPDDriveCage selectedCage) {
        return (ControllerNodesSchematicViewWrapperV1.isTornado(actual) && isSupportedTornadoCage(selectedCage)) ||
               (ControllerNodesSchematicViewWrapperV1.isEOS(actual) && isSupportedEOSCage(selectedCage)) ||
               (ControllerNodesSchematicViewWrapperV1.isChimeraOrCentaur(actual) && isSupportedChimeraCage(selectedCage));
    }

    /**
     * Finds the disk port connections of the given cage in the provided TPDStorageArray
     *
     * @param array the storage array.
     * @param cage the drive cage.
     * @return the four disk port connections of the cage.
     */
    public static CageInterfaceCardSfpSchematicViewV1[] getCageDiskPortInformation(TPDStorageArray array, TPDDriveCage cage)
    {
        // Slots stay null when no link is resolved for them.
        CageInterfaceCardSfpSchematicViewV1[] diskPorts = new CageInterfaceCardSfpSchematicViewV1[4];
        List<TPDCageInterfaceCardPortSFP> tpdSfps = TPDCollection.asList(cage.getSFPs(), TPDCageInterfaceCardPortSFP.class);
        List<TPDFCPortSFP> nodeSFPs = getNodeSFPs(array);
        List<TPDDriveCage> cages = TPDCollection.asList(array.getCages(), TPDDriveCage.class);
        // Every SFP of every cage, this one included; findConnectedSFP drops same-cage matches.
        List<TPDCageInterfaceCardPortSFP> allCageSFPs = cages.stream().map(TPDDriveCage::getSFPs).flatMap(Collection::stream).collect(Collectors.toList());

        for( TPDCageInterfaceCardPortSFP cardPortSFP : tpdSfps )
        {
        	// Cage-to-cage links take precedence, and a node link is looked up only when none is
        	// found.
        	TPDCageInterfaceCardPortSFP connectedSFP = findConnectedSFP(cardPortSFP, allCageSFPs);
        	TPDDriveCage connectedCage = null;
        	CageInterfaceCardSfpSchematicViewWrapperV1 sfp = null;
        	
        	if(connectedSFP != null)
        	{
        		// A cage ID of -1 on the SFP is treated as cage 0.
        		connectedCage = cages.stream().filter(c -> c.getID() == connectedSFP.getCageID() || (c.getID() == 0 && connectedSFP.getCageID() == -1)).findFirst().orElse(null);
        		sfp = new CageInterfaceCardSfpSchematicViewWrapperV1(cardPortSFP, connectedSFP, connectedCage);
        	}
        	else
        	{
        		// The node SFP is matched by serial, and its owning node is taken from the leading
        		// number of the node SFP name.
        		TPDFCPortSFP connectedNodeSFP = findConnectedNodeSFP(cardPortSFP, nodeSFPs);
        		TPDControllerNode node = getControllerNodeForSFP(array, connectedNodeSFP);
                // On Chimera/Centaur the link is described by the node itself. On the other
                // families it is described by the cage housing that node, and if that cage can't
                // be found the slot is left null.
                if(node != null && ControllerNodesSchematicViewWrapperV1.isChimeraOrCentaur(array))
                {
                    sfp = new CageInterfaceCardSfpSchematicViewWrapperV1(cardPortSFP, connectedNodeSFP, node);
                }
                else if( node != null)
        		{
                    final int cageId = ControllerNodesSchematicViewWrapperV1.getCageForNode(array, node);
                    connectedCage = cages.stream().filter(c -> c.getID() == cageId).findFirst().orElse(null);
                    if(connectedCage != null)
                        sfp = new CageInterfaceCardSfpSchematicViewWrapperV1(cardPortSFP, connectedNodeSFP, connectedCage);
        		}
        	}
        	// Slot order: "0:0" goes to 0, "0:1" to 1, "1:0" to 2 and "1:1" to 3; a name outside
        	// these four leaves the resolved link unused.
        	switch (cardPortSFP.getName()) {
        		case "0:0": diskPorts[0] = sfp;
        			break;
        		case "0:1": diskPorts[1] = sfp;
        			break;
        		case "1:0": diskPorts[2] = sfp;
        			break;
        		case "1:1": diskPorts[3] = sfp;
        			break;
        	}
        }
        
        // For node cages, node-to-cage links overwrite slots 1 and 3: nodeCount starts at 1 and
        // steps by 2, so the first matching node SFP goes to slot 1 and the second to slot 3.
        if( isSupportedNodeCage(array, cage) )
        {
        	int nodeCount = 1;
	        for(TPDFCPortSFP nodeSFP : nodeSFPs)
	        {
	        	// Only SFPs whose name contains the family's second-disk-port marker count: ":1:2"
	        	// on Tornado and ":0:2" on EOS.
	        	if(
	        			(nodeSFP.getName().contains(CageSchematicViewWrapperV1.NODE_DP2_NAME_8xxx) && ControllerNodesSchematicViewWrapperV1.isTornado(array)) ||
			            (nodeSFP.getName().contains(CageSchematicViewWrapperV1.NODE_DP2_NAME_7XXX) && ControllerNodesSchematicViewWrapperV1.isEOS(array)) )
	        	{
	        		TPDControllerNode node = getControllerNodeForSFP(array, nodeSFP);
	        		
	        		if (node != null)
	        		{
	        		    final int cageId = ControllerNodesSchematicViewWrapperV1.getCageForNode(array, node);
	        			// Only nodes housed in this cage contribute.
	        			if(cageId == cage.getID())
	        			{
	        				// May return null when no cage SFP shares the serial, which then
	        				// clears that slot.
	        				CageInterfaceCardSfpSchematicViewWrapperV1 sfp = findConnectedSFPFromNodeSFP(array, nodeSFP, allCageSFPs);
	        				diskPorts[nodeCount] = sfp;
	                        //only going to get the 2nd port in the node
	        				//nodeCount..then skip the next one
	        				nodeCount+=2;
	        			}
	        		}
	        	}
	        }
	    }
        return diskPorts;
    }

    /**
     * Returns null for a null port or when no node has the parsed ID; e.g. a name starting "1:"
     * selects node 1. A non-numeric prefix throws NumberFormatException.
     */
    private static TPDControllerNode getControllerNodeForSFP(TPDStorageArray array, TPDFCPortSFP port)
    {
        if (port == null)
            return null;
        int node = Integer.parseInt(port.getName().split(":")[0]);
        List<TPDControllerNode> nodes = TPDCollection.asList(array.getNodes(), TPDControllerNode.class);
        return nodes.stream().filter(n -> n.getID() == node).findFirst().orElse(null);
    }

    /**
     * Collects the SFP of every SAS port on every node. The type check runs before the cast, so
     * only SAS ports are cast, and ports without an SFP are dropped.
     */
    private static List<TPDFCPortSFP> getNodeSFPs(TPDStorageArray array) {
        List<TPDControllerNode> nodes = TPDCollection.asList(array.getNodes(), TPDControllerNode.class);
        return nodes.stream().map(n -> n.getPorts()).flatMap(Collection::stream)
                .filter( p -> p.getType() == TPDPortType.SAS && ((TPDSASPort)p).getSFP() != null)
                .map(TPDSASPort.class::cast)
                .map(p -> p.getSFP())
                .collect(Collectors.toList());
    }

    /**
     * Starts from a node SFP and, when allSFPs is null, builds the cage SFP list from the array
     * itself. The result pairs the node SFP with the first cage SFP of equal trimmed serial and
     * that SFP's cage, or is null when nothing matches or the array has no cage list.
     */
    public static CageInterfaceCardSfpSchematicViewWrapperV1 findConnectedSFPFromNodeSFP(TPDStorageArray array, TPDFCPortSFP nodePortSFP, List<TPDCageInterfaceCardPortSFP> allSFPs) {

		List<TPDCageInterfaceCardPortSFP> cageSFPs = null;
        List<TPDDriveCage> cages = array.getCages();
        if (allSFPs == null && cages != null)
    		cageSFPs = cages.stream().map(TPDDriveCage::getSFPs).flatMap(Collection::stream).collect(Collectors.toList());
    	else 
    		cageSFPs = allSFPs;
    	
		// Serials are compared after trimming, and a null serial on either side never matches.
		TPDCageInterfaceCardPortSFP connectedSFP = cageSFPs.stream().filter(p -> p.getSerialNumber() != null && nodePortSFP != null && nodePortSFP.getSerialNumber() != null && p.getSerialNumber().trim().equals(nodePortSFP.getSerialNumber().trim())).findFirst().orElse(null);
    	TPDDriveCage connectedCage = null;
    	CageInterfaceCardSfpSchematicViewWrapperV1 sfp = null;
    	
        if(connectedSFP != null && cages != null)
        {
        	//Get the cage that owns the connectedSFP
        	connectedCage = cages.stream().filter(c -> c.getID() == connectedSFP.getCageID() || (c.getID() == 0 && connectedSFP.getCageID() == -1)).findFirst().orElse(null);
        	// The owning cage is chosen with the same -1-means-cage-0 rule as in
        	// getCageDiskPortInformation, and may be null if no cage has that ID.
        	sfp = new CageInterfaceCardSfpSchematicViewWrapperV1(nodePortSFP, connectedSFP, connectedCage);
        }
        return sfp;
    }

    /**
     * Checks if a given cage port SFP has a connection to any cage port SFP or null if none is found
     *
     * @param cardPortSFP the cage port SFP.
     * @param allSFPs all cage port SFPs.
     * @return the connected SFP of another cage, or null.
     */
    private static TPDCageInterfaceCardPortSFP findConnectedSFP(TPDCageInterfaceCardPortSFP cardPortSFP,
        List<TPDCageInterfaceCardPortSFP> allSFPs) {
        // Serials are compared exactly, without trimming, and an SFP in the same cage as the given
        // one is never returned, so a cage cannot link to itself.
        if (allSFPs != null)
            return allSFPs.stream().filter(
                p -> p.getSerialNumber() != null && cardPortSFP != null && cardPortSFP.getSerialNumber() != null &&
                p.getSerialNumber().equals(cardPortSFP.getSerialNumber()) && p.getCageID() != cardPortSFP.getCageID()).findFirst()
                .orElse(null);
        return null;
    }

    /**
     * Checks if a given cage port SFP has a connection to the controller node(s)
     *
     * @param cardPortSFP the cage port SFP.
     * @param allSFPs all node SFPs.
     * @return the connected node SFP, or null.
     */
    private static TPDFCPortSFP findConnectedNodeSFP(TPDCageInterfaceCardPortSFP cardPortSFP,
        List<TPDFCPortSFP> allSFPs) {
        // Serials are trimmed before comparing, unlike findConnectedSFP, and the first match in
        // node order wins.
        if (allSFPs != null)
            return allSFPs.stream().filter(
                p -> p.getSerialNumber() != null && cardPortSFP != null && cardPortSFP.getSerialNumber() != null &&
                p.getSerialNumber().trim().equals(cardPortSFP.getSerialNumber().trim())).findFirst()
                .orElse(null);
        return null;
    }


	@Override
	public String getCageType() {
		// Returns the enum constant name, e.g. "DCS7".
		return driveCage.getType().name();
	}

    private boolean isSupportedTornadoCage(TPDDriveCage cage) {
        // Tornado drive cages: DCS7 and DCS8.
        return cage.getType() == TPDCageType.DCS7
                || cage.getType() == TPDCageType.DCS8;
    }

    private boolean isSupportedEOSCage(TPDDriveCage cage) {
        // EOS drive cages: DCS1 and DCS2.
        return cage.getType() == TPDCageType.DCS2
                || cage.getType() == TPDCageType.DCS1;
    }

    private boolean isSupportedChimeraCage(TPDDriveCage cage) {
        // DCS3 to DCS6 plus DCS9 and DCS10 together cover the Chimera/Centaur family check.
        return cage.getType() == TPDCageType.DCS3
                || cage.getType() == TPDCageType.DCS4
                || cage.getType() == TPDCageType.DCS5
                || cage.getType() == TPDCageType.DCS6
                || cage.getType() == TPDCageType.DCS9
                || cage.getType() == TPDCageType.DCS10;
    }

    @Override
    public boolean hasSchematic() {
        // Gate used by the constructor, so only the three named families get a schematic.
        TPDStorageArray array = (TPDStorageArray) apiObject;
        return ControllerNodesSchematicViewWrapperV1.isTornado(array)
                || ControllerNodesSchematicViewWrapperV1.isEOS(array) || ControllerNodesSchematicViewWrapperV1.isChimeraOrCentaur(array);
    }

    /**
     * Returns the schematic name for the type of this cage, or null if the
     * array or cage type has no schematic.
     */
    @Override
    public String getSchematicName() {
        // The name stays null when the family check fails or the type has no case below; e.g. a
        // DCS4 cage yields CHIMERA_SFF. The CENTAUR constants hold the same strings as the CHIMERA
        // ones, so DCS9 and DCS3 both give "20XXX_LFF".
        String name = null;
        TPDStorageArray array = (TPDStorageArray) apiObject;

        if (ControllerNodesSchematicViewWrapperV1.isTornado(array)
                || ControllerNodesSchematicViewWrapperV1.isEOS(array) || ControllerNodesSchematicViewWrapperV1.isChimeraOrCentaur(array)) {
            switch (driveCage.getType()) {
            // Node cages
            case DCN2: {
                name = TORNADO_DCN2;
                break;
            }

            case DCN1: {
                name = EOS_DCN1;
                break;
            }

            // Cages
            case DCS8: {
                name = TORNADO_DCS8;
                break;
            }
            case DCS7: {
                name = TORNADO_DCS7;
                break;
            }
            case DCS1: {
                name = EOS_DCS1;
                break;
            }
            case DCS2: {
                name = EOS_DCS2;
                break;
            }
            case DCS3: {
                name = CHIMERA_LFF;
                break;
            }
            case DCS4: {
                name = CHIMERA_SFF;
                break;
            }
            case DCS5: {
                name = CHIMERA_LFF;
            	break;
            }
            case DCS6: {
                name = CHIMERA_SFF;
                break;
            }

            case DCS9: {
                name = CENTAUR_LFF;
                break;
            }
            case DCS10: {
                name = CENTAUR_SFF;
            	break;
            }

            default:
                // Do Nothing
            }
        }

        return name;

    }

    /** {@inheritDoc} */
    @Override
    public String getCageUID() {
        String driveCageUID = null;
        // Null-safe, unlike getCageType.
        if (driveCage != null) {
            driveCageUID = driveCage.getUID();
        }
        return driveCageUID;
    }

    /** {@inheritDoc} */
    @Override
    public ControllerNodeViewV1[] getNodePair() {
        // Two slots, either possibly null; the array itself is null for non-node cages or when the
        // constructor skipped building.
        return nodeWrappers;
    }

    /** {@inheritDoc} */
    @Override
    public CageInterfaceCardViewV1[] getInterfaceCards() {
        return interfaceCardWrappers;
    }

    /** {@inheritDoc} */
    @Override
    public OverallState[] getInterfaceCardPortStates() {
        // Two entries per interface card, A then B, so card slot 0 fills 0 and 1 and card slot 1
        // fills 2 and 3, the same order as the disk-port slots in cageSfps.
        OverallState[] portStates = new OverallState[4];
        if (interfaceCardWrappers != null) {
            int portIndex = 0;
            for (CageInterfaceCardViewV1 ifcCard : interfaceCardWrappers) {
                if (ifcCard != null) {
                    // The card's own port state is the fallback, and a resolved SFP link at the
                    // same index replaces it with the link's state.
                    portStates[portIndex] = convertPortState(ifcCard
                            .getPortAState());
                    if(cageSfps != null && cageSfps[portIndex] != null)
                    {
                    	portStates[portIndex] = cageSfps[portIndex].getState();
                    }
                    portIndex++;
                    portStates[portIndex] = convertPortState(ifcCard
                            .getPortBState());
                    if(cageSfps != null && cageSfps[portIndex] != null)
                    {
                    	portStates[portIndex] = cageSfps[portIndex].getState();
                    }
                    portIndex++;
                } else {
                    // A missing card still advances by two, so later cards keep their positions
                    // and those two entries stay null.
                    portIndex += 2;
                }
            }
        }
        return portStates;
    }

    /** {@inheritDoc} */
	@Override
	public CageInterfaceCardSfpSchematicViewV1[] getDpPortConnections() {
		// Returns the internal four-slot array itself.
		return cageSfps;
	}
	
	/**
	 * Compares against localized strings from the LOCALIZED_API bundle. Only the offline text maps
	 * to DEGRADED, any other non-null text maps to NORMAL, and null stays null.
	 */
	private OverallState convertPortState(String portState) {
        if (portState == null) {
            return null;
        } else {
            if (portState.equals(TPDI18N.getString("LOCALIZED_API",
                    "IfcPort.sas.disabled"))) {
                return OverallState.NORMAL;
            } else if (portState.equals(TPDI18N.getString("LOCALIZED_API",
                    "IfcPort.sas.offline"))) {
                return OverallState.DEGRADED;
            } else {
                return OverallState.NORMAL;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public PowerSupplyViewV1[] getPowerSupplies() {
        return powerSupplyList;
    }

    /** {@inheritDoc} */
    @Override
    public CagePowerSupplyViewV1[] getCagePowerSupplies() {
        return cagePowerSupplyList;
    }    
    
    /** {@inheritDoc} */
    @Override
    public CageCoolingFanViewV1[] getFans() {
        return fans;
    }

    /** {@inheritDoc} */
    @Override
    public PortsSchematicViewV1[] getNodePorts() {
        return nodePorts;
    }

    /** {@inheritDoc} */
    @Override
    public PhysicalDiskViewV1[] getPhysicalDisks() {
        return physicalDisks;
    }

    /** {@inheritDoc} */
    @Override
    public CageMagazineViewV1[] getMagazines() {
        return magazines;
    }

    /** {@inheritDoc} */
    @Override
    public CageViewV1 getCage() {
        return cageView;
    }

    /** {@inheritDoc} */
    @Override
    public CageOverviewViewV1 getCageOverview() {
        // A new overview wrapper is built on every call, with an empty map.
        return new CageOverviewViewWrapperV1(baseUri, driveCage, (TPDStorageArray) apiObject,
                                             Collections.EMPTY_MAP,
                                             false);
    }

    /** {@inheritDoc} */
    @Override
    public AdapterCardViewV1[] getAdapterCards() {
        // Returns the 20-slot array allocated at construction.
        return adapterCards;
    }

    /** {@inheritDoc} */
    @Override
    public SystemSettingsViewV1 getSystemSettings() {
        // Built fresh on each call from the array.
        return new SystemSettingsViewWrapperV1((TPDStorageArray) apiObject);
    }

}
