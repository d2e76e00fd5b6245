package com.hp.tpd.system.logic.interfaces;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.system.web.v1.model.ControlEncryptionV1;
import com.hp.tpd.system.web.v1.model.SoftwareComponentV1;
import com.hp.tpd.system.web.v1.model.SystemServicesV1;
import com.hp.tpd.system.web.v1.model.SystemV1;
import com.hp.tpd.system.web.v1.model.base.FanV1;
import com.hp.tpd.system.web.v1.model.cage.CageV1;
import com.hp.tpd.system.web.v1.model.capacity.CapacityV1;
import com.hp.tpd.system.web.v1.model.capacity.HistoricalCapacitySamplesV1;
import com.hp.tpd.system.web.v1.model.disk.PhysicalDiskV1;
import com.hp.tpd.system.web.v1.model.node.AdapterCardV1;
import com.hp.tpd.system.web.v1.model.node.InternalDriveV1;
import com.hp.tpd.system.web.v1.model.node.MemoryModuleV1;
import com.hp.tpd.system.web.v1.model.node.NodePowerSupplyV1;
import com.hp.tpd.system.web.v1.model.node.NodeV1;
import com.hp.tpd.system.web.v1.model.node.PortV1;
import com.hp.tpd.system.web.v1.model.node.ProcessorV1;
import com.hp.tpd.system.web.v1.wrappers.ControlEncryptionWrapperV1;

import java.net.URI;
import java.util.List;

/**
 * The {@link SystemLogic} interface is similar to the v1 API wrapper.
 * The interface describes methods which are exposed when running on a system.
 * The methods typically mirror a GET REST URI.
 */
public interface SystemLogic extends LogicModule {

