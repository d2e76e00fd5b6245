package com.hp.tpd.system.logic.tpd;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.provisioning.intercomm.VolumeCommunicator;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationByDeviceTypeWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.converters.ConversionException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.logic.interfaces.SystemLogic;
import com.hp.tpd.system.logic.tpd.executors.ControlEncryptionExec;
import com.hp.tpd.system.uiview.logic.tpd.DeviceSystemViewLogicV1;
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
import com.hp.tpd.system.web.v1.wrappers.SoftwareComponentWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.SystemServicesWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.SystemWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.base.FanWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.cage.CageWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.capacity.CapacityWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.disk.PhysicalDiskWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.AdapterCardWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.InternalDriveWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.MemoryModuleWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.NodePowerSupplyWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.NodeWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.PortWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.ProcessorWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.array.op.TPDControlEncryptionMode;
import com.tpd.inform.data.array.op.TPDSysEncryptionGenerateKey;
import com.tpd.inform.data.array.op.TPDSysEncryptionOp;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.env.TPDFan;
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.node.TPDControllerCPU;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDInternalDrive;
import com.tpd.inform.data.node.TPDPCICard;
import com.tpd.inform.data.node.TPDPhysicalMemory;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.service.TPDVASAConfig;
import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.util.TPDDirUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.vfs2.FileNotFoundException;

/**
 * The DeviceSystemLogicV1 class provides methods for Version 1 of the interface for communicating with
 * the storage array device through the TPD SDK.
 */
public class DeviceSystemLogicV1 implements SystemLogic {

    @Override
    public List<SystemV1> getStorageArrayWrappers(URI reqBaseURI, String sessionToken, Boolean filterBySelected)
            throws BaseException {
        // Get the storages accessible to the requesting user/session
        Collection<String> systemWWNs =
                SessionCommunicator.getAccessibleSystems(reqBaseURI, sessionToken, (boolean) filterBySelected);

        // Get the storage selections that have been set by the user
        Collection<String> filteredSystemWWNs =
                SessionCommunicator.getAccessibleSystems(reqBaseURI, sessionToken, true);

        Collection<TPDStorageArray> objects = SystemUtil.getStorageArrays(systemWWNs);
        List<SystemV1> wrappers = new ArrayList<>();

        // A null result from the array lookup is treated as no arrays. An empty collection gives
        // the same empty result through the loop.
        if (objects == null) {
            return Collections.<SystemV1> emptyList();
        }

        for (TPDStorageArray object : objects) {
            SystemWrapperV1 wrapper = new SystemWrapperV1(object);
            wrapper.setSelectedSystems(filteredSystemWWNs);

            wrappers.add(wrapper);
        }

        return wrappers;
    }

    @Override
    public SystemV1 getStorageArrayWrapper(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        // validate the user has permissions to access the storage system
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        return new SystemWrapperV1(storageArray);
    }

    @Override
    public SystemServicesV1 getSystemServicesWrapper(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        // validate the user has permissions to access the storage system
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDVASAConfig vasaConfig = null;
        try {
            vasaConfig = TPDApi.getInstance().getArrayManager().getVASAConfig(storageArray);
        } catch (TPDException tpde) {
            throw new BaseException(tpde);
        }

        // An array without a VASA configuration still gets a wrapper, built with the no-argument
        // constructor, rather than an error.
        if (vasaConfig != null) {
            return new SystemServicesWrapperV1(vasaConfig);
        } else {
            return new SystemServicesWrapperV1();
        }
    }

    @Override
    public List<CapacityV1> getCapacityWrappers(URI reqBaseURI, String sessionToken, String systemWWN, boolean thinOnly)
            throws BaseException {
        List<CapacityV1> wrappers = new ArrayList<>();

        try {
            // validate that the user has privileges to access the requested system
            TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

            IList<TPDCapacity> objects = TPDApi.getInstance().getArrayManager().getSystemCapacity(array);
            if (objects == null) {
                return Collections.<CapacityV1> emptyList();
            }

            Map<String, VolumeAllocationByDeviceTypeWrapperV1> map = 
                VolumeCommunicator.getVolumeAllocationByDeviceType(reqBaseURI, sessionToken, systemWWN, thinOnly);

            for (TPDBaseObject object : objects) {
                // The list is iterated as base objects, so each entry must really be a TPDCapacity
                // or the cast fails.
                TPDCapacity capacity = (TPDCapacity)object;
                CapacityWrapperV1 capacityWrapper = new CapacityWrapperV1(capacity);

                // Allocations are keyed by the translated device type, so a capacity entry whose
                // type has no allocation keeps only the values from its own wrapper.
                VolumeAllocationByDeviceTypeWrapperV1 alloc = map.get(WrapperUtil.getDeviceType(capacity.getDevType()));
                if( alloc != null){
                    Long   provisioned = alloc.getVirtual();
                    Long   totalReserved = alloc.getTotal();
                    Long   savings = 0L;
                    
                    // Savings are provisioned minus reserved, floored at zero. For example, 500
                    // provisioned and 300 reserved give 200, while 300 provisioned and 500
                    // reserved give 0. This comparison unboxes both Longs, so a null from either
                    // getter throws NullPointerException.
                    if( provisioned > totalReserved ){
                        savings = provisioned -totalReserved;
                    }
                    else{
                        savings = 0L;
                    }

                    capacityWrapper.setProvisionedMiB(WrapperUtil.getValueInMiB(provisioned));
                    
                    capacityWrapper.setTotalReservedMiB(WrapperUtil.getValueInMiB(totalReserved));
                    
                    capacityWrapper.setSavingsMiB(WrapperUtil.getValueInMiB(savings));
                }
                
                wrappers.add(capacityWrapper);
            }

            return wrappers;
        } catch (TPDException ex) {
            throw new BaseException(ex);
        }
    }

