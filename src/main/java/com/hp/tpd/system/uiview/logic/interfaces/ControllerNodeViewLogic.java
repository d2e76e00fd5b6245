package com.hp.tpd.system.uiview.logic.interfaces;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.controllernode.AdapterCardViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.BatteryViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeLocateV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeOverviewViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeRebootShutdownViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodesSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.CtrlNodeComponentLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.CtrlNodeComponentStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.CtrlNodeLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.CtrlNodeStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.InternalDriveViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.MicroControllerViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.NodeBatteryLogViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.NodeComponentType;
import com.hp.tpd.system.uiview.v1.model.controllernode.PowerSupplyViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.SystemFanViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ResourceUsageViewWrapperV1;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.UriInfo;

/**
 * Interface class for controller node related logic 
 *
 */

public interface ControllerNodeViewLogic extends LogicModule {

    /**
     * Method to get the controller node information for the given system id
     *
     * @param uri containing the controller node information containing the capacity unit
     * @param systemId system identifier of controller node
     * @param capacityUnit representing the capacity unit
     * @return controller node information for the given system
     */
    public List<ControllerNodeViewV1> getControllerNodes(final URI uri, String systemId, CapacityUnit capacityUnit)
            throws BaseException;

    /**
     * Method to get the controller node information for the given system id
     *
     * @param uri containing the controller node information 
     * @param systemId system identifier of controller node
     * @param consumerUri representing the consumer controller node for which information is requested
     * @param capacityUnit representing the capacity unit
     * @return ControllerNodeView representing the controller node information
     */
    public List<ControllerNodeViewV1> getControllerNodes(URI uri, String systemId, String consumerUri, CapacityUnit capacityUnit)
            throws BaseException;

    /**Method to get the controller node information for the given system id
     *
     * @param uri containing the controller node information and node uri
     * @param systemId system identifier of controller node
     * @param nodeId representing the controller node for which information is requested
     * @param capacityUnit representing the capacity unit
     * @return ControllerNodeView representing the controller node information
     */

    public ControllerNodeViewV1 getControllerNode(final URI uri, String systemId, String nodeId, final CapacityUnit capacityUnit)
            throws BaseException;

    /**
     * Method to get the controller node overview
     *
     * @param uri containing the controller node overview information and node uri
     * @param systemId system identifier of controller node
     * @param consumerUri representing the consumer node uri
     * @param nodeId representing the node id to get the overview information
     * @param capacityUnit representing stating whether the units shall be GB or MiB
     * @return ControllerNodeOverviewViewV1 representing the controller node overview information
     */
    public ControllerNodeOverviewViewV1 getControllerNodeOverview(final URI uri, final String systemId,
            String consumerUri, String nodeId, final CapacityUnit capacityUnit) throws BaseException;

    /**
     * Method to get the controller node information
     *
     * @param uri containing the controller node information
     * @param systemId system identifier of controller node
     * @param consumerUri representing the consumer uri
     * @param nodeId representing the node id
     * @param capacityUnit representing stating whether the units shall be GB or MiB
     * @return ControllerNodeView representing the controller node information
     */
    public ControllerNodeViewV1 getControllerNode(final URI uri, final String systemId, String consumerUri, String nodeId,
            final CapacityUnit capacityUnit) throws BaseException;

    /**
     * Method to get the controller nodes schematic information
     *
     * @param uri containing the controller node information
     * @param systemId system identifier of controller node
     * @param consumerUri representing the consumer uri
     * @param nodeId representing the node id
     * @param capacityUnit representing stating whether the units shall be GB or MiB
     * @return ControllerNodesSchematicViewV1 representing the controller nodes schematic information
     */
    public ControllerNodesSchematicViewV1 getControllerNodesSchematic(final URI uri, final String systemId,
            String consumerUri, String nodeId, final CapacityUnit capacityUnit) throws BaseException;

    /**
     * Method to get the adapter card information for the given system, node & consumer uri
     *
     * @param uri which was called
     * @param systemId system identifier which contains the disks information 
     * @param consumerUri
     * @param nodeId for the adapter card to be selected and get the information of it
     * @param capacityUnit for the adapter card information.
     * @return AdapterCardViewV1 representing list of adapter card information
     * for the given system & node id.
     */
    public List<AdapterCardViewV1> getAdapterCards(final URI uri, final String systemId,
            String consumerUri, String nodeId, final CapacityUnit capacityUnit) throws BaseException;

