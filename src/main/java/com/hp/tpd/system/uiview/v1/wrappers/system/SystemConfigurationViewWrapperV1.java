/*
 * Builds a read-only summary of one storage array for a UI view: counts of ports, disks, cages,
 * nodes, volumes, CPGs and file-service objects, plus failed and degraded rollups. The constructor
 * takes most collections from the array and its managers once, and most getters then count or
 * filter those stored lists. Hosts, exported volumes, object sets, QoS, virtual machines, remote
 * copy and federation are instead queried on each call. Count getters give 0 for a missing stored
 * list, while file-service counts and several queried counts give -1 when file services are not
 * allowed, when the query returns null, or when it fails.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.remotecopy.intercomm.RemoteCopyCommunicator;
import com.hp.tpd.remotecopy.web.v1.model.RCLinkV1;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.ControllerNodeInitiatorsViewV1;
import com.hp.tpd.system.uiview.v1.model.system.ControllerNodesViewV1;
import com.hp.tpd.system.uiview.v1.model.system.DaisyChainViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemConfigurationViewV1;
import com.hp.tpd.system.web.v1.wrappers.overview.capacity.NodePortsCountWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDFederationManagerIfc;
import com.tpd.inform.api.TPDObjectSetManagerIfc;
import com.tpd.inform.api.TPDProvisioningManagerIfc;
import com.tpd.inform.api.TPDRemoteCopyManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.cage.TPDDaisyChain;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.federation.TPDFederationCluster;
import com.tpd.inform.data.file.TPDFileShare;
import com.tpd.inform.data.file.TPDFileStore;
import com.tpd.inform.data.file.TPDFsGroup;
import com.tpd.inform.data.file.TPDVirtualFileServer;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDFSPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.provisioning.TPDVolumeType;
import com.tpd.inform.data.rc.TPDRemoteCopy;
import com.tpd.inform.data.rc.TPDRemoteCopyCluster;
import com.tpd.inform.data.util.TPDFilterUtil;
import com.tpd.inform.data.vvol.TPDVirtualMachine;
import com.tpd.inform.datastore.immutable.IList;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SystemConfigurationViewWrapperV1 extends DeviceGetWrapper implements SystemConfigurationViewV1 {

    private static final Logger logger = Logger
		.getLogger(SystemConfigurationViewWrapperV1.class);
    /**
     * Port lists stored by the constructor; the remote copy, file-service and peer lists are
     * filtered by port type, and the others are kept as the array returns them.
     */
    List<TPDPort> hostPorts = null;
    List<TPDPort> freePorts = null;
    List<TPDPort> diskPorts = null;
    List<TPDPort> rcPorts = null;
    List<TPDFSPort> fsPorts = null;
    List<TPDPort> allPorts = null;
    List<TPDFCPort> peerPorts = null;

    List<TPDControllerNode> controllers = null;
    List<TPDDriveCage> cages = null;
    List<TPDSystemDisk> disks = null;
    /**
     * Per-type disk counts derived from disks by getDisksSizes, so it holds SSD, FC and NL keys
     * only.
     */
    Map<TPDDevType, Integer> diskSizes = null;

    IList<TPDVolume> virtualVolumes = null;
    IList<TPDCpg> cpgs = null;

    IList<TPDFileShare> fileShares = null;
    IList<TPDFileStore> fileStores = null;
    IList<TPDVirtualFileServer> virtualFileServers = null;
    IList<TPDFsGroup> fsGroups = null;

    /**
     * Field initializers run after super() and before the rest of the constructor body, so these
     * managers are already set when the constructor calls provMgr.
     */
    TPDProvisioningManagerIfc provMgr = TPDApi.getInstance()
		.getProvisioningManager();
    TPDObjectSetManagerIfc setManager = TPDApi.getInstance()
		.getObjectSetManager();
    TPDRemoteCopyManagerIfc rcMgr = TPDApi.getInstance()
        .getRemoteCopyManager();

    /**
     * Stays null when reading daisy chains throws TPDException; getDaisyChain then treats it as
     * having no chains.
     */
    List<TPDDaisyChain> daisyChains = null;
    /**
     * Passed unchanged to NodePortsCountWrapperV1 and RemoteCopyCommunicator for their own
     * requests.
     */
    URI requestURI = null;
    String sessionToken = null;
    public SystemConfigurationViewWrapperV1(TPDStorageArray actual, URI requestURI, String sessionToken) {
	super(actual);
	this.requestURI = requestURI;
	this.sessionToken = sessionToken;
	hostPorts = actual.getHostPorts();
	freePorts = actual.getFreePorts();
	diskPorts = actual.getDiskPorts();
	// Only ports of type RCIP or RCFC are kept out of the array's remote copy ports.
	rcPorts = TPDFilterUtil.filterPorts(
		actual.getRemoteCopyPorts(false), false,
		TPDPortType.RCIP, TPDPortType.RCFC);
	fsPorts = TPDFilterUtil.filterPorts(actual.getFSPorts(), false,
            TPDPortType.FSIP);
        peerPorts = TPDFilterUtil.filterPorts(actual.getPeerPorts(), false, TPDPortType.FC);
        allPorts = actual.getAllPorts();
        controllers = actual.getNodes();
	cages = actual.getCages();
	disks = actual.getDisks();
	// Must run after disks is assigned, because getDisksSizes reads the disks field; moved
	// earlier, every per-type count would be 0.
	diskSizes = getDisksSizes();

	virtualVolumes = provMgr.getVolumes(actual);
	cpgs = provMgr.getCpgs(actual);
	// apiObject is cast to TPDStorageArray here and in the getters, so the wrapped object must be
	// an array.
	TPDStorageArray array = (TPDStorageArray) apiObject;
	// When file services are not allowed, the four file-service lists stay null; their count
	// getters check the same condition again and report -1, while their status rollups report zero
	// counts.
	if (TPDApi.getInstance().getFileManager().isFileServicesAllowed(array)) {
	    fileShares = TPDApi.getInstance().getFileManager()
		    .getFileShares(actual);
	    fileStores = TPDApi.getInstance().getFileManager()
		    .getFileStores(actual);
	    virtualFileServers = TPDApi.getInstance().getFileManager()
		    .getVirtualFileServers(actual);
	    fsGroups = TPDApi.getInstance().getFileManager().getFsGroups(actual);

	}

	try {
	    daisyChains = TPDApi.getInstance().getArrayManager()
		    .getDaisyChains(actual);
	} catch (TPDException e) {

	    daisyChains = null;
	}
    }

    @Override
    public int getNumberOfControllerNodes() {
	return controllers != null ? controllers.size() : 0;
    }

    @Override
    public ControllerNodesViewV1 getControllerNodeInfo() {

	// One entry per controller, each with an initiator count from NodePortsCountWrapperV1; for
	// counts 3, 7 and 5 the result has 3 nodes and a maximum of 7.
	ControllerNodesViewV1 nodeInfo = new ControllerNodesViewV1();
	List<ControllerNodeInitiatorsViewV1> nodes = new ArrayList<ControllerNodeInitiatorsViewV1>();

	// Starts at 0, so with no controllers the reported maximum is 0 and the node list is empty.
	int maxCount = 0;
	if (controllers != null) {
	    for (TPDControllerNode controller : controllers) {
		NodePortsCountWrapperV1 nodePorts = new NodePortsCountWrapperV1(
			controller, requestURI, sessionToken);
		int count = nodePorts.getInitiatorsCount();
		maxCount = Math.max(count, maxCount);

		ControllerNodeInitiatorsViewV1 node = new ControllerNodeInitiatorsViewV1();
		node.setNodeId(controller.getID());
		node.setNodeUID(controller.getUID());
		node.setNumberOfInitiators(count);

		nodes.add(node);

	    }
	}

	nodeInfo.setNumberOfControllerNodes(nodes.size());
	nodeInfo.setMaximumInitiators(maxCount);
	nodeInfo.setNodes(nodes);
	return nodeInfo;

    }

    @Override
    public int getNumberOfPorts() {
	// Counts allPorts on its own, so the result need not equal the sum of the per-category counts.
	return allPorts != null ? allPorts.size() : 0;
    }

    @Override
    public int getNumberOfHostPorts() {
	return hostPorts != null ? hostPorts.size() : 0;
    }

    @Override
    public int getNumberOfDiskPorts() {
	return diskPorts != null ? diskPorts.size() : 0;
    }

    @Override
    public int getNumberOfFreePorts() {
	return freePorts != null ? freePorts.size() : 0;
    }

    @Override
    public int getNumberOfFSPorts() {
	// The -1 result separates "file services not allowed" from an allowed system with no FS ports;
	// the check is made again on every call rather than read from stored state.
	TPDStorageArray array = (TPDStorageArray) apiObject;
	if (!TPDApi.getInstance().getFileManager()
		.isFileServicesAllowed(array)) {
	    return -1;
	}
	return fsPorts != null ? fsPorts.size() : 0;
    }

    @Override
    public int getNumberOfRemoteCopyPorts() {
        return rcPorts != null ? rcPorts.size() : 0;
    }

    @Override
    public int getNumberOfPeerPorts() {
        return peerPorts != null ? peerPorts.size() : 0;
    }
    
    @Override
    public int getNumberOfDriveCages() {
	return cages != null ? cages.size() : 0;
    }

    @Override
    public int getNumberOfFCDisks() {
	// getDisksSizes always puts the FC, NL and SSD keys, so these lookups never return null and
	// unboxing succeeds.
	return diskSizes != null ? diskSizes.get(TPDDevType.FC) : 0;
    }

    @Override
    public int getNumberOfNLDisks() {
	return diskSizes != null ? diskSizes.get(TPDDevType.NL) : 0;
    }

    @Override
    public int getNumberOfSSDDisks() {
	return diskSizes != null ? diskSizes.get(TPDDevType.SSD) : 0;
    }

    @Override
    public int getNumberOfDisks() {
	return disks != null ? disks.size() : 0;
    }

    /**
     * Counts disks by device type; disks of any other type are skipped, so for disks SSD, FC, SSD
     * and one other type the map is SSD=2, FC=1, NL=0, while getNumberOfDisks gives 4.
     */
    private Map<TPDDevType, Integer> getDisksSizes() {
	Map<TPDDevType, Integer> disksSizes = new HashMap<TPDDevType, Integer>();
	int ssdDisksSize = 0;
	int fcDisksSize = 0;
	int nlDisksSize = 0;
	if (disks != null) {
	    for (TPDSystemDisk disk : disks) {
		TPDDevType devType = disk.getDevType();
		if (devType == TPDDevType.SSD) {
		    ssdDisksSize += 1;
		} else if (devType == TPDDevType.FC) {
		    fcDisksSize += 1;
		} else if (devType == TPDDevType.NL) {
		    nlDisksSize += 1;
		}
	    }
	}

	disksSizes.put(TPDDevType.SSD, new Integer(ssdDisksSize));
	disksSizes.put(TPDDevType.FC, new Integer(fcDisksSize));
	disksSizes.put(TPDDevType.NL, new Integer(nlDisksSize));
	return disksSizes;
    }

    @Override
    public int getNumberOfHosts() {
	// Queried on each call rather than taken from the constructor's stored lists.
	IList<TPDHost> hosts = TPDApi.getInstance().getHostManager()
		.getHosts((TPDStorageArray) apiObject);
	return hosts != null ? hosts.size() : 0;
    }

    @Override
    public int getNumberOfVirtualVolumes() {
	return virtualVolumes != null ? virtualVolumes.size() : 0;
    }

    @Override
    public int getNumberOfExportedVirtualVolumes() {
	try {
	    // This call and the one in getNumberOfUnExportedVirtualVolumes differ only in the first
	    // boolean argument; a null result or any exception gives -1, and the exception is logged.
	    IList<TPDVolume> exported = provMgr.getExportedVolumes(
		    (TPDStorageArray) apiObject, true, false);
	    return exported != null ? exported.size() : -1;
	} catch (Exception e) {
	    logger.error("Exception occured while getting the list of exported volumes",
			    e);
	    return -1;
	}
    }

    @Override
    public int getNumberOfUnExportedVirtualVolumes() {
	try {
	    IList<TPDVolume> unExported = provMgr.getExportedVolumes(
		    (TPDStorageArray) apiObject, false, false);
	    return unExported != null ? unExported.size() : -1;
	} catch (Exception e) {
	    logger.error("Exception occured while getting the list of unexported volumes",
			    e);
	    return -1;
	}

    }

    @Override
    public int getNumberOfVirtualVolumeSnapshots() {
	if (virtualVolumes != null) {
	    // Counts stored volumes of type VIRT_COPY; when the stored volume list is null this
	    // returns -1 rather than 0.
	    return (int) virtualVolumes.stream().filter(
			    volume -> volume.getType()
			    .equals(TPDVolumeType.VIRT_COPY))
			    .count();
	}
	return -1;
    }

    @Override
    public int getNumberOfVolumeSets() {
	// Volume sets are queried on each call; a null result gives -1.
	IList<TPDObjectSet> vvSetList = setManager.getObjectSets(
		(TPDStorageArray) apiObject, TPDObjectSetType.VOLUME);
	return vvSetList != null ? vvSetList.size()
	            : -1;
    }

    @Override
    public int getNumberOfHostSets() {
	// Same as getNumberOfVolumeSets but for host sets.
	IList<TPDObjectSet> hostSetList = setManager.getObjectSets(
		(TPDStorageArray) apiObject, TPDObjectSetType.HOST);
	return hostSetList != null ? hostSetList.size()
	            : -1;
    }

    @Override
    public int getNumberOfCpgs() {
	return cpgs != null ? cpgs.size() : 0;
    }

    @Override
    public int getNumberOfFileShares() {
	TPDStorageArray array = (TPDStorageArray) apiObject;
	if (!TPDApi.getInstance().getFileManager()
		.isFileServicesAllowed(array)) {
	    return -1;
	}
	// With file services allowed, a null list still counts as 0 rather than -1.
	return fileShares != null ? fileShares.size() : 0;

    }

    @Override
    public int getNumberOfFileStores() {
	TPDStorageArray array = (TPDStorageArray) apiObject;
	if (!TPDApi.getInstance().getFileManager()
		.isFileServicesAllowed(array)) {
	    return -1;
	}
	return fileStores != null ? fileStores.size() : 0;
    }

    @Override
    public int getNumberOfVirtualFileServers() {
	TPDStorageArray array = (TPDStorageArray) apiObject;
	if (!TPDApi.getInstance().getFileManager()
		.isFileServicesAllowed(array)) {
	    return -1;
	}
	return virtualFileServers != null ? virtualFileServers.size() : 0;
    }

    @Override
    public int getNumberOfFpgs() {
	TPDStorageArray array = (TPDStorageArray) apiObject;
	if (!TPDApi.getInstance().getFileManager()
		.isFileServicesAllowed(array)) {
	    return -1;
	}
	return fsGroups != null ? fsGroups.size() : 0;

    }

    @Override
    public List<DaisyChainViewV1> getFcDaisyChain() {
	// Wraps each multi-cage FC chain in a DaisyChainViewV1 and sorts them by port name;
	// getDaisyChain never returns null, so the result is a list, possibly empty.
	List<DaisyChainViewV1> daisyChainStrings = null;
	List<TPDDaisyChain> fcDaisyChains = this
		.getDaisyChain(TPDPortType.FC);
	if (fcDaisyChains != null) {
	    daisyChainStrings = new ArrayList<>();
	    for (TPDDaisyChain chain : fcDaisyChains) {
		DaisyChainViewV1 fcDaisyChain = new DaisyChainViewV1(chain);
		daisyChainStrings.add(fcDaisyChain);
	    }
	}

	if (daisyChainStrings != null) {

            // String.compareTo orders names character by character, so "10" sorts before "9".
            daisyChainStrings.sort(new Comparator<DaisyChainViewV1>() {

            public int compare(DaisyChainViewV1 o1, DaisyChainViewV1 o2) {
                return o1.getPortName().compareTo(o2.getPortName());
            }
        });

	}
	return daisyChainStrings;
    }

    @Override
    public List<DaisyChainViewV1> getSasDaisyChain() {
	// Same steps as getFcDaisyChain, but for SAS chains.
	List<DaisyChainViewV1> daisyChainStrings = null;
	List<TPDDaisyChain> sasDaisyChains = this
		.getDaisyChain(TPDPortType.SAS);
	if (sasDaisyChains != null) {
	    daisyChainStrings = new ArrayList<>();
	    for (TPDDaisyChain chain : sasDaisyChains) {
		DaisyChainViewV1 sasDaisyChain = new DaisyChainViewV1(chain);
		daisyChainStrings.add(sasDaisyChain);
	    }
	}

	if (daisyChainStrings != null) {
            daisyChainStrings.sort(new Comparator<DaisyChainViewV1>() {

            public int compare(DaisyChainViewV1 o1, DaisyChainViewV1 o2) {
                return o1.getPortName().compareTo(o2.getPortName());
            }
        });

        }
	return daisyChainStrings;
    }

    // Only chains of the given port type that link more than one cage
    private List<TPDDaisyChain> getDaisyChain(TPDPortType type) {
	// Returns a new synchronized list, empty when daisyChains is null, so both public callers
	// always get a list.
	List<TPDDaisyChain> typeChains = Collections
		.synchronizedList(new ArrayList<TPDDaisyChain>());
	if (daisyChains != null) {
	    for (TPDDaisyChain chain : daisyChains) {

		if (chain.getPortType() == type && chain.getLength() > 1) {
		    typeChains.add(chain);
		}
	    }

	}
	return typeChains;
    }

    @Override
    public Map<String, Integer> getPhysicalDisksStatus() {
	// LinkedHashMap keeps the keys in insertion order Licensed, Failed, Degraded; for 2 failed
	// disks, 1 degraded disk and a limit of 48 the map is {Licensed=48, Failed=2, Degraded=1}.
	TPDStorageArray system = (TPDStorageArray) apiObject;
	Map<String, Integer> disksStatus = new LinkedHashMap<>();

	int disksFailedCount = 0;
	int disksDegradedCount = 0;
	int licensedCount = 0;
	if (disks != null) {
	    for (TPDSystemDisk disk : disks) {
		if (disk.getOverallState() == TPDOverallState.FAILED) {
		    disksFailedCount++;
		} else if (disk.getOverallState() == TPDOverallState.DEGRADED) {
		    disksDegradedCount++;
		}

	    }

	}

	// Licensed stays 0 when there is no license or its disk count limit is not positive.
	if (system.getLicense() != null
		    && system.getLicense().getDiskCountLimit() > 0) {
	    licensedCount = system.getLicense().getDiskCountLimit();
	}
	disksStatus.put("Licensed", licensedCount);
	disksStatus.put("Failed", disksFailedCount);
	disksStatus.put("Degraded", disksDegradedCount);
	return disksStatus;

    }

    @Override
    public Map<TPDDevType, Integer> getDisksFailedStatus() {
	// Only FAILED disks of types SSD, FC or NL are counted; all three keys are present even when
	// their counts are 0.
	Map<TPDDevType, Integer> failedCounts = new HashMap<TPDDevType, Integer>();
	int ssdFailedDisks = 0;
	int fcFailedDisks = 0;
	int nlFailedDisks = 0;
	if (disks != null) {
	    for (TPDSystemDisk disk : disks) {
		TPDDevType devType = disk.getDevType();
		if (devType == TPDDevType.SSD
			    && disk.getOverallState() == TPDOverallState.FAILED) {
		    ssdFailedDisks += 1;
		} else if (devType == TPDDevType.FC
			    && disk.getOverallState() == TPDOverallState.FAILED) {
		    fcFailedDisks += 1;
		} else if (devType == TPDDevType.NL
			    && disk.getOverallState() == TPDOverallState.FAILED) {
		    nlFailedDisks += 1;
		}
	    }
	}

	failedCounts.put(TPDDevType.SSD, new Integer(ssdFailedDisks));
	failedCounts.put(TPDDevType.FC, new Integer(fcFailedDisks));
	failedCounts.put(TPDDevType.NL, new Integer(nlFailedDisks));
	return failedCounts;
    }

    @Override
    public Map<TPDDevType, Integer> getDisksDegradedStatus() {
	// Same as getDisksFailedStatus but for DEGRADED disks.
	Map<TPDDevType, Integer> degradedCounts = new HashMap<TPDDevType, Integer>();
	int ssdDegradedDisks = 0;
	int fcDegradedDisks = 0;
	int nlDegradedDisks = 0;
	if (disks != null) {
	    for (TPDSystemDisk disk : disks) {
		TPDDevType devType = disk.getDevType();
		if (devType == TPDDevType.SSD
			    && disk.getOverallState() == TPDOverallState.DEGRADED) {
		    ssdDegradedDisks += 1;
		} else if (devType == TPDDevType.FC
			    && disk.getOverallState() == TPDOverallState.DEGRADED) {
		    fcDegradedDisks += 1;
		} else if (devType == TPDDevType.NL
			    && disk.getOverallState() == TPDOverallState.DEGRADED) {
		    nlDegradedDisks += 1;
		}
	    }
	}

	degradedCounts.put(TPDDevType.SSD, new Integer(ssdDegradedDisks));
	degradedCounts.put(TPDDevType.FC, new Integer(fcDegradedDisks));
	degradedCounts.put(TPDDevType.NL, new Integer(nlDegradedDisks));
	return degradedCounts;
    }

    @Override
    public Map<String, Integer> getDegradedPortsMap() {
	// Total is counted over allPorts separately, so it need not equal the sum of the category
	// counts, which come from filtered lists; HashMap gives no fixed key order.
	int hostDegradedPorts = getPortsDegradedStatus(hostPorts);
	int freeDegradedPorts = getPortsDegradedStatus(freePorts);
	int diskDegradedPorts = getPortsDegradedStatus(diskPorts);
	int rcDegradedPorts = getPortsDegradedStatus(rcPorts);
        int fsDegradedPorts = getPortsDegradedStatus(fsPorts);
        int peerDegradedPorts = getPortsDegradedStatus(peerPorts);
        int totalDegradedPorts = getPortsDegradedStatus(allPorts);

	Map<String, Integer> stateMap = new HashMap<String, Integer>();
	stateMap.put("Host", hostDegradedPorts);
	stateMap.put("Free", freeDegradedPorts);
	stateMap.put("Disk", diskDegradedPorts);
	stateMap.put("RemoteCopy", rcDegradedPorts);
        stateMap.put("PeerPorts", peerDegradedPorts);
        stateMap.put("FS", fsDegradedPorts);
	stateMap.put("Total", totalDegradedPorts);

	return stateMap;
    }

    @Override
    public Map<String, Integer> getFailedPortsMap() {
	// Same layout as getDegradedPortsMap, but for FAILED ports.
	int hostFailedPorts = getPortsFailedStatus(hostPorts);
	int freeFailedPorts = getPortsFailedStatus(freePorts);
	int diskFailedPorts = getPortsFailedStatus(diskPorts);
	int rcFailedPorts = getPortsFailedStatus(rcPorts);
        int fsFailedPorts = getPortsFailedStatus(fsPorts);
        int peerFailedPorts = getPortsFailedStatus(peerPorts);
	int totalFailedPorts = getPortsFailedStatus(allPorts);

	Map<String, Integer> stateMap = new HashMap<String, Integer>();
	stateMap.put("Host", hostFailedPorts);
	stateMap.put("Free", freeFailedPorts);
	stateMap.put("Disk", diskFailedPorts);
	stateMap.put("RemoteCopy", rcFailedPorts);
        stateMap.put("PeerPorts", peerFailedPorts);
        stateMap.put("FS", fsFailedPorts);
	stateMap.put("Total", totalFailedPorts);

	return stateMap;
    }

    /**
     * A null list gives 0; only ports whose overall state is DEGRADED are counted.
     */
    private <T extends TPDPort> int getPortsDegradedStatus(List<T> ports) {
	int degradedPortsCount = 0;
	if (ports != null) {
	    for (T port : ports) {
		if (port.getOverallState() == TPDOverallState.DEGRADED) {
		    degradedPortsCount++;
		}
	    }
	}
	return degradedPortsCount;
    }

    /**
     * A null list gives 0; only ports whose overall state is FAILED are counted.
     */
    private <T extends TPDPort> int getPortsFailedStatus(List<T> ports) {
	int failedPortsCount = 0;
	if (ports != null) {
	    for (T port : ports) {
		if (port.getOverallState() == TPDOverallState.FAILED) {
		    failedPortsCount++;
		}
	    }
	}
	return failedPortsCount;
    }

    @Override
    public Map<String, Integer> getVirtualVolumeStatus() {
	// Rollups use the stored lists, so a null list yields {Failed=0, Degraded=0}.
	return getStatusRollup(virtualVolumes);
    }

    @Override
    public Map<String, Integer> getCpgStatus() {
	return getStatusRollup(cpgs);
    }

    @Override
    public Map<String, Integer> getControllerNodesStatus() {
	return getStatusRollup(controllers);
    }

    @Override
    public Map<String, Integer> getDriveCagesStatus() {
	return getStatusRollup(cages);
    }

    @Override
    public Map<String, Integer> getFileSharesStatus() {
	// When file services are not allowed, fileShares is null and the rollup is {Failed=0,
	// Degraded=0}, unlike the -1 of getNumberOfFileShares.
	return getStatusRollup(fileShares);
    }

    @Override
    public Map<String, Integer> getFileStoresStatus() {
	return getStatusRollup(fileStores);
    }

    @Override
    public Map<String, Integer> getVirtualFileServersStatus() {
	return getStatusRollup(virtualFileServers);
    }

    @Override
    public Map<String, Integer> getFpgsStatus() {
	return getStatusRollup(fsGroups);
    }
    
    @Override
    public String getRemoteCopyClusterUID() {
        // Finds the remote copy cluster by the array's UID and returns that cluster's UID, or null
        // when there is none.
        TPDRemoteCopyCluster rcCluster = rcMgr.findCluster(apiObject.getUID());
        return rcCluster != null ? rcCluster.getUID() : null;
    }

    @Override
    public String getFederationName() {
        TPDFederationManagerIfc federationManager = TPDApi.getInstance()
                .getFederationManager();
        // Looks up the federation cluster by the array's UID; null when the array belongs to none.
        TPDFederationCluster fedCluster = federationManager
                .findFederationCluster(apiObject.getUID());
        return fedCluster != null ? fedCluster.getName() : null;
    }

    @Override
    public int getNumberOfQos() {
        TPDStorageArray array = (TPDStorageArray) apiObject;
        // getQos is called twice, once for the null check and once for the size; a null result
        // gives -1.
        return provMgr.getQos(array) != null ? provMgr.getQos(array).size()
                : -1;
    }

    @Override
    public String getRemoteCopyConfigurationName() {
        String clusterName = null;
        TPDStorageArray array = (TPDStorageArray) apiObject;
        TPDRemoteCopy rcopy = rcMgr.getRemoteCopy(array);
        if (rcopy != null) {
            try {
                // Fetches links through RemoteCopyCommunicator with this request's URI and session
                // token, the remote copy cluster UID from getRemoteCopyClusterUID (possibly null)
                // and the remote copy UID; only the first link's cluster name is used.
                List<RCLinkV1> rclinks = RemoteCopyCommunicator.getLinks(requestURI, sessionToken, getRemoteCopyClusterUID(),
                        rcopy.getUID());
                clusterName = rclinks != null && rclinks.size() > 0 && rclinks.get(0) != null
                        ? rclinks.get(0).getClusterName() : null;
            } catch (Exception e) {
                logger.error("Exception occured while getting the remote copy configuration name",
                                e);
            }
        }
        return clusterName;
    }

    @Override
    public int getNumberOfVirtualMachines() {
        // Virtual machines are queried on each call; a null result gives -1.
        IList<TPDVirtualMachine> virtualMachines = provMgr.getVirtualMachines((TPDStorageArray) apiObject);
        return virtualMachines != null ? virtualMachines.size() : -1;
    }

    /**
     * Counts FAILED and DEGRADED objects in one pass and ignores any other state; for one FAILED,
     * two DEGRADED and any number of others the result is {Failed=1, Degraded=2}, in that key
     * order.
     */
    private <T extends TPDBaseObject> Map<String, Integer> getStatusRollup(
		    Iterable<T> collection) {

	int failedCount = 0;
	int degradedCount = 0;
	Map<String, Integer> rollupStatus = new LinkedHashMap<String, Integer>();
	// A null collection gives both counts as 0, so callers get the two keys either way.
	if (collection != null) {
	    for (T baseObject : collection) {
		if (baseObject.getOverallState() == TPDOverallState.FAILED) {
		    failedCount++;

		} else if (baseObject.getOverallState() == TPDOverallState.DEGRADED) {
		    degradedCount++;
		}

	    }

	}
	rollupStatus.put("Failed", failedCount);
	rollupStatus.put("Degraded", degradedCount);

	return rollupStatus;
    }

}