    @Override
    public List<HistoricalCapacitySamplesV1> getHistoricalCapacityWrappers(
    		URI baseUri, String sessionToken, String systemWwn,
    		Boolean thinOnly, TimeRange timePeriod, List<String> deviceTypes) throws BaseException {

        // Retrieve the historical capacity samples
    	HistoricalCapacityHelperLogicV1 helper = new HistoricalCapacityHelperLogicV1();
        return helper.getHistoricalCapacitySamples(
				baseUri, sessionToken, systemWwn,
				thinOnly, timePeriod, deviceTypes);
    }

    @Override
    public List<HistoricalCapacitySamplesV1> getAggregatedHistoricalCapacityWrappers(
    		URI baseUri, String sessionToken, List<String> systemWwns,
    		Boolean thinOnly, TimeRange timePeriod, String deviceType) throws BaseException {

        // Retrieve the aggregated historical capacity samples
    	HistoricalCapacityHelperLogicV1 helper = new HistoricalCapacityHelperLogicV1();
        return helper.getAggregatedHistoricalCapacitySamples(
				baseUri, sessionToken, systemWwns,
				thinOnly, timePeriod, deviceType);
    }

    @Override
    public List<PortV1> getSystemPortWrappers(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        // validate the user has permissions to access the storage system
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        List<PortV1> wrappers;
        wrappers = new ArrayList<>();
        // A null node list gives an empty result. A node whose port list is null is skipped, not
        // treated as an error.
        List<TPDControllerNode> nodeObjects = storageArray.getNodes();

        if (nodeObjects == null) {
            return Collections.<PortV1> emptyList();
        }
        for (TPDControllerNode node : nodeObjects) {
            List<TPDPort> portObjects = node.getPorts();

            if (portObjects != null) {
                for (TPDBaseObject portObj : portObjects) {
                    wrappers.add(new PortWrapperV1(
                            (TPDPort)portObj, systemWWN, node.getName()));
                }
            }
        }
        return wrappers;
    }

    @Override
    public List<PortV1> getSystemHostPortWrappers(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        // validate the user has permissions to access the storage system
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        List<PortV1> wrappers;
        wrappers = new ArrayList<>();
        List<TPDControllerNode> nodeObjects = storageArray.getNodes();

        if (nodeObjects == null) {
            return Collections.<PortV1> emptyList();
        }
        for (TPDControllerNode node : nodeObjects) {
            List<TPDPort> portObjects = node.getPorts();

            if (portObjects != null) {
                for (TPDBaseObject portObj : portObjects) {
                    TPDPort port = (TPDPort)portObj;
                    TPDXlatType xlat = port.getDeviceConnected();
                    // A port whose connected-device translation is null throws
                    // NullPointerException here. Matching against "Host" ignores case.
                    if (xlat.getDescription().equalsIgnoreCase("Host")) {
                        wrappers.add(new PortWrapperV1(
                                (TPDPort)portObj, systemWWN, node.getName()));
                    }
                }
            }
        }
        return wrappers;
    }

    @Override
    public List<PortV1> getSystemIscsiPortWrappers(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        // validate the user has permissions to access the storage system
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        List<PortV1> wrappers;
        wrappers = new ArrayList<>();
        List<TPDControllerNode> nodeObjects = storageArray.getNodes();

        if (nodeObjects == null) {
            return Collections.<PortV1> emptyList();
        }
        for (TPDControllerNode node : nodeObjects) {
            List<TPDPort> portObjects = node.getPorts();

            if (portObjects != null) {
                for (TPDBaseObject portObj : portObjects) {
                    TPDPort port = (TPDPort)portObj;
                    // Ports are compared by enum type, so only iSCSI ports are kept whatever their
                    // connected device is.
                    if (port.getType() == TPDPortType.ISCSI) {
                        wrappers.add(new PortWrapperV1(
                                (TPDPort)portObj, systemWWN, node.getName()));
                    }
                }
            }
        }
        return wrappers;
    }