    /**
     * Method to get the adapter card information for the given system, node & consumer uri
     *
     * @param uri which was called
     * @param systemId system identifier which contains the disks information
     * @param consumerUri
     * @param nodeId for the adapter card to be selected and get the information of it
     * @param capacityUnit for the adapter card information.
     * @param itemId item id of adapter card to be selected
     * @return AdapterCardViewV1 representing the adapter card information
     * for the given system, node and itemId
     */
    public AdapterCardViewV1 getAdapterCard(final URI uri, String systemId,
            String consumerUri, String nodeId, final CapacityUnit capacityUnit, String itemId) throws BaseException;

    /**
     * Method to get the micro controller information for the given system, node & consumer uri
     *
     * @param uri which was called
     * @param systemId system identifier which contains the disks information
     * @param consumerUri
     * @param nodeId for the micro controller to be selected and get the information of it
     * @param capacityUnit for the micro controller information.
     * @return MicroControllerViewV1 representing list of micro controller information
     * for the given system & node id.
     */
    public List<MicroControllerViewV1> getMicroControllers(final URI uri,
            final String systemId, String consumerUri, String nodeId, final CapacityUnit capacityUnit) throws BaseException;

    /**
     * Method to get the array of power supply information for the given system, node & consumer uri
     * @param uri debug view request made
     * @param systemid system identifier which contains the disks information
     * @param consumerUri for which power supply information is requested
     * @param nodeId for which power supply information is requested
     * @param capacityUnit stating whether the units shall be GB or MiB
     * @return PowerSupplyViewV1 array of power supply for given system, node id.
     */
    public List<PowerSupplyViewV1> getPowerSupplies(final URI uri, final String systemid,
            String consumerUri, String nodeId, final CapacityUnit capacityUnit) throws BaseException;

    /**
     * Method to get power supply information for the given system, node id & items id
     *
     * @param uri debug view request made
     * @param systemId system identifier of controller ndoe
     * @param consumerUri
     * @param nodeId for which power supply information is requested
     * @param capacityUnit stating whether the units shall be GB or MiB
     * @param itemId the identifier of a power supply
     * @return PowerSupplyViewV1 representing the power supply information
     * for the given system, node and itemId
     */
    public PowerSupplyViewV1 getPowerSupply(final URI uri, final String systemId, String consumerUri,
            String nodeId, final CapacityUnit capacityUnit, long itemId) throws BaseException; 

    /**
     * Method to get the system fan information for the given system id, node & consumer uri
     * 
     * @param uri for obtaining the resource id to make a specific request
     * @param systemId system identifier which contains the disks information
     * @param consumerUri used for obtaining the fans resource id(s)
     * @param nodeId for the fans to be obtained for each node
     * @param capacityUnit for the system fan information.
     * @return SystemFanViewV1 representing the system fan information
     */
    public List<SystemFanViewV1> getSystemFans(final URI uri, final String systemId, final String consumerUri, 
            final String nodeId, final CapacityUnit units) throws BaseException;

    /**
     * Method to get the system fan information for the given system id, node & consumer uri
     * 
     * @param uri for obtaining the resource id to make a specific request
     * @param systemId system identifier which contains the disks information
     * @param consumerUri used for obtaining the fans resource id(s)
     * @param nodeId for the fans to be obtained for each node
     * @param capacityUnit for the system fan information.
     * @param itemId the uri of a system fan
     * @return SystemFanViewV1 representing the system fan information
     * for the given system, node and itemId
     */
    public SystemFanViewV1 getSystemFan(final URI uri, final String systemId, final String consumerUri,
            final String nodeId, final CapacityUnit units, final String itemId) throws BaseException;

    /**
     * Method to get the internal drive information for the given system id, node & consumer uri
     *
     * @param uri for obtaining the resource id to make a specific request
     * @param systemId systemId which represents the array which contains the internal drives
     * @param consumerUri used for obtaining the internal drives information
     * @param nodeId for the internal drives to be obtained
     * @param capacityUnit for the internal drives information.
     * @return InternalDriveViewV1 representing the internal drives information
     */
    public List<InternalDriveViewV1> getInternalDrives(final URI uri, final String systemId, final String consumerUri, 
            final String nodeId, final CapacityUnit units) throws BaseException;