    /**
     * Get a list of storage arrays.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param full true or false if you want full detail
     * @return List of StorageArrayWrapper objects, full populated if requested
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    List<SystemV1> getStorageArrayWrappers(java.net.URI baseUri, String sessionToken, Boolean full)
            throws BaseException;

    /**
     * Get a single array.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param systemWwn is the system wwn.
     * @return StorageArrayWrapper
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    SystemV1 getStorageArrayWrapper(java.net.URI baseUri, String sessionToken, String systemWwn) throws BaseException;

    /**
     * Get the services of a single array.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param systemWwn is the system wwn.
     * @return SystemServicesV1 describing the array services
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    SystemServicesV1 getSystemServicesWrapper(java.net.URI baseUri, String sessionToken, String systemWwn)
            throws BaseException;

    /**
     * Get a list of capacity details for an array filtered based on thin or all.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param systemWwn is the system wwn.
     * @param thinFilter true or false
     * @return List of CapacityWrapper objects, full populated if requested
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    List<CapacityV1> getCapacityWrappers(java.net.URI baseUri, String sessionToken, String systemWwn, boolean thinFilter)
            throws BaseException;

    /**
     * Get a summary list of array ports.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param systemWwn is the system wwn.
     * @return List of PortSummeryWrapper objects
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    List<PortV1> getSystemPortWrappers(java.net.URI baseUri, String sessionToken, String systemWwn)
            throws BaseException;

    /**
     * Get a summary list of host channel adapters.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param systemWwn is the system wwn.
     * @return List of PortWrapper objects.
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    List<PortV1> getSystemHostPortWrappers(URI baseUri, String sessionToken, String systemWwn) throws BaseException;

    /**
     * Get a summary list of iscsi channel adapters.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param systemWwn is the system wwn.
     * @return List of PortWrapper objects
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    List<PortV1> getSystemIscsiPortWrappers(URI baseUri, String sessionToken, String systemWwn) throws BaseException;

    /**
     * Updates the name of the storage system
     * @param baseUri base URI used to make the REST request, mandatory
     * @param sessionToken session key, required when running on a remote system
     * @param systemWwn is the system wwn, mandatory parameter
     * @param systemName is the system name, mandatory parameter
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    void renameStorageArray(URI baseUri, String sessionToken, String systemWwn, String systemName) throws BaseException;

    /**
     * Get a list of software components that share a storage array.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param systemWwn is the system wwn.
     * @return List of ArrayComponentWrapper objects
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    List<SoftwareComponentV1> getSoftwareComponentWrappers(URI baseUri, String sessionToken, String systemWwn)
            throws BaseException;

    /**
     * Get a list of nodes that make up an array.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param systemWwn is the system wwn.
     * @return List of node wrapper object
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    List<NodeV1> getNodeWrappers(URI baseUri, String sessionToken, String systemWwn) throws BaseException;

    /**
     * Obtain a single node.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node number
     * @return node data From a storage system
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    NodeV1 getNodeWrapper(URI baseUri, String sessionToken, String systemWwn, String nodeNum) throws BaseException;

    /**
     * Obtain a list of node internal disks from a node.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node number in a system
     * @return List of InternalDiskWrapper objects from a system
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<InternalDriveV1> getInternalDriveWrappers(URI baseUri, String sessionToken, String systemWwn, String nodeNum)
            throws BaseException;

    /**
     * Obtain a single node internal disk from a node.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn.
     * @param nodeNum is the node number in a system.
     * @param internalDiskNum is the internal disk number in a node.
     * @return InternalDiskWrapper which describes an internal disk
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    InternalDriveV1 getInternalDriveWrapper(URI baseUri, String sessionToken, String systemWwn, String nodeNum,
            Long internalDiskNum) throws BaseException;

    /**
     * Obtain a list of processors from a node.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node number of a system.
     * @return List of ProcessorWrapper objects in a node
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<ProcessorV1> getProcessorWrappers(URI baseUri, String sessionToken, String systemWwn, String nodeNum)
            throws BaseException;

    /**
     * Obtain a single processor from a node.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node number in a system
     * @param cpuID is the CPU ID in a node.
     * @return ProcessorWrapper which describes a processor for a node.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    ProcessorV1 getProcessorWrapper(URI baseUri, String sessionToken, String systemWwn, String nodeNum, Long cpuID)
            throws BaseException;

    /**
     * Obtain a list of node memory modules.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node number in a system
     * @return List of memory modules in a node
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<MemoryModuleV1> getPhysicalMemoryWrappers(URI baseUri, String sessionToken, String systemWwn, String nodeNum)
            throws BaseException;

    /**
     * Obtain a single node memory module.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node number in a system
     * @param memoryModuleNum that represents the memory module in a node.
     * @return MemoryModuleWrapper which represents a node memory module.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    MemoryModuleV1 getPhysicalMemoryWrapper(URI baseUri, String sessionToken, String systemWwn, String nodeNum,
            String memoryModuleNum) throws BaseException;

    /**
     * Obtain a list of adapter cards from a node.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node from the system
     * @return List of adapter cards from a node in a system.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<AdapterCardV1> getAdapterCardWrappers(URI baseUri, String sessionToken, String systemWwn, String nodeNum)
            throws BaseException;

    /**
     * Obtain a single adapter card from a node.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node in a system
     * @param adapterCardNum is the adapter card from a node
     * @return AdapterCardWrapper which describes the adapter card in a node.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    AdapterCardV1 getAdapterCardWrapper(URI baseUri, String sessionToken, String systemWwn, String nodeNum,
            long adapterCardNum) throws BaseException;

    /**
     * Obtain a list power supplies attached to a node.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node num from a system
     * @return List of power supplies in a node.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<NodePowerSupplyV1> getPowerSupplyWrappers(URI baseUri, String sessionToken, String systemWwn, String nodeNum)
            throws BaseException;

    /**
     * Obtain a single node power supply.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn is the system wwn
     * @param nodeNum is the node from a system
     * @param powerSupplyNum is the power supply in a node.
     * @return PowerSupplyWrapper
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    NodePowerSupplyV1 getPowerSupplyWrapper(URI baseUri, String sessionToken, String systemWwn, String nodeNum,
            long powerSupplyNum) throws BaseException;

    /**
     * Obtain all node ports.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn specifies the system identifier
     * @param nodeNum is the node number in a system.
     * @return List of node PortWrapper objects
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<PortV1> getNodePortWrappers(URI baseUri, String sessionToken, String systemWwn, String nodeNum)
            throws BaseException;

    /**
     * Obtain a node port.
     * @param systemWwn specifies the system identifier
     * @param nodeNum is the node from a system
     * @param portId is the node port
     * @return the node PortWrapper object
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    PortV1 getPortWrapper(URI baseUri, String sessionToken, String systemWwn, String nodeNum, String portId)
            throws BaseException;

    /**
     * Obtain all cages in a system.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn specifies the system identifier
     * @return CageWrapper objects for a system including links to drills down.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<CageV1> getCageWrappers(URI baseUri, String sessionToken, String systemWwn) throws BaseException;

    /**
     * Obtain a single cage in a system.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn specifies the system identifier
     * @param cageNum is the cage number in a system
     * @return CageWrapper object for a system including links to drills down.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    CageV1 getCageWrapper(URI baseUri, String sessionToken, String systemWwn, String cageNum) throws BaseException;

    /**
     * Get a list of disks from a system.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn specifies the system identifier
     * @return List of PhysicalDiskWrapper objects
     */
    List<PhysicalDiskV1> getPhysicalDiskWrappers(URI baseUri, String sessionToken, String systemWwn)
            throws BaseException;