    @Override
    public void renameStorageArray(URI reqBaseURI, String sessionToken, String systemWWN, String newName)
            throws BaseException {
        try {
            // validate the user has permissions to access the storage system
            TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

            // validate the user has the necessary permissions to modify the system
            SessionCommunicator.validateOperationAuthorized(
                    reqBaseURI, sessionToken, systemWWN, null, TPDOperation.SYSTEM_MODIFY);

            // The rename is reached only if both the access check and the SYSTEM_MODIFY
            // authorization pass.
            TPDApi.getInstance().getArrayManager().setArrayName(storageArray, newName);

        } catch (TPDException ex) {
            throw new BaseException(ex);
        }
    }

    @Override
    public List<SoftwareComponentV1> getSoftwareComponentWrappers(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        // validate the user has permissions to access the storage system
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        // The argument true is passed through to the component version lookup unchanged.
        List<TPDVersion> objects = storageArray.getCompVersions(true);
        List<SoftwareComponentV1> wrappers = new ArrayList<>();

        if (objects == null) {
            return Collections.<SoftwareComponentV1> emptyList();
        }

        for (TPDBaseObject sfComp : objects) {
            wrappers.add(new SoftwareComponentWrapperV1((TPDVersion)sfComp));
        }

        return wrappers;
    }

    @Override
    public List<NodeV1> getNodeWrappers(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        // validate the user has permissions to access the storage system
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        List<TPDControllerNode> objects = storageArray.getNodes();
        List<NodeV1> wrappers = new ArrayList<>();

        if (objects == null) {
            return Collections.<NodeV1> emptyList();
        }

        for (TPDControllerNode node : objects) {
            wrappers.add(new NodeWrapperV1(node));
        }

        return wrappers;
    }

    @Override
    public NodeV1 getNodeWrapper(URI reqBaseURI, String sessionToken, String systemWWN, String nodeName)
            throws BaseException {
        // validate the user has permissions to access the storage system
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        NodeV1 wrapper = new NodeWrapperV1(node);

        return wrapper;

    }

    /**
     * Returns the complete list of internal drives attached to the specified controller node.
     *
     * @param reqBaseURI
     *            The base URI of the request
     * @param sessionToken
     *            The application session token
     * @param systemWWN
     *            The WWN of the storage array
     * @param nodeName
     *            The name of the system-specific controller node identifier
     * @return The list of <code>InternalDriveV1</code> objects attached to the controller node
     * @throws BaseException
     */
    @Override
    public List<InternalDriveV1> getInternalDriveWrappers(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        List<TPDInternalDrive> objects = node.getIDEDrives();
        List<InternalDriveV1> wrappers = new ArrayList<>();

        if (objects == null) {
            return Collections.<InternalDriveV1> emptyList();
        }

        for (TPDBaseObject object : objects) {
            wrappers.add(new InternalDriveWrapperV1(
                    (TPDInternalDrive)object, systemWWN, nodeName));
        }

        return wrappers;
    }

    /**
     * Returns the internal drives attached to the specified controller node, given the internal
     * drive's unique ID.
     *
     * @param reqBaseURI
     *            The base URI of the request
     * @param sessionToken
     *            The application session token
     * @param systemWWN
     *            The WWN of the storage array
     * @param nodeName
     *            The name of the system-specific controller node identifier
     * @param driveID
     *            The unique identifier of the internal drive object (the object's "index")
     * @return The <code>InternalDriveV1</code> object attached to the controller node specified by
     *         the node and drive IDs
     * @throws BaseException
     */
    @Override
    public InternalDriveV1 getInternalDriveWrapper(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName, Long driveID) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        TPDInternalDrive object = node.getIDEDrive(driveID);

        if (object == null) {
            // A missing child object is reported as forbidden, the same as a missing node, so an
            // id that does not exist and one the user cannot see give the same answer.
            throw ErrorsUtil.makeObjectForbidden("internaldrive", driveID);
        }

        InternalDriveWrapperV1 wrapper = new InternalDriveWrapperV1(object, systemWWN, nodeName);