    /**
     * Method to get the InternalDrive information for the given system id, node, consumer uri and item id
     *
     * @param uri for obtaining the resource id to make a specific request
     * @param systemId systemId which represents the array which contains the internal drive
     * @param consumerUri used for obtaining the internal drive information
     * @param nodeId for the internal drive to be obtained
     * @param capacityUnit for the internal drive information.
     * @param itemId the uri of an internal drive
     * @return InternalDriveViewV1 representing the internal drive information
     * for the given system, node and itemId
     */
    public InternalDriveViewV1 getInternalDrive(final URI uri, final String systemId, final String consumerUri, final String nodeId, final CapacityUnit units, long itemId) throws BaseException;

    /**
     * Method to get the battery information for the given system id, node & consumer uri
     *
     * @param uri for obtaining the resource id to make a specific request
     * @param systemId systemId which represents the array which contains the batteries
     * @param consumerUri used for obtaining the batteries information
     * @param nodeId for the batteries to be obtained
     * @param capacityUnit for the batteries information.
     * @return BatteryViewV1 represents the battery array information
     */
    public List<BatteryViewV1> getBatteries(final URI uri, final String systemId, final String consumerUri,
            final String nodeId, final CapacityUnit units) throws BaseException;

    /**
     * Method to get the batteries information for the given system id, node & consumer uri
     *
     * @param uri for obtaining the resource id to make a specific request
     * @param systemId systemId which represents the array which contains the battery information
     * @param consumerUri used for obtaining the battery information
     * @param nodeId for the battery to be obtained
     * @param capacityUnit for the battery information.
     * @param itemId the uri of a battery
     * @return BatteryViewV1 represents the information for a single battery
     */
    public BatteryViewV1 getBattery(final URI uri, final String systemId, final String consumerUri, final String nodeId, final CapacityUnit units, final String itemId) throws BaseException;

    /**
     * Method to get the resources information for the given system id,
     * node & consumer uri
     *
     * @param uri  used for forming the resource usage information
     * @param capacityUnit         either GiB or MiB
     * @return representing the resources usage information
     */
    public List<ResourceUsageViewWrapperV1> getResourcesForSingleNode(URI uri, String systemId, String itemId, String nodeId,
            CapacityUnit capacityUnit) throws BaseException;

    /**method to get the dialog data for the start locate information of a controller node for the given system id, node & consumer uri
     * 
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param nodeId
     * @param capacityUnit
     * @return information to start the locate of a controller node for the given system id, node & consumer uri
     */
    public CtrlNodeLocateDialogDataViewV1 getDialogDataForLocateCtrlNode(final URI uri, final String systemId,
            final String consumerUri, final String nodeId, CapacityUnit units) throws BaseException;

    /**method to get the information to stop the locate of a controller node for the given system id, node & consumer uri
     * 
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param nodeId
     * @param capacityUnit
     * @return information to stop the locate of a controller node for the given system id, node & consumer uri
     */
    public CtrlNodeStopLocateDialogDataViewV1 getDialogDataForStopLocateCtrlNode(final URI uri, final String systemId,
            final String consumerUri, final String nodeId, CapacityUnit units) throws BaseException;

    /**method to get the node battery log information for the given system id, node & consumer uri
     * 
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param nodeId
     * @return information of the node battery log for the given system id, node & consumer uri
     */
    public NodeBatteryLogViewV1 showNodeBatteryLog(final URI uri, final String systemId, final String consumerUri,
            final String nodeId) throws BaseException;

    /**method to get the information of the node battery log for the given system id, node & consumer uri
     * 
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param nodeId
     */
    public void getDialogDataForShowNodeBatteryLog(final URI uri, final String systemId, final String consumerUri,
            final String nodeId) throws BaseException;

    /**method to reset the battery log for the given system id, node & consumer uri
     * 
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param nodeId
     * @return the information of reset battery log for the given system id, node & consumer uri
     */
    public ApplicationTaskResponse resetBatteryLog(final URI uri, final String systemId, final String consumerUri,
            final String nodeId) throws BaseException;

    /**method to reset the information of battery log for the given system id, node & consumer uri
     * 
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param nodeId
     */
    public void getDialogDataForResetBatteryLog(final URI uri, final String systemId, final String consumerUri,
            final String nodeId) throws BaseException;

