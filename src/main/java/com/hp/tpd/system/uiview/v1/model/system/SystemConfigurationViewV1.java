/*
 * Read-only device view of configuration totals: counts of controller nodes, ports by role, disks
 * by type, volumes, sets, hosts, CPGs, cages and file-service objects. It also carries per-object
 * status maps, daisy-chain lists, controller node details, remote copy names and a federation
 * name. Jackson writes each getter under its @JsonProperty name, and several keys differ from the
 * method names. The interface computes nothing, and nothing here ties one count to another, such
 * as total ports to the per-role port counts.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.tpd.inform.data.base.TPDDevType;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemConfigurationViewV1 extends DeviceGet {
	
    @JsonProperty("numberOfControllerNodes")
    int getNumberOfControllerNodes();

    @JsonProperty("numberOfPorts")
    int getNumberOfPorts();

    @JsonProperty("numberOfFreePorts")
    int getNumberOfFreePorts();

    @JsonProperty("numberOfHostPorts")
    int getNumberOfHostPorts();

    @JsonProperty("numberOfDiskPorts")
    int getNumberOfDiskPorts();
    
    @JsonProperty("numberOfRemoteCopyPorts")
    int getNumberOfRemoteCopyPorts();
    
    @JsonProperty("numberOfPeerPorts")
    int getNumberOfPeerPorts();
    
    @JsonProperty("numberOfFSPorts")
    int getNumberOfFSPorts();

    @JsonProperty("numberOfDisks")
    int getNumberOfDisks();
    
    @JsonProperty("numberOfFCDisks")
    int getNumberOfFCDisks();
    
    @JsonProperty("numberOfNLDisks")
    int getNumberOfNLDisks();
    
    @JsonProperty("numberOfSSDDisks")
    int getNumberOfSSDDisks();
    
    @JsonProperty("numberOfVirtualVolumes")
    int getNumberOfVirtualVolumes();
    
    @JsonProperty("numberOfExportedVirtualVolumes")
    int getNumberOfExportedVirtualVolumes();
    
    @JsonProperty("numberOfUnExportedVirtualVolumes")
    int getNumberOfUnExportedVirtualVolumes();
    
    @JsonProperty("numberOfVolumeSets")
    int getNumberOfVolumeSets();

    @JsonProperty("numberOfHostSets")
    int getNumberOfHostSets();

    @JsonProperty("numberOfHosts")
    int getNumberOfHosts();
    
    @JsonProperty("numberOfCpgs")
    int getNumberOfCpgs();

    @JsonProperty("numberOfDriveCages")
    int getNumberOfDriveCages();
    
    @JsonProperty("numberOfFileShares")
    int getNumberOfFileShares();
    
    @JsonProperty("numberOfFileStores")
    int getNumberOfFileStores();
    
    @JsonProperty("numberOfVirtualFileServers")
    int getNumberOfVirtualFileServers();
    
    @JsonProperty("numberOfFpgs")
    int getNumberOfFpgs();
    
    /**
     * Both daisy-chain lists share the DaisyChainViewV1 element type.
     */
    @JsonProperty("fcDaisyChain")
    List<DaisyChainViewV1> getFcDaisyChain();
    
    @JsonProperty("sasDaisyChain")
    List<DaisyChainViewV1> getSasDaisyChain();
    
    /**
     * Status maps pair a String key with an Integer value; the key set is whatever the
     * implementation puts in.
     */
    @JsonProperty("physicalDisksStatus")
    Map<String,Integer> getPhysicalDisksStatus();
    
	@JsonProperty("controllerNodesStatus")
    Map<String,Integer> getControllerNodesStatus();
	
	@JsonProperty("driveCagesStatus")
    Map<String,Integer> getDriveCagesStatus();
	
	/**
	 * The key cpgsStatus comes from the annotation, not the method name getCpgStatus;
	 * virtualVolumesStatus below works the same way.
	 */
	@JsonProperty("cpgsStatus")
    Map<String,Integer> getCpgStatus();
	
	@JsonProperty("virtualVolumesStatus")
    Map<String,Integer> getVirtualVolumeStatus();
	
	/**
	 * Keyed by TPDDevType rather than String, unlike the other status maps, and sent as
	 * failedDisksCount although the method is getDisksFailedStatus.
	 */
	@JsonProperty("failedDisksCount")
    Map<TPDDevType,Integer> getDisksFailedStatus();
	
	/**
	 * Same key type as failedDisksCount, sent as degradedDisksCount.
	 */
	@JsonProperty("degradedDisksCount")
    Map<TPDDevType,Integer> getDisksDegradedStatus();
	
	@JsonProperty("degradedPortsMap")
    Map<String,Integer> getDegradedPortsMap();
	
	@JsonProperty("failedPortsMap")
    Map<String,Integer> getFailedPortsMap();
	
	@JsonProperty("fileSharesStatus")
    Map<String,Integer> getFileSharesStatus();
	
	@JsonProperty("fileStoresStatus")
    Map<String,Integer> getFileStoresStatus();
	
	@JsonProperty("virtualFileServersStatus")
    Map<String,Integer> getVirtualFileServersStatus();
	
	@JsonProperty("fpgsStatus")
    Map<String,Integer> getFpgsStatus();
	
	@JsonProperty("controllerNodeInfo")
	ControllerNodesViewV1 getControllerNodeInfo();
	
	@JsonProperty("remoteCopyClusterUID")
	String getRemoteCopyClusterUID();
	
	@JsonProperty("remoteCopyConfigurationName")
	String getRemoteCopyConfigurationName();
	
	@JsonProperty("federationName")
	String getFederationName();
	
	@JsonProperty("numberOfVirtualMachines")
	int getNumberOfVirtualMachines();
	
	@JsonProperty("numberOfQos")
	int getNumberOfQos();
	
	@JsonProperty("numberOfVirtualVolumeSnapshots")
	int getNumberOfVirtualVolumeSnapshots();
}