        return wrapper;
    }

    @Override
    public List<ProcessorV1> getProcessorWrappers(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        List<TPDControllerCPU> objects = node.getCPUs();
        List<ProcessorV1> wrappers = new ArrayList<>();

        if (objects == null) {
            return Collections.<ProcessorV1> emptyList();
        }

        for (TPDBaseObject object : objects) {
            wrappers.add(new ProcessorWrapperV1(
                    (TPDControllerCPU)object, systemWWN, nodeName));
        }

        return wrappers;
    }

    @Override
    public ProcessorV1 getProcessorWrapper(URI reqBaseURI, String sessionToken, String systemWWN, String nodeName,
            Long processorID) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        TPDControllerCPU object = node.getCPU(processorID);

        if (object == null) {
            throw ErrorsUtil.makeObjectForbidden("processor", processorID);
        }

        ProcessorV1 wrapper = new ProcessorWrapperV1(object, systemWWN, nodeName);

        return wrapper;
    }

    @Override
    public List<MemoryModuleV1> getPhysicalMemoryWrappers(URI reqBaseURI, String sessionToken,
            String systemWWN, String nodeName) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        List<TPDPhysicalMemory> objects = node.getPhysicalMems();
        List<MemoryModuleV1> wrappers = new ArrayList<>();

        if (objects == null) {
            return Collections.<MemoryModuleV1> emptyList();
        }

        for (TPDBaseObject object : objects) {
            wrappers.add(new MemoryModuleWrapperV1(
                    (TPDPhysicalMemory)object, systemWWN, nodeName));
        }

        return wrappers;
    }

    @Override
    public MemoryModuleV1 getPhysicalMemoryWrapper(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName, String slotID) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        TPDPhysicalMemory object = node.getPhysicalMem(slotID);

        if (object == null) {
            throw ErrorsUtil.makeObjectForbidden("memorymodule", slotID);
        }

        MemoryModuleWrapperV1 wrapper = new MemoryModuleWrapperV1(object, systemWWN, nodeName);

        return wrapper;
    }

    @Override
    public List<AdapterCardV1> getAdapterCardWrappers(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        List<TPDPCICard> objects = node.getPCICards();
        List<AdapterCardV1> wrappers = new ArrayList<>();

        if (objects == null) {
            return Collections.<AdapterCardV1> emptyList();
        }

        for (TPDBaseObject object : objects) {
            wrappers.add(new AdapterCardWrapperV1(
                    (TPDPCICard)object, systemWWN, nodeName));
        }

        return wrappers;
    }

    @Override
    public AdapterCardV1 getAdapterCardWrapper(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName, long slot) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        TPDPCICard object = node.getPCICard(slot);

        if (object == null) {
            throw ErrorsUtil.makeObjectForbidden("adaptercard", slot);
        }

        AdapterCardV1 wrapper = new AdapterCardWrapperV1(object, systemWWN, nodeName);

        return wrapper;
    }

    @Override
    public List<NodePowerSupplyV1> getPowerSupplyWrappers(URI reqBaseURI, String sessionToken,
            String systemWWN, String nodeName) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        List<TPDNodePowerSupply> objects = node.getPowerSupplies();
        List<NodePowerSupplyV1> wrappers = new ArrayList<>();

        if (objects == null) {
            return Collections.<NodePowerSupplyV1> emptyList();
        }

        for (TPDBaseObject object : objects) {
            wrappers.add(new NodePowerSupplyWrapperV1(
                    (TPDNodePowerSupply)object, systemWWN, nodeName));
        }

        return wrappers;
    }

    @Override
    public NodePowerSupplyV1 getPowerSupplyWrapper(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName, long psID) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        TPDNodePowerSupply object = node.getPowerSupply(psID);

        if (object == null) {
            throw ErrorsUtil.makeObjectForbidden("powersupply", psID);
        }

        NodePowerSupplyWrapperV1 wrapper = new NodePowerSupplyWrapperV1(object, systemWWN, nodeName);

        return wrapper;
    }

    @Override
    public List<PortV1> getNodePortWrappers(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        List<TPDPort> objects = node.getPorts();
        List<PortV1> wrappers = new ArrayList<>();

        if (objects == null) {
            return Collections.<PortV1> emptyList();
        }

        for (TPDBaseObject object : objects) {
            wrappers.add(new PortWrapperV1(
                    (TPDPort)object, systemWWN, nodeName));
        }

        return wrappers;
    }

    @Override
    public PortV1 getPortWrapper(URI reqBaseURI, String sessionToken, String systemWWN, String nodeName,
            String portUID) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);
        TPDPort object = node.findPortByUID(portUID);

        if (object == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        PortWrapperV1 wrapper = new PortWrapperV1(object, systemWWN, nodeName);

        return wrapper;
    }

    @Override
    public List<CageV1> getCageWrappers(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        List<TPDDriveCage> cages = storageArray.getCages();
        List<CageV1> wrappers = new ArrayList<>();

        if (cages == null) {
            return Collections.<CageV1> emptyList();
        }

        for (TPDBaseObject cage : cages) {
            wrappers.add(new CageWrapperV1((TPDDriveCage)cage));
        }

        return wrappers;
    }

    @Override
    public CageV1 getCageWrapper(URI reqBaseURI, String sessionToken, String systemWWN,
            String cageName) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        // The helper already throws when no cage matches, so the null check that follows never
        // fires.
        TPDDriveCage cage = this._getDriveCage(storageArray, cageName);

        if (cage == null) {
            throw ErrorsUtil.makeObjectForbidden("driveenclosure", cageName);
        }

        CageWrapperV1 wrapper = new CageWrapperV1(cage);

        return wrapper;
    }

    @Override
    public List<PhysicalDiskV1> getPhysicalDiskWrappers(URI reqBaseURI, String sessionToken, String systemWWN)
            throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        List<TPDSystemDisk> disks = storageArray.getDisks();
        List<PhysicalDiskV1> wrappers = new ArrayList<>();

        if (disks == null) {
            return Collections.<PhysicalDiskV1> emptyList();
        }

        for (TPDBaseObject disk : disks) {
            wrappers.add(new PhysicalDiskWrapperV1((TPDSystemDisk)disk));
        }

        return wrappers;
    }

    @Override
    public PhysicalDiskV1 getPhysicalDiskWrapper(URI reqBaseUri, String sessionToken, String systemWWN,
            String diskUID) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseUri, sessionToken, systemWWN);

        // The helper already throws for an unknown disk, so the check that follows never fires.
        // Note the helper's error names the type "physicalDisk", while this method uses "disk".
        TPDSystemDisk disk = this._getSystemDisk(storageArray, diskUID);

        if (disk == null) {
            throw ErrorsUtil.makeObjectForbidden("disk", diskUID);
        }

        PhysicalDiskWrapperV1 wrapper = new PhysicalDiskWrapperV1(disk);

        return wrapper;
    }

    /**
     * Every node-scoped lookup goes through here. An unknown node name fails with a forbidden
     * error rather than returning null.
     */
    private TPDControllerNode _getControllerNode(TPDStorageArray storageArray, String nodeName)
            throws BaseException {
        TPDControllerNode node = storageArray.getNode(nodeName);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", nodeName);
        }

        return node;
    }

    private TPDDriveCage _getDriveCage(TPDStorageArray storageArray, String cageName)
            throws BaseException {
        TPDDriveCage cage = storageArray.getCage(cageName);

        if (cage == null) {
            throw ErrorsUtil.makeObjectForbidden("driveenclosure", cageName);
        }

        return cage;
    }

    private TPDSystemDisk _getSystemDisk(TPDStorageArray storageArray, String diskUID)
            throws BaseException {
        TPDSystemDisk disk = null;

        List<TPDSystemDisk> disks = storageArray.getDisks();
        if (disks != null) {
            for (TPDBaseObject obj : disks) {

                TPDSystemDisk candidate = (TPDSystemDisk)obj;

                // The first disk whose UID equals the given one wins. A disk with a null UID
                // throws NullPointerException here.
                if (candidate.getUID().equals(diskUID)) {
                    disk = candidate;
                    break;
                }
            }
        }

        if (disk == null) {
            throw ErrorsUtil.makeObjectForbidden("physicalDisk", diskUID);
        }

        return disk;
    }

    @Override
    public List<FanV1> getNodeFanWrappers(URI reqBaseURI, String sessionToken, String systemWWN,
            String nodeName, long psID) throws BaseException {
        TPDStorageArray storageArray =
                SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node = this._getControllerNode(storageArray, nodeName);

        TPDNodePowerSupply object = node.getPowerSupply(psID);

        if (object == null) {
            throw ErrorsUtil.makeObjectForbidden("powersupply", psID);
        }

        // Fans are reached through the power supply, so an unknown psID fails before any fan
        // lookup.
        List<TPDFan> fans = object.getFans();
        List<FanV1> wrappers = new ArrayList<>();

        if (fans == null) {
            return Collections.<FanV1> emptyList();
        }

        for (TPDBaseObject fan : fans) {
            wrappers.add(new FanWrapperV1((TPDFan)fan));
        }

        return wrappers;
    }

    @Override
    public ControlEncryptionWrapperV1 controlEncryptionStart(URI reqBaseURI, String sessionToken,
            String systemWWN, JsonActionParameters<ControlEncryptionV1> parameters, String operation)
            throws BaseException {

        final String backupFileNameSuffix;

        // Get the storage object via the Device API. This will allow us to confirm
        // that the user is allowed to perform operations on it and ensure that it
        // still exists on the device.
        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        if (array == null) {
            throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
        }

        // Convert the parameters which were passed into the REST API call
        // to the application's internal user interface object wrapper.
        ControlEncryptionWrapperV1 inputWrapper = null;
        try {
            inputWrapper = (ControlEncryptionWrapperV1) parameters.convert(ControlEncryptionWrapperV1.class);
        } catch (ConversionException ce) {
            throw new BaseException("Error processing input parameters: " + ce.getMessage(), 400)
                    .setExtendedErrorMessage("System.Encryption.errorConvertingParameters",
                            new String[] { ce.getMessage() });
        }

        // Map the TPD object for the requested operation, set the message key to
        // be used to indicate errors per operation context, and set the filename
        // suffix to be used to indicate which operation caused the specific backup
        // key file to be created.
        TPDControlEncryptionMode tpdEncryptMode = null;
        String tpdErrMsgKey = "";

        // Matching is case-insensitive, so "enable_start" and "ENABLE_START" both select the same
        // mode. The suffix is final and is assigned exactly once on every branch that does not
        // throw.
        if ("ENABLE_START".equalsIgnoreCase(operation)) {
            tpdEncryptMode = TPDControlEncryptionMode.ENABLE_START;
            tpdErrMsgKey = "System.Encryption.enableStartLkmFailed";
            backupFileNameSuffix = "ENABLE_LKM";

        } else if ("ENABLE_START_EKM".equalsIgnoreCase(operation)) {
            tpdEncryptMode = TPDControlEncryptionMode.ENABLE_START_EKM;
            tpdErrMsgKey = "System.Encryption.enableStartEkmFailed";
            backupFileNameSuffix = "ENABLE_EKM";

        } else if ("REKEY_START".equalsIgnoreCase(operation)) {
            tpdEncryptMode = TPDControlEncryptionMode.REKEY_START;
            tpdErrMsgKey = "System.Encryption.rekeyStartFailed";
            backupFileNameSuffix = "REKEY";

        } else if ("BACKUP_START".equalsIgnoreCase(operation)) {
            tpdEncryptMode = TPDControlEncryptionMode.BACKUP_START;
            tpdErrMsgKey = "System.Encryption.backupStartFailed";
            backupFileNameSuffix = "BACKUP";

        } else {
            // An unknown operation fails with status 400 before any validation or array call is
            // made.
            throw new BaseException("Bad controlencryption parameter: " + operation
                    + ". Expected one of the following: " + "enable_start, enable_start_ekm, backup_start, or rekey_Start.",
                    400).setExtendedErrorMessage("System.Encryption.invalidStartParameter",
                            new String[] { operation });
        }

        // If the operation can not be performed, this method will throw an exception
        validateControlEncryptionParameters(reqBaseURI, sessionToken, systemWWN, array, inputWrapper,
                tpdEncryptMode);

        // The password is read only after validation, which has already rejected an empty one for
        // every START mode.
        String pw = inputWrapper.getPassword();

        // Initialize the structure used to execute the control encryption operations
        TPDSysEncryptionGenerateKey encryptionOp = new TPDSysEncryptionGenerateKey(tpdEncryptMode, pw);

        // Execute the requested operation and write the returned data to the
        // backup key file.
        String backupFileContent = null;

        // The file name is "recovery_" + array name + "_" + operation suffix + ".dar", so an
        // enable with the key manager on an array named "A1" gives "recovery_A1_ENABLE_EKM.dar".
        // Repeating the same operation on the same array reuses the same name.
        String backupFileName = "recovery_" + array.getName() + "_" + backupFileNameSuffix + ".dar";
        String fullBackupFileNameWithPath = TPDDirUtil.makeEncryptionBackupFile(backupFileName);

        TPDArrayManagerIfc arrayMgr = TPDApi.getInstance().getArrayManager();

        // The stream is opened only after the array operation returns, so an existing backup file
        // with this name is kept if the operation fails. The append flag is false, so a
        // successful run replaces earlier content rather than adding to it.
        try {
            // The returned content is written only after the array call returns, so a TPDException
            // from the array leaves any existing file untouched.
            backupFileContent = arrayMgr.controlEncryption(array, encryptionOp);
            try (FileOutputStream outputStream = new FileOutputStream(fullBackupFileNameWithPath, false)) {
                // getBytes() with no argument encodes with the platform default charset, so the bytes
                // on disk depend on the server's default encoding.
                outputStream.write(backupFileContent.getBytes());
            }
        } catch (TPDException tpde) {

            // The error key picked for the operation travels with the exception, so the client
            // gets a message specific to enable, rekey or backup.
            String defaultMsg = "Error executing controlencryption " + operation.toLowerCase() + ". ";
            BaseException be = new BaseException(defaultMsg, tpde);
            be.setExtendedErrorMessage(tpdErrMsgKey, new String[] { tpde.getMessage() });
            throw be;

        } catch (FileNotFoundException fnfe) {

            String defaultMsg = "Encryption backup file not found " + fullBackupFileNameWithPath;
            BaseException be = new BaseException(defaultMsg, fnfe);
            be.setExtendedErrorMessage(tpdErrMsgKey, new String[] { fnfe.getMessage() });
            throw be;

        } catch (IOException ioe) {

            String defaultMsg = "Error writing encryption backup file " + fullBackupFileNameWithPath;
            BaseException be = new BaseException(defaultMsg, ioe);
            be.setExtendedErrorMessage(tpdErrMsgKey, new String[] { ioe.getMessage() });
            throw be;
        }

        ControlEncryptionWrapperV1 returnWrapper = new ControlEncryptionWrapperV1();
        returnWrapper.setSystemWWN(systemWWN);
        returnWrapper.setKeyFile(fullBackupFileNameWithPath);

        // Invalidate the cached encryption status. This operation may have changed
        // the encryption status of the array, for which a future read operation
        // should reflect these changes.
        arrayMgr.updateCachedEncryptionStatus(array.getUID());

        return returnWrapper;
    }

    @Override
    public ApplicationTaskResponse controlEncryptionFinish(URI reqBaseURI, String sessionToken,
            String systemWWN, String operation) throws BaseException {

        // Get the storage object via the Device API. This will allow us to confirm
        // that the user is allowed to perform operations on it, and ensure that it
        // still exists on the device.
        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        if (array == null) {
            throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
        }

        // Map the TPD object needed to carry out the requested operation.
        TPDControlEncryptionMode tpdEncryptMode = null;

        if ("ENABLE_FINISH".equalsIgnoreCase(operation)) {
            tpdEncryptMode = TPDControlEncryptionMode.ENABLE_FINISH;
        } else if ("ENABLE_FINISH_EKM".equalsIgnoreCase(operation)) {
            tpdEncryptMode = TPDControlEncryptionMode.ENABLE_FINISH_EKM;
        } else if ("REKEY_FINISH".equalsIgnoreCase(operation)) {
            tpdEncryptMode = TPDControlEncryptionMode.REKEY_FINISH;
        } else if ("BACKUP_FINISH".equalsIgnoreCase(operation)) {
            tpdEncryptMode = TPDControlEncryptionMode.BACKUP_FINISH;
        } else {
            throw new BaseException("Bad controlencryption parameter: " + operation
                    + ". Expected one of the following: " + "enable_finish, enable_finish_ekm, backup_finish, or rekey_finish.",
                    400).setExtendedErrorMessage("System.Encryption.invalidFinishParameter",
                            new String[] { operation });
        }

        // If the operation can not be performed, this method will throw an exception
        validateControlEncryptionParameters(reqBaseURI, sessionToken, systemWWN, array, null, tpdEncryptMode);

        // The Backup_Finish operation runs synchronously. All other operations
        // run as a task.
        if (tpdEncryptMode.equals(TPDControlEncryptionMode.BACKUP_FINISH)) {

            String arrayCommand = null;
            try {
                // Initialize the structure used to execute the control encryption operations.
                // UID and Password are not needed.
                TPDSysEncryptionOp encryptOp = new TPDSysEncryptionOp(TPDControlEncryptionMode.BACKUP_FINISH);

                TPDArrayManagerIfc  arrayManager = TPDApi.getInstance().getArrayManager();                

                arrayManager.controlEncryption(array, encryptOp);
                
                // Invalidate the cached encryption status. This operation may have changed
                // the encryption status of the array, for which a future read operation
                // should reflect these changes.
                arrayManager.updateCachedEncryptionStatus(array.getUID());

                return null;

            } catch (TPDException tpde) {

                // The command name is resolved against the array's version so the error message
                // names the command as that version knows it.
                arrayCommand = TPDOperation.CONTROL_ENCRYPTION_BACKUP.getOperationName(array.getVersion());
                String defaultMsg = "Error executing " + arrayCommand + ". ";
                BaseException be = new BaseException(defaultMsg, tpde);
                be.setExtendedErrorMessage("System.Encryption.controlEncryptionCmdError",
                        new String[] { arrayCommand, tpde.getMessage() });
                throw be;
            }
        }

        // Create an executor to run the requested operation on the task manager.
        final ControlEncryptionExec exec = new ControlEncryptionExec(reqBaseURI, sessionToken, systemWWN, null,
                tpdEncryptMode);

        // Return information about the currently executing task to the caller,
        // which allows it to follow the remote status of the task in case it
        // is a longer running operation.
        return exec.execute();
    }

    @Override
    public ApplicationTaskResponse controlEncryptionRestore(URI reqBaseURI, String sessionToken,
            String systemWWN, ControlEncryptionV1 parameters) throws BaseException {

        // Get the storage object via the Device API. This will allow us to confirm
        // that the user is allowed to perform operations on it, and ensure that it
        // still exists on the device.
        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        if (array == null) {
            throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
        }

        // The cast assumes the caller passes a ControlEncryptionWrapperV1. Any other
        // ControlEncryptionV1 implementation throws ClassCastException here.
        ControlEncryptionWrapperV1 inputWrapper = (ControlEncryptionWrapperV1)parameters;

        // If the operation can not be performed, this method will throw an exception
        validateControlEncryptionParameters(reqBaseURI, sessionToken, systemWWN, array, inputWrapper,
                TPDControlEncryptionMode.RESTORE);

        // Create an executor to run the requested operation on the task manager.
        final ControlEncryptionExec exec = new ControlEncryptionExec(reqBaseURI, sessionToken, systemWWN,
                inputWrapper, TPDControlEncryptionMode.RESTORE);

        // Return information about the currently executing task to the caller,
        // which allows it to follow the remote status of the task in case it
        // is a longer running operation.
        return exec.execute();
    }

    /**
     * For a given list of parameters used by the any of the controlencryption operations, this
     * method validates the parameters to make sure they conform to the requirements of the desired
     * operation. These includes checks for the array's version, licensing, user permissions and
     * required parameters. If the operation can not be perform, an exception is thrown and a user
     * message is created to indicate which requirement wasn't met.
     *
     * @param reqBaseURI
     *            The base URI for the request
     * @param sessionToken
     *            Identifier for the user session, used for authenticating the requesting user
     * @param systemWWN
     *            The system identifier for the array to be used in the operation
     * @param array
     *            TPDStorageArray object for the target device
     * @param inputWrapper
     *            Wrapper object wrapping the user input parameters to the request
     * @param operation
     *            The operation that will be performed.
     */
    private void validateControlEncryptionParameters(URI reqBaseURI, String sessionToken,
            String systemWWN, TPDStorageArray array, ControlEncryptionV1 inputWrapper, TPDControlEncryptionMode operation)
            throws BaseException {

        // Nothing in this method sets this flag to true, so the key-file check further down never
        // runs.
        boolean requiresKeyFile = false;

        // Only these modes read inputWrapper. The finish modes are called with a null wrapper and
        // must stay out of this set, or the password lookup would dereference null.
        Set<TPDControlEncryptionMode> pwRequiredOps = new HashSet<TPDControlEncryptionMode>(Arrays.asList(
                TPDControlEncryptionMode.ENABLE_START,
                TPDControlEncryptionMode.ENABLE_START_EKM,
                TPDControlEncryptionMode.REKEY_START,
                TPDControlEncryptionMode.BACKUP_START,
                TPDControlEncryptionMode.RESTORE));

        // The public callers have already rejected a null array. This check keeps the method's
        // precondition for any other caller.
        if (array == null) {
            throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
        }

        // The array must be at version that supports Data At Rest Encryption
        DeviceSystemViewLogicV1.validateSupportedDarEncryptionVersion(array, false, false);

        // Check that the user is authorized for the intended operation.
        if (operation.equals(TPDControlEncryptionMode.ENABLE_START)
                || operation.equals(TPDControlEncryptionMode.ENABLE_FINISH)
                || operation.equals(TPDControlEncryptionMode.ENABLE_START_EKM)
                || operation.equals(TPDControlEncryptionMode.ENABLE_FINISH_EKM)) {

            SessionCommunicator
                    .checkUserPermissions(reqBaseURI, sessionToken, systemWWN, null, null,
                            TPDOperation.CONTROL_ENCRYPTION_ENABLE);

        } else if (operation.equals(TPDControlEncryptionMode.BACKUP_START)
                || operation.equals(TPDControlEncryptionMode.BACKUP_FINISH)) {
            SessionCommunicator.checkUserPermissions(reqBaseURI, sessionToken, systemWWN, null, null,
                    TPDOperation.CONTROL_ENCRYPTION_BACKUP);

        } else if (operation.equals(TPDControlEncryptionMode.REKEY_START)
                || operation.equals(TPDControlEncryptionMode.REKEY_FINISH)) {
            SessionCommunicator.checkUserPermissions(reqBaseURI, sessionToken, systemWWN, null, null,
                    TPDOperation.CONTROL_ENCRYPTION_REKEY);

        } else if (operation.equals(TPDControlEncryptionMode.RESTORE)) {
            SessionCommunicator.checkUserPermissions(reqBaseURI, sessionToken, systemWWN, null, null,
                    TPDOperation.CONTROL_ENCRYPTION_RESTORE);
        }

        // Encryption must be licensed for the given device
        DeviceSystemViewLogicV1.validateDarEncryptionIsLicensed(array);

        // Ensure that the required password parameter is not empty for
        // the given operation
        if (pwRequiredOps.contains(operation)) {

            String pw = inputWrapper.getPassword();

            // The check accepts both null and "" as missing. A whitespace-only password passes.
            if (StringUtils.isEmpty(pw)) {
                throw new BaseException("Password is required.", 400)
                        .setExtendedErrorMessage("System.Encryption.passwordRequired",
                                new String[] {});
            }
        }

        // Ensure that the required key file parameter is not empty for
        // the given operation
        if (requiresKeyFile) {

            String keyFile = inputWrapper.getKeyFile();

            if (StringUtils.isEmpty(keyFile)) {
                throw new BaseException("keyFile is required.", 400)
                        .setExtendedErrorMessage("System.Encryption.keyFileRequired",
                                new String[] {});
            }
        }
    }
}