    /**
     * Method to locate the controller node
     *
     * @param uri is used form the requested uri
     * @param systemId is final string containing the system id
     * @param parametersWrapper containing the command to locate the controller node
     * @param nodeId containing the node id
     * @param capacityUnit used to obtain the capacity unit
     * @return ApplicationTaskResponse containing the command to locate the controller node
     */
    public ApplicationTaskResponse locateCtrlNode(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final JsonActionParameters<ControllerNodeLocateV1> parametersWrapper,
            final URI controllerNodeUri, final CapacityUnit capacityUnit) throws BaseException;

    /**
     * Method to stop locate the controller node
     *
     * @param uri used to form the requested uri
     * @param systemId final string containing the system id
     * @param consumerUri containing the controller node uri
     * @param nodeId containing the node id
     * @param capacityUnit is used to obtain the capcity unit
     * @return data response in the application task from view info
     */
    public ApplicationTaskResponse stopLocateCtrlNode(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final URI controllerNodeUri, final CapacityUnit capacityUnit) throws BaseException;

    /**method to get the information of the controller node component for the given system id, node, component type & consumer uri
     * 
     * @param uri contains the controller node component information
     * @param systemId
     * @param consumerUri
     * @param capacityUnit
     * @param itemId
     * @param component
     * @return information of the controller node for the give system id, node, component type & consumer uri
     */
    public CtrlNodeComponentLocateDialogDataViewV1 getDialogDataForLocateCtrlNodeComponent(URI uri, String systemId,
            String consumerUri, String nodeId, CapacityUnit capacityUnit, String itemId, NodeComponentType component)
            throws BaseException;

    /** 
     * method to stop the locate of the controller node component for the given system id, node, component type & consumer uri
     * 
     * @param uri contains the controller node component information
     * @param systemId
     * @param nodeId
     * @param itemId
     * @param capacityUnit
     * @param componentType
     * @return information of controller node to stop the locate for the given system id, node, component type & consumer uri
     */
    public CtrlNodeComponentStopLocateDialogDataViewV1 getDialogDataForStopLocateCtrlNodeComponent(URI uri, String systemId,
            String consumerUri, String nodeId, CapacityUnit capacityUnit, String itemId,
            NodeComponentType componentType) throws BaseException;

    /**
     * Method to locate the battery
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param parametersWrapper containing the parameters to locate the battery
     * @param nodeId battery with which the locate to be shown
     * @param capacityUnit is used to obtain the capcity unit
     * @param bateryItemId containing the system id of the battery
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse locateBattery(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final JsonActionParameters<ControllerNodeLocateV1> parametersWrapper,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String bateryItemId) throws BaseException;

    /**
     * Method to stop the locate of the battery for the given request uri
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param nodeId containing the array we are looking for of node 
     * @param capacityUnit obtain the capcity unit
     * @param batteryItemId containing the system id of the battery
     * @param consumerUri - URI containing the consumer uri of the battery
     * @return data response in the application task from view info
     */
    public ApplicationTaskResponse stopLocateBattery(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String batteryItemId) throws BaseException;