    /**
     * Get a single disk from a system.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn specifies the system identifier
     * @param diskNum is the physical disk you want from the system.
     * @return PhysicalDiskWrapper object
     */
    PhysicalDiskV1 getPhysicalDiskWrapper(URI baseUri, String sessionToken, String systemWwn, String diskNum)
            throws BaseException;

    /**
     * Get historical capacity data for an array.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken obtain the session key if running on a remote system.
     * @param systemWwn specifies the system identifier
     * @param thinOnly whether only thin provisioned capacity is requested
     * @param timeRange is the time range you require
     * @param deviceTypes the device types to include
     * @return HistoricalCapacityWrapper including a list of samples.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<HistoricalCapacitySamplesV1> getHistoricalCapacityWrappers(URI baseUri, String sessionToken, String systemWwn,
            Boolean thinOnly, TimeRange timeRange, List<String> deviceTypes) throws BaseException;

    /**
     * Get an aggregate of historical capacity data for array(s).
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key required when running on a remote system.
     * @param systemWwns is a list of systemWWNs
     * @param thinOnly whether or not thin provisioning is true or false
     * @param timeRange is the time range you require
     * @param deviceType the device type to aggregate
     * @return Aggregated HistoricalCapacitySamplesV1 wrapper objects.
     * @throws BaseException wraps an error and HTTP code to return. Null is used for success
     */
    List<HistoricalCapacitySamplesV1> getAggregatedHistoricalCapacityWrappers(URI baseUri, String sessionToken,
            List<String> systemWwns, Boolean thinOnly, TimeRange timeRange, String deviceType) throws BaseException;

    /**
     * Lists the fans of one power supply of a node, named by the node number and the power
     * supply's ID.
     */
    List<FanV1> getNodeFanWrappers(URI baseUri, String sessionToken, String systemWwn, String nodeNum, long psID)
            throws BaseException;

    /**
     * Starts an encryption control action on the system. The operation names the action, and
     * controlEncryptionFinish must later be called with the same operation to complete it.
     */
    ControlEncryptionWrapperV1 controlEncryptionStart(java.net.URI baseUri, String sessionToken, String systemWwn,
            JsonActionParameters<ControlEncryptionV1> parameters, String operation) throws BaseException;

    /**
     * Completes the action begun by controlEncryptionStart. It is called with the same operation
     * and returns the task response for the client.
     */
    ApplicationTaskResponse controlEncryptionFinish(java.net.URI baseUri, String sessionToken, String systemWwn,
            String operation) throws BaseException;

    /**
     * Applies an encryption restore from the supplied ControlEncryptionV1 and returns the
     * resulting task response.
     */
    ApplicationTaskResponse controlEncryptionRestore(java.net.URI baseUri, String sessionToken, String systemWwn,
            ControlEncryptionV1 controlEncryptionV1) throws BaseException;
}