    /**
     * Method to locate the internal drive for the given system id
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param parametersWrapper containing the parameters to locate the internal drives
     * @param nodeId of the internal drives to locate
     * @param capacityUnit containing the capacity unit
     * @param intrnlDrvItemId containing the item id of an internal drive from the array
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse locateInternalDrive(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final JsonActionParameters<ControllerNodeLocateV1> parametersWrapper,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String intrnlDrvItemId) throws BaseException;

    /**
     * Method to stop the locate of the internal drive for the given set of parameters
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param nodeId containing the array with which node we are looking for
     * @param capacityUnit
     * @param intrnlDrvItemId containing the system id of an internal drive
     * @param consumerUri - URI containing the consumer uri of the internal drive
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse stopLocateInternalDrive(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String intrnlDrvItemId)
            throws BaseException;

    /**
     * Method to locate the power supply uri for the given set of parameters
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param parametersWrapper containing the parameters to locate the power supplies
     * @param nodeId of the power supply to locate
     * @param capacityUnit of the power supply to locate
     * @param pwrSupplyItemId containing the item id of a power supply from the array
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse locatePowerSupply(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final JsonActionParameters<ControllerNodeLocateV1> parametersWrapper,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String pwrSupplyItemId) throws BaseException;

    /**
     * Method to stop the locate of the power supply for the given set of parameters
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param nodeId containing the node id
     * @param capacityUnit containing the capacity unit to stop the power supply
     * @param pwrSupplyItemId
     * @param consumerUri - URI containing the consumer uri of the power supply
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse stopLocatePowerSupply(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String pwrSupplyItemId) throws BaseException;

    /**
     * Method to locate the adapter card uri for the given set of parameters
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param parametersWrapper containing the parameters to locate the adapter card
     * @param nodeId of the adapter card to be searched
     * @param capacityUnit of the adapter card 
     * @param adapterCardItemId of the adapter card to be searched
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse locateAdapterCard(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final JsonActionParameters<ControllerNodeLocateV1> parametersWrapper,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String adapterCardItemId) throws BaseException;

    /**
     * Method to stop the locate of the adapter card for the given set of parameters
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param nodeId containing the node id
     * @param capacityUnit
     * @param consumerUri - URI containing the consumer uri of the adapter card
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse stopLocateAdapterCard(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String partnerSystemId) throws BaseException;

    /**
     * Method to locate the system fans uri for the given set of parameters
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param parametersWrapper containing the parameters to locate the system fans
     * @param nodeId of the system fans to be searched
     * @param capacityUnit of the system fans 
     * @param sysFanItemId of the system fans to be searched
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse locateSystemFan(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final JsonActionParameters<ControllerNodeLocateV1> parametersWrapper,
            final URI systemFanUri, final CapacityUnit capacityUnit, final String sysFanItemId) throws BaseException;

    /**
     * Method to stop the locate of the system fans for the given set of parameters
     *
     * @param uri used to form the requested uri
     * @param systemId is the final string containing the system id
     * @param nodeId containing the node id
     * @param capacityUnit
     * @param sysFanItemId
     * @param consumerUri - URI containing the consumer uri of the system fans
     * @return  data response in the application task from view info
     */
    public ApplicationTaskResponse stopLocateSystemFan(final URI uri, final String systemId,
            final String consumerUri, final String nodeId,
            final URI controllerNodeUri, final CapacityUnit capacityUnit, final String sysFanItemId) throws BaseException;

    /**
     * Method for reboot / shutdown / shutdown halt of controller nodes
     *
     * @param uri representing a request made for the reboot / shutdown / shutdown halt information
     * @param systemId with which the operational controller node item id is to be seeked
     * @param json containing the information to be reboot / shutdown / shutdown halt the controller node
     * @param itemId representing the selection of controller node to be reboot / shutdown / shutdown halt
     * @return the view wrapper containing the response to be sent as part of the API call
     */
    public ApplicationTaskResponse rebootShutdownControllerNode(final URI uri, final String systemId,
            final JsonActionParameters<ControllerNodeRebootShutdownViewV1> json,
            final String itemId) throws BaseException;

    /**
     * @param uriInfo
     * @param systemId
     * @param nodeUri
     * @param nodeId
     * @param index
     * @param capacityUnit
     * @return
     */
    public DeviceMapIndex getMapIndex(final UriInfo uriInfo, final String systemId,
            final String nodeUri, final String nodeId, final int index, final CapacityUnit capacityUnit)
            throws BaseException;

    /**
     * for getting the host controller nodes
     *
     * @param uri of the request
     * @param systemId of the array
     * @param consumerUri for the controller node
     * @param info for the hosts available
     * @param capacityUnit of the properties
     * @return controller node for the given host
     */
    public List<ControllerNodeViewV1> getHostControllerNodes(final URI uri, String systemId,
            final String consumerUri, String info, CapacityUnit capacityUnit)
            throws BaseException;

    /**
     * for getting the controller nodes for the given list of ports
     *
     * @param uri for the controller nodes
     * @param systemId of the array which contains all the controller nodes available
     * @param itemId across on the ports
     * @param controllerPorts for the PortsViewV1 information
     * @param capacityUnit for the view to get
     * @return all the controller nodes for the given view V1
     */
    public List<ControllerNodeViewV1> getControllerNodes(final URI uri, String systemId,
            String itemId, final List<PortsViewV1> controllerPorts, final CapacityUnit capacityUnit)
            throws BaseException;
}
