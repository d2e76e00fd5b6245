/*
 * Serves the controller-node part of the UI view API. Read calls turn a storage array's node, its
 * components and its statistics into V1 view wrappers. Action calls check a request and then hand
 * a locate, stop-locate, battery-log reset or reboot/shutdown to an executor, returning the result
 * of its execute(). Most methods first resolve the node through a GetControllerNodeViewApiObjects
 * built per call, and throw an object-forbidden error when that lookup yields null. Locate actions
 * run in one order: convert parameters, guard system type and duration, find the component, refuse
 * an atomic operation on its UID, check locate state, then build a request object, with duration 0
 * for stops. Apart from a static logger nothing is shared between calls, and getMapIndex draws on
 * other view logics found through ServerResource.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UserOperationExecutor;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.map.DeviceMapEntry;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.foundation.map.MapEntryValidator;
import com.hp.tpd.foundation.map.MapUtil;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.CageViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.ControllerNodeViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PhysicalDiskViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PortsViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.SystemViewLogic;
import com.hp.tpd.system.uiview.logic.tpd.executors.ControllerNodeRebootShutdownExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocateControllerNodeExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeLocateAdapterCardExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeLocateBatteryExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeLocateInternalDriveExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeLocatePowerSupplyExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeLocateSystemFanExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeStopLocateAdapterCardExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeStopLocateBatteryExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeStopLocateInternalDriveExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeStopLocatePowerSupplyExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NodeStopLocateSystemFanExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.ResetBatteryLogExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StopLocateControllerNodeExec;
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
import com.hp.tpd.system.uiview.v1.model.controllernode.LocalizedResourceUsageType;
import com.hp.tpd.system.uiview.v1.model.controllernode.MicroControllerViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.NodeBatteryLogViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.NodeComponentType;
import com.hp.tpd.system.uiview.v1.model.controllernode.PowerSupplyViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.SystemFanViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.AdapterCardViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.BatteryViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodeLocateWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodeOverviewViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodeRebootShutdownViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodesSchematicViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.CpuResourceUsageViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.CtrlNodeComponentLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.CtrlNodeComponentStopLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.CtrlNodeLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.CtrlNodeStopLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.InternalDriveViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.MicroControllerViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.NodeBatteryLogViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.PowerSupplyViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ResourceUsageViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.SystemFanViewWrapperV1;
import com.hp.tpd.system.utils.SystemMapUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.api.TPDStatsManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.env.TPDSystemFan;
import com.tpd.inform.data.node.TPDCacheType;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDInternalDrive;
import com.tpd.inform.data.node.TPDPCICard;
import com.tpd.inform.data.node.op.TPDLocateNode;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.stats.TPDResourceUsage;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * Has no instance fields: every request's inputs arrive as parameters, and the node lookup object
 * is rebuilt for each call by getApiObjects, so no call sees another call's lookup state.
 */
public class DeviceControllerNodeViewLogicV1
        implements ControllerNodeViewLogic {

    /**
     * Only getComponentByUID writes to it, at debug level, while it matches adapter cards by slot.
     */
    private static final Logger logger =
            Logger.getLogger(DeviceControllerNodeViewLogicV1.class);

    /**
     * Each call builds a new lookup object bound to the given base URI, session token and capacity
     * unit. Callers still pass the URI and token again where the lookup's own methods ask for
     * them.
     */
    private GetControllerNodeViewApiObjects getApiObjects(URI reqBaseURI, String sessionToken, CapacityUnit capacityUnit) {
        return new GetControllerNodeViewApiObjects(reqBaseURI,
                sessionToken,
                capacityUnit);
    }

    /**
     * Lists node views with no system WWN, through the lookup's two-argument getWrappers overload,
     * and returns that list unchanged.
     */
    @Override
    public List<ControllerNodeViewV1> getControllerNodes(URI reqBaseURI, String sessionToken, CapacityUnit capacityUnit) throws
            BaseException {
        List<ControllerNodeViewV1> controllerNodes =

                getApiObjects(reqBaseURI,
                        sessionToken,
                        capacityUnit)
                    .getWrappers(reqBaseURI,
                        sessionToken);

        return controllerNodes;
    }

    /**
     * Same as the overload above but scoped to one system by WWN. The port-filtering overload at
     * the end of the class, and through it getHostControllerNodes, start from this list and narrow
     * it.
     */
    @Override
    public List<ControllerNodeViewV1> getControllerNodes(URI reqBaseURI, String sessionToken,
            String systemWWN, CapacityUnit capacityUnit) throws
            BaseException {
        List<ControllerNodeViewV1> controllerNodes =
                getApiObjects(reqBaseURI,
                        sessionToken,
                        capacityUnit)
                .getWrappers(reqBaseURI,
                        sessionToken,
                        systemWWN);

        return controllerNodes;
    }

    /**
     * Finds a node by UID alone and casts the lookup's general result to ControllerNodeViewV1. A
     * result of another type fails here with ClassCastException, while null passes through the
     * cast unchanged.
     */
    @Override
    public ControllerNodeViewV1 getControllerNode(URI reqBaseURI, String sessionToken,
            String controllerNodeID, CapacityUnit capacityUnit) throws
            BaseException {
        ControllerNodeViewV1 controllerNode =
                (ControllerNodeViewV1)getApiObjects(reqBaseURI,
                        sessionToken,
                        capacityUnit)
                    .getWrapperWithUID(reqBaseURI,
                            sessionToken,
                            controllerNodeID);

        return controllerNode;
    }

    /**
     * Needs both the accessible array and the raw TPDControllerNode, because the overview wrapper
     * is built from both plus the URI, token and unit.
     */
    @Override
    public ControllerNodeOverviewViewV1 getControllerNodeOverview(URI reqBaseURI,
            String sessionToken, String systemWWN,
            String controllerNodeID, CapacityUnit capacityUnit) throws BaseException {

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node = (TPDControllerNode) getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeID);

        // A null node is reported as a forbidden Node, identified by the ID the caller sent, and
        // no wrapper is built.
        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeID);
        }
        ControllerNodeOverviewViewV1 nodeOverview = new ControllerNodeOverviewViewWrapperV1(node,
                storageArray, reqBaseURI, sessionToken, capacityUnit);

        return nodeOverview;

    }

    /**
     * getMapIndex uses this overload to fetch the origin node view, scoped by system WWN and node
     * UID. The lookup's result is cast and returned as is.
     */
    @Override
    public ControllerNodeViewV1 getControllerNode(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeID,
            CapacityUnit capacityUnit) throws
            BaseException {
        ControllerNodeViewV1 controllerNodeViewV1 =
                (ControllerNodeViewV1)getApiObjects(reqBaseURI,
                        sessionToken,
                        capacityUnit)
                .getWrapper(reqBaseURI,
                        sessionToken,
                        systemWWN,
                        controllerNodeID);

        return controllerNodeViewV1;
    }

    /**
     * Follows the same sequence as the overview: resolve the array, resolve the raw node, reject
     * null, then wrap both for the schematic view.
     */
    @Override
    public ControllerNodesSchematicViewV1 getControllerNodesSchematic(URI reqBaseURI,
            String sessionToken, String systemWWN, String controllerNodeID, CapacityUnit capacityUnit)
            throws BaseException {

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeID);
        }
        // The capacity unit is passed to the constructor and is also set on the returned view
        // right after.
        ControllerNodesSchematicViewV1 wrapper = new ControllerNodesSchematicViewWrapperV1(storageArray, node,
                reqBaseURI, sessionToken, capacityUnit);
        wrapper.setCapacityUnit(capacityUnit);
        return wrapper;
    }

    /**
     * Returns one adapter-card view per PCI card, in the order the node lists them. Each view is
     * tagged with the WWN, the node name and the system type string.
     */
    @Override
    public List<AdapterCardViewV1> getAdapterCards(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeID, CapacityUnit capacityUnit) throws BaseException {

        List<AdapterCardViewV1> adapterCards = new ArrayList<>();

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeID);
        }

        // When the accessible array is null the method returns an empty list rather than an error,
        // because the system type string comes from the array.
        if (storageArray != null) {
            List<TPDPCICard> pciCards = node.getPCICards();

            for (TPDPCICard card : pciCards) {
                adapterCards.add(new AdapterCardViewWrapperV1(
                        card, systemWWN, node.getName(), storageArray.getSystemType().toString()));
            }
        }

        return adapterCards;
    }
    /**
     * Adapter cards are addressed by slot number, not by a UID string. The uid argument is parsed
     * with Long.valueOf and compared with each card's slot, so uid "3" returns the card in slot 3.
     */
    @Override
    public AdapterCardViewV1 getAdapterCard(URI reqBaseURI, String sessionToken,
            String systemWWN,
            String controllerNodeUID,
            CapacityUnit capacityUnit,
            String uid) throws BaseException {
        TPDControllerNode node = (TPDControllerNode) getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }

        // A node that reports no card list gets the same AdapterCard forbidden error as a slot
        // that matches no card.
        List<TPDPCICard> cards = node.getPCICards();
        if (cards == null) {
            throw ErrorsUtil.makeObjectForbidden("AdapterCard", uid);
        }

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        for (TPDPCICard card : cards) {
            // Long.valueOf runs once per card examined. A non-numeric uid therefore throws
            // NumberFormatException at the first card instead of reaching the forbidden error
            // below.
            if (card.getSlot() == Long.valueOf(uid)) {
                return new AdapterCardViewWrapperV1(
                        card,
                        systemWWN,
                        node.getName(),
                        storageArray.getSystemType().toString());
            }
        }
        // Reached when no card's slot equals the parsed uid, including when the card list is
        // empty.
        throw ErrorsUtil.makeObjectForbidden("AdapterCard", uid);



    }

    /**
     * Returns one battery view per battery of the node. Each view also receives the node's ID and
     * the whole array object, not just its type string.
     */
    @Override
    public List<BatteryViewV1> getBatteries(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit) throws BaseException {
        List<BatteryViewV1> batteryViewV1s = new ArrayList<>();

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }

        if (storageArray != null) {
            List<TPDBattery> batteries = node.getBatteries();

            // A null battery list is tolerated and leaves the result empty, and so does a null
            // array one level up, so callers always get a list.
            if (batteries != null) {
                for (TPDBattery battery : batteries) {
                    batteryViewV1s.add(new BatteryViewWrapperV1(
                            battery, systemWWN, node.getName(), node.getID(), storageArray));
                }
            }
        }
        return batteryViewV1s;
    }

    /**
     * Unlike adapter cards, batteries are matched by their UID string with equals, so the match is
     * exact and case-sensitive.
     */
    @Override
    public BatteryViewV1 getBattery(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit, String uid) throws BaseException {

        TPDControllerNode node = (TPDControllerNode) getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }

        // A node without a battery list gets the same Battery forbidden error as an unknown uid.
        List<TPDBattery> batteries = node.getBatteries();
        if (batteries == null) {
            throw ErrorsUtil.makeObjectForbidden("Battery", uid);
        }

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        for (TPDBattery battery : batteries) {
            if (battery.getUID().equals(uid)) {
                return new BatteryViewWrapperV1(battery, systemWWN, node.getName(), node.getID(), storageArray);
            }
        }

        throw ErrorsUtil.makeObjectForbidden("Battery", uid);



    }
    /**
     * Starts a timed locate on one battery of a node. Checks run in order: convert parameters,
     * find the node, check duration, find the battery, check for an atomic operation, check locate
     * state. Only then is the executor built.
     */
    @Override
    public ApplicationTaskResponse locateBattery(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, JsonActionParameters<ControllerNodeLocateV1> parameters
            , URI reqAbsoluteURI, CapacityUnit capacityUnit, String batUID) throws BaseException {
        // The request body is converted first, so a malformed body fails before any array or node
        // lookup.
        ControllerNodeLocateWrapperV1 locateWrapper = parameters.convert(ControllerNodeLocateWrapperV1.class);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        // Here the array comes from getStorageArray by WWN alone, not getAccessibleSystem. It
        // feeds both the duration limit and the locate-state check.
        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

        int maxTime = SystemUtils.getLocateMaxTime(array);
        // The accepted range includes both ends. With a limit of, say, 15, durations 1 through 15
        // pass, while 0 or 16 throw the invalid-locate-time error built from that limit.
        if (locateWrapper.getDuration() < 1 || locateWrapper.getDuration() > maxTime) {
            throw SystemUtils.createInvalidLocateTime(maxTime);
        }

        // The battery is looked up only after the duration check, so a bad duration is reported
        // even when the battery UID is also unknown.
        TPDBattery bat = node.findBatteryByUID(batUID);
        if (bat == null) {
           throw ErrorsUtil.makeObjectForbidden("Battery", batUID);
        }

        // The atomic-operation check is keyed by the battery's own UID within the WWN. While
        // UserOperationExecutor reports an operation registered for that UID, the locate is
        // refused with the locate/battery message arguments.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, bat.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"locate","battery"});
        }


        // false selects the start-locate variant of the state check; every stop method passes
        // true. The trailing string is the component label used with the check.
        ErrorsUtilHelper.validateLocateState(array, false, bat, TPDOperation.NODE_LOCATE, "battery");

        // The annotation silences the deprecation warning of this constructor. The request carries
        // the requested duration, the node ID and the battery ID.
        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent =  new TPDLocateNodeComponent(locateWrapper.getDuration(),
                node.getID(),
                bat.getID());

        // The executor receives the battery and node objects as well as the request. Its task
        // response is returned to the caller unchanged.
        NodeLocateBatteryExec exec = new NodeLocateBatteryExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                bat,
                node,
                locateNodeComponent);

        return exec.execute();
    }

    /**
     * Only proves that the node and the typed component exist and builds the dialog data. It does
     * none of the duration, atomic-operation or locate-state checks the real locate methods make.
     */
    @Override
    public CtrlNodeComponentLocateDialogDataViewV1 getDialogDataForLocateCtrlNodeComponent(URI reqBaseURI,
            String sessionToken, String systemWWN, String controllerNodeUID,
            CapacityUnit capacityUnit,String componentUID, NodeComponentType type)
            throws BaseException {

        TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        // Component resolution depends on type; see getComponentByUID for how each kind is
        // matched.
        TPDBaseObject component = getComponentByUID(componentUID, type, node, array );

        if (component == null) {
             // type.name() becomes the object kind in the error, for example BATTERY when a
             // battery UID is not found on the node.
             throw ErrorsUtil.makeObjectForbidden(type.name(), componentUID);
        }
        CtrlNodeComponentLocateDialogDataViewWrapperV1 dialogData = new CtrlNodeComponentLocateDialogDataViewWrapperV1(array, node, component);
        return dialogData;
    }

    /**
     * Branches on the component type. Batteries, internal drives and power supplies are found on
     * the node by exact UID. Fans are found on the array, and adapter cards by slot number. Any
     * other type, or no match, returns null, which both dialog-data callers turn into a forbidden
     * error.
     */
    private TPDBaseObject getComponentByUID(String UID, NodeComponentType type, TPDControllerNode node, TPDStorageArray array){
        if(type==NodeComponentType.BATTERY){
            List<TPDBattery> batteries = node.getBatteries();
            for(TPDBattery battery : batteries){
                if(battery.getUID().equals(UID)){
                    return battery;
                }
            }
        }else if(type==NodeComponentType.INTERNALDRIVE){
            List<TPDInternalDrive> internalDrives = node.getIDEDrives();
            for(TPDInternalDrive ideDrive : internalDrives){
                if(ideDrive.getUID().equals(UID)){
                    return ideDrive;
                }
            }
        }else if(type==NodeComponentType.SYSTEMFANS){
            // Fans come from array.getSystemFans() with no node argument, so the candidates are
            // every fan the array returns, whichever node was passed in.
            for(TPDSystemFan fan : array.getSystemFans()){
                if(fan.getUID().equals(UID)){
                    return fan;
                }
            }
        }else if(type==NodeComponentType.ADAPTERCARDS){
            logger.debug("Getting adapter cards components by ID");
            List<TPDPCICard> adaptercards = node.getPCICards();
            for(TPDPCICard adaptercard : adaptercards){
                // The UID is parsed as a long for each card compared. A non-numeric UID throws
                // NumberFormatException, which nothing here catches, instead of returning null.
                if(adaptercard.getSlot() == Long.valueOf(UID)){
                    logger.debug("Returning the adapter card");
                    return adaptercard;
                }
                }
        }else if(type==NodeComponentType.POWERSUPPLY){
            List<TPDNodePowerSupply> powerSupplies = node.getPowerSupplies();
            for(TPDNodePowerSupply powerSupply: powerSupplies){
                if(powerSupply.getUID().equals(UID)){
                    return powerSupply;
                }
            }
        }
        // Also reached for a type outside the five handled branches, which callers report as not
        // found under that type's name.
        return null;
    }


    /**
     * Mirrors the locate dialog-data method, with the same lookups, the same null handling and the
     * same errors. Only the wrapper type returned differs.
     */
    @Override
    public CtrlNodeComponentStopLocateDialogDataViewV1 getDialogDataForStopLocateCtrlNodeComponent(URI reqBaseURI,
            String sessionToken, String systemWWN, String controllerNodeUID,
            CapacityUnit capacityUnit, String componentUID, NodeComponentType type)
            throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        TPDBaseObject component = getComponentByUID(componentUID, type, node, array );

        if (component == null) {
            throw ErrorsUtil.makeObjectForbidden(type.name(), componentUID);
        }
        CtrlNodeComponentStopLocateDialogDataViewWrapperV1 dialogData = new CtrlNodeComponentStopLocateDialogDataViewWrapperV1(array, node, component);
        return dialogData;
    }

    /**
     * Stops a battery locate. It follows the start method's order but needs no parameters or
     * duration check, and it passes true to the locate-state check.
     */
    @Override
    public ApplicationTaskResponse stopLocateBattery(URI reqBaseURI, String sessionToken, String systemWWN,
            String controllerNodeUID, URI reqAbsoluteURI,
            CapacityUnit capacityUnit, String batUID) throws BaseException {

        // The array is fetched by WWN first. Unlike the read methods, this path makes no
        // getAccessibleSystem call.
        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        TPDBattery bat = node.findBatteryByUID(batUID);
        if (bat == null) {
            throw ErrorsUtil.makeObjectForbidden("Battery", batUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, bat.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"stop locate","battery"});
        }

        ErrorsUtilHelper.validateLocateState(array, true, bat, TPDOperation.NODE_LOCATE,"battery");

        // A stop request is built with duration 0. Only the node and battery IDs identify what to
        // stop.
        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent =  new TPDLocateNodeComponent(0,
                node.getID(),
                bat.getID());

        NodeStopLocateBatteryExec exec = new NodeStopLocateBatteryExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                bat,
                node,
                locateNodeComponent);

        return exec.execute();
    }

    /**
     * Starts a timed locate on an adapter card addressed by slot. The slot is validated before any
     * lookup, and then the system type is guarded.
     */
    @Override
    public ApplicationTaskResponse locateAdapterCard(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, JsonActionParameters<ControllerNodeLocateV1> parameters
            , URI reqAbsoluteURI, CapacityUnit capacityUnit, String slot) throws BaseException {

        // Slots 0 through 8 inclusive pass, so "0" and "8" are accepted while "9" or "-1" fail.
        // Text such as "a1" makes Integer.valueOf throw NumberFormatException, and the catch maps
        // it to the same 400 System.0012 error. The BaseException thrown inside the try is not of
        // a caught type and propagates as is.
        try {
            if (Integer.valueOf(slot) < 0 || Integer.valueOf(slot) > 8) {
                throw new BaseException("Invalid slot number", 400)
                        .setExtendedErrorMessage("System.0012", new String[]{slot});
            }
        } catch (NumberFormatException | NullPointerException ex) {
                throw new BaseException("Invalid slot number", 400)
                        .setExtendedErrorMessage("System.0012", new String[]{slot});

        }


        // Systems matched by check7or8xxxSystemType are rejected here, before the body is
        // converted, so they fail even when the parameters are also invalid.
        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        String systemType = storageArray.getSystemType().toString();
        if (SystemUtils.check7or8xxxSystemType(systemType)) {
            throw SystemUtils.createInvalidSystemTypeException(systemType);
        }

        // Unlike locateBattery, this method validates the duration before it resolves the node.
        ControllerNodeLocateWrapperV1 locateWrapper = parameters.convert(ControllerNodeLocateWrapperV1.class);
        final TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

        final int maxTime = SystemUtils.getLocateMaxTime(array);

        if (locateWrapper.getDuration() < 1 || locateWrapper.getDuration() > maxTime) {
            throw SystemUtils.createInvalidLocateTime(maxTime);
        }

        // The node is not null-checked here. findAdapterCard makes that check and throws the
        // forbidden node error with the node UID.
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        TPDApi.getInstance().getArrayManager();
        TPDPCICard card = findAdapterCard(node, controllerNodeUID, slot);

        if (card == null) {
            throw ErrorsUtil.makeObjectForbidden("Adaptercard", slot);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, card.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"locate","adapter card"});
        }

        // The state check for a start-locate on an adapter card, keyed by the card object found
        // above.
        ErrorsUtilHelper.validateLocateState(array, false, card, TPDOperation.NODE_LOCATE, "adapter card");

        // The card's slot, not an ID, is passed as the component identifier, which matches how
        // cards are addressed throughout this class.
        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent = new TPDLocateNodeComponent(locateWrapper.getDuration(), node.getID(),
                card.getSlot());

        NodeLocateAdapterCardExec exec = new NodeLocateAdapterCardExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                card,
                node,
                locateNodeComponent);

        return exec.execute();
    }

    /**
     * Stops an adapter-card locate. It makes the same system-type check as the start method, but
     * the slot string gets no range check; findAdapterCard compares it directly with each card's
     * slot.
     */
    @Override
    public ApplicationTaskResponse stopLocateAdapterCard(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, URI reqAbsoluteURI,
            CapacityUnit capacityUnit, String slot) throws BaseException {

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        String systemType = storageArray.getSystemType().toString();
        if (SystemUtils.check7or8xxxSystemType(systemType)) {
            throw SystemUtils.createInvalidSystemTypeException(systemType);
        }
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        TPDApi.getInstance().getArrayManager();
        // Both adapter-card actions depend on findAdapterCard to reject a null node before the
        // card is searched.
        TPDPCICard card = findAdapterCard(node, controllerNodeUID, slot);

        if (card == null) {

            throw ErrorsUtil.makeObjectForbidden("Adaptercard", slot);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, card.getUID())) {

            throw ErrorsUtil
                    .makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                            "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
                            new String[]{"stop locate", "adapter card"});
        }

        // The array is fetched by WWN only after the card checks, and is used solely for the
        // locate-state check.
        final TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        ErrorsUtilHelper.validateLocateState(array, true, card, TPDOperation.NODE_LOCATE, "adapter card");

        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent = new TPDLocateNodeComponent(0, node.getID(),
                card.getSlot());

        NodeStopLocateAdapterCardExec exec = new NodeStopLocateAdapterCardExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                card,
                node,
                locateNodeComponent);

        return exec.execute();
    }

    /**
     * Returns the first card whose slot equals the parsed slot. It returns null when the node has
     * no card list or nothing matches, and callers turn that into an Adaptercard forbidden error.
     */
    private TPDPCICard findAdapterCard(TPDControllerNode node, String controllerNodeUID, String slot) throws BaseException {
        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }
        TPDPCICard theCard = null;
        List<TPDPCICard> adaptercards = node.getPCICards();

      if (adaptercards != null) {
            for (TPDPCICard card : adaptercards) {
                // The slot string is parsed once per card examined, so an empty or null card list
                // never parses it. The break keeps the first match when two cards report the same
                // slot.
                if (card.getSlot() == Long.valueOf(slot)) {
                    theCard = card;
                    break;
                }
            }
        }
        return theCard;
    }

    /**
     * Returns a list of zero or one entries: the node's single MCU when one is present, otherwise
     * an empty list.
     */
    @Override
    public List<MicroControllerViewV1> getMicroControllers(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit) throws BaseException {
        List<MicroControllerViewV1> controllerList = new ArrayList<>();

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }
        // A node without an MCU gives an empty list, not an error.
        if (node.getMcu() != null) {
            controllerList.add(new MicroControllerViewWrapperV1(
                    node.getMcu(), systemWWN, node.getName()));
        }

        return controllerList;
    }

    /**
     * Returns one view per power supply of the node. Each view carries the node name, the node ID
     * and the array, and an empty list comes back when the accessible array is null.
     */
    @Override
    public List<PowerSupplyViewV1> getPowerSupplies(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit) throws BaseException {

        List<PowerSupplyViewV1> powerSupplyList = new ArrayList<>();

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }
        if (storageArray != null) {

            List<TPDNodePowerSupply> powerSupplies = node.getPowerSupplies();

            for (TPDNodePowerSupply  ps : powerSupplies) {
                powerSupplyList.add(new PowerSupplyViewWrapperV1(
                        ps, systemWWN, node.getName(), node.getID(), storageArray));
            }
        }

        return powerSupplyList;
    }

    /**
     * Selects a power supply by numeric ID through node.getPowerSupply, while the power-supply
     * locate actions find it by UID string.
     */
    @Override
    public PowerSupplyViewV1 getPowerSupply(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit, long powerSupplyID) throws BaseException {

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }

        // A null result is reported as a forbidden Power Supply, with the numeric ID as
        // identifier.
        TPDNodePowerSupply psu = node.getPowerSupply(powerSupplyID);

        if (psu == null) {
            throw ErrorsUtil.makeObjectForbidden("Power Supply", powerSupplyID);
        }

        PowerSupplyViewV1 psuView1 =  new PowerSupplyViewWrapperV1(
                psu, systemWWN, node.getName(), node.getID(), storageArray);


        return psuView1;
    }

    /**
     * Returns fan views for one node, built from the array's fan list for that node.
     */
    @Override
    public List<SystemFanViewV1> getSystemFans(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit) throws BaseException {
        List<SystemFanViewV1> systemFanList = new ArrayList<>();
        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }
        if (storageArray != null) {
            // The array is asked for the fans of this node via getSystemFans(node).
            // getComponentByUID instead calls the no-argument form.
            List<TPDSystemFan> systemFans = storageArray.getSystemFans(node);
            for (TPDSystemFan fan : systemFans) {
                systemFanList.add(new SystemFanViewWrapperV1(
                        fan, systemWWN, node.getName(), storageArray.getSystemType().toString()));
            }
        }

        return systemFanList;
    }

    /**
     * Resolves one fan by UID through array.findSystemFanByUID, which takes no node argument. The
     * node only supplies its name to the view.
     */
    @Override
    public SystemFanViewV1 getSystemFan(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit, String fanUid) throws BaseException {

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }
        if (storageArray != null) {
            // When the array is null this block is skipped and the method ends at the final Fan
            // forbidden error. An unknown UID on a present array reports Systemfan instead.
            TPDSystemFan systemfan = storageArray.findSystemFanByUID(fanUid);

            if(systemfan == null){
                throw ErrorsUtil.makeObjectForbidden("Systemfan",fanUid);
            }

            return new SystemFanViewWrapperV1(
                    systemfan, systemWWN, node.getName(), storageArray.getSystemType().toString());

        }
        throw ErrorsUtil.makeObjectForbidden("Fan", fanUid);
    }

    /**
     * Returns one view per internal drive, taken from node.getIDEDrives(). These wrappers also
     * receive the capacity unit, which the other component lists do not pass.
     */
    @Override
    public List<InternalDriveViewV1> getInternalDrives(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit) throws BaseException {
        List<InternalDriveViewV1> internalDriveList = new ArrayList<>();

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }
        if (storageArray != null) {
            List<TPDInternalDrive> internalDrives = node.getIDEDrives();

            for (TPDInternalDrive drive : internalDrives) {
                internalDriveList.add(new InternalDriveViewWrapperV1(
                        drive, systemWWN, node.getName(), capacityUnit, storageArray.getSystemType().toString()));
            }
        }

        return internalDriveList;
    }

    /**
     * Resolves one internal drive by numeric ID. Here the array is fetched after the node lookup
     * but before the node's null check.
     */
    @Override
    public InternalDriveViewV1 getInternalDrive(URI reqBaseURI, String sessionToken, String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit, long internalDriveID) throws BaseException {


        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }


        // Drives are selected by numeric ID here, while the internal-drive locate actions use
        // findInternalDriveByUID with a string.
        TPDInternalDrive idu = node.getIDEDrive(internalDriveID);

        if (idu == null) {
            throw ErrorsUtil.makeObjectForbidden("Internal Drive", internalDriveID);
        }

        InternalDriveViewV1 iduView1 =  new InternalDriveViewWrapperV1(
                idu, systemWWN, node.getName(), capacityUnit, storageArray.getSystemType().toString());

        return iduView1;
    }

    /**
     * Always returns exactly three entries in fixed order: data cache memory, control cache
     * memory, then CPU. A client can therefore rely on positions even when statistics are missing.
     */
    @Override
    public List<ResourceUsageViewWrapperV1> getResourcesForSingleNode(URI reqBaseURI, String sessionToken
            , String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit) throws
            BaseException {
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Node", controllerNodeUID);
        }

        // The same stats manager instance serves all three queries below.
        TPDStatsManagerIfc statsManager = TPDApi.getInstance().getStatsManager();


        ArrayList<ResourceUsageViewWrapperV1> resourcesList = new ArrayList<>();
        // One variable is reused for all three entries. Each try or catch assigns a new wrapper
        // before it is added, so the list never holds the same object twice.
        ResourceUsageViewWrapperV1 wrapper =null;
        try{
            TPDResourceUsage cachedMemoryUsage
                    = statsManager.getCachedMemoryUsage(node, TPDCacheType.DATA);
            wrapper =
                    new ResourceUsageViewWrapperV1(cachedMemoryUsage,
                            LocalizedResourceUsageType.DATA, capacityUnit);
            wrapper.setDataAvailable(true);
        }catch (NoSuchFieldException e){
           wrapper = new ResourceUsageViewWrapperV1(null,
                    LocalizedResourceUsageType.DATA, capacityUnit);
            wrapper.setDataAvailable(false);
        }
        // When getCachedMemoryUsage throws NoSuchFieldException, the entry is still added, with
        // null usage and dataAvailable false, so the list keeps its length.
        resourcesList.add(wrapper);


        try{
            TPDResourceUsage cachedMemoryUsage = statsManager.getCachedMemoryUsage(node, TPDCacheType.CONTROL);
            wrapper =
                    new ResourceUsageViewWrapperV1(cachedMemoryUsage,
                            LocalizedResourceUsageType.CONTROL, capacityUnit);
            wrapper.setDataAvailable(true);
        }catch (NoSuchFieldException e){
            wrapper = new ResourceUsageViewWrapperV1(null,
                    LocalizedResourceUsageType.CONTROL, capacityUnit);
            wrapper.setDataAvailable(false);

        }
        resourcesList.add(wrapper);

        try{


            // The CPU entry uses the CPU-specific wrapper and also carries the node's CPU count
            // and speed. These are filled in even on the fallback path, where usage is null.
            TPDResourceUsage cachedCpuUsage =
                    statsManager.getCachedCpuUsage(node);
            wrapper =
                    new CpuResourceUsageViewWrapperV1(cachedCpuUsage,
                            LocalizedResourceUsageType.CPU, node.getCpuCount(), node.getCpuSpeed());
            wrapper.setDataAvailable(true);

        }catch (NoSuchFieldException e){

            wrapper = new CpuResourceUsageViewWrapperV1(null,
                    LocalizedResourceUsageType.CPU, node.getCpuCount(), node.getCpuSpeed());
            wrapper.setDataAvailable(false);

        }
        // The third entry is added the same way on success and on NoSuchFieldException.
        resourcesList.add(wrapper);
        return resourcesList;

    }

    /**
     * Builds the dialog data for locating a whole node. It rejects the request early when an
     * atomic operation is registered for the node's UID, the same check locateCtrlNode makes.
     */
    @Override
    public CtrlNodeLocateDialogDataViewV1 getDialogDataForLocateCtrlNode(URI reqBaseURI,
            String sessionToken, String systemWWN, String controllerNodeUID, CapacityUnit capacityUnit)
            throws BaseException {

        TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        // The key here is the controller node UID taken from the request, not a component UID.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, controllerNodeUID)) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"locate","controller node"});
        }

        CtrlNodeLocateDialogDataViewWrapperV1 dialogData = new CtrlNodeLocateDialogDataViewWrapperV1(array, node);
        return dialogData;
    }

    /**
     * Starts a timed locate on a node power supply. It rejects systems matched by
     * check7xxxSystemType or check52xxSystemType, applies a version floor to 8xxx systems, and
     * then follows the common locate order.
     */
    @Override
    public ApplicationTaskResponse locatePowerSupply(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID,
            JsonActionParameters<ControllerNodeLocateV1> parameters,
            URI reqAbsoluteURI, CapacityUnit capacityUnit, String psUID)
            throws BaseException {

        ControllerNodeLocateWrapperV1 locateWrapper = parameters.convert(ControllerNodeLocateWrapperV1.class);

        TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);

        // The accessible array from getAccessibleSystem serves the type, version, duration-limit
        // and locate-state checks alike.
        String systemType = array.getSystemType().toString();
        if (SystemUtils.check7xxxSystemType(systemType) || SystemUtils.check52xxSystemType(systemType)) {
            throw SystemUtils.createInvalidSystemTypeException(systemType);
        }

        //8xxx needs at least version 3.3.1.105
        if (SystemUtils.check8xxxSystemType(systemType)) {
            // lessThan only rejects older versions, so an array at exactly the floor passes. The
            // failure error carries the power supply UID.
            if (array.getVersion().lessThan(TPDCalculateUtil.makeTpdVersion("3.3.1.105"))) {
                throw SystemUtils.createLocateFailedException(psUID);
            }
        }

        // With a limit of, say, 15, durations 1 through 15 are accepted and 0 or 16 are rejected.
        int maxTime = SystemUtils.getLocateMaxTime(array);
        if (locateWrapper.getDuration() < 1 || locateWrapper.getDuration() > maxTime) {
            throw SystemUtils.createInvalidLocateTime(maxTime);
        }

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);


        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        // Here power supplies are matched by UID string through findPowerSupplyByUID.
        TPDNodePowerSupply powerSup = node.findPowerSupplyByUID(psUID);
        if (powerSup == null) {
            throw ErrorsUtil.makeObjectForbidden("Powersupply", psUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, powerSup.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"locate","power supply"});

        }

        ErrorsUtilHelper.validateLocateState(array, false, powerSup, TPDOperation.NODE_LOCATE, "power supply");

        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent =  new TPDLocateNodeComponent(locateWrapper.getDuration(),
                node.getID(),
                powerSup.getID());

        NodeLocatePowerSupplyExec exec = new NodeLocatePowerSupplyExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                powerSup,
                node,
                locateNodeComponent);

        return exec.execute();
    }

    /**
     * Stops a power-supply locate. Its only type guard is check7or8xxxSystemType, unlike the start
     * method's 7xxx/52xx check plus 8xxx version floor, so keep both methods in view when changing
     * supported types.
     */
    @Override
    public ApplicationTaskResponse stopLocatePowerSupply(URI reqBaseURI, String sessionToken, String systemWWN,
            String controllerNodeUID, URI reqAbsoluteURI, CapacityUnit capacityUnit, String psUID) throws BaseException {

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        // The node is fetched before this type check but null-checked after it, so an unsupported
        // system type is reported even for an unknown node.
        String systemType = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN).getSystemType().toString();

        if (SystemUtils.check7or8xxxSystemType(systemType)) {
            throw SystemUtils.createInvalidSystemTypeException(systemType);
        }

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        TPDApi.getInstance().getArrayManager();

        TPDNodePowerSupply powerSup = node.findPowerSupplyByUID(psUID);
        if (powerSup == null) {
            throw ErrorsUtil.makeObjectForbidden("Powersupply", psUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, powerSup.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"stop locate","power supply"});

        }

        final TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        ErrorsUtilHelper.validateLocateState(array, true, powerSup, TPDOperation.NODE_LOCATE,
                "power supply");

        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent = new TPDLocateNodeComponent(0, node.getID(),
                powerSup.getID());

        NodeStopLocatePowerSupplyExec exec = new NodeStopLocatePowerSupplyExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                powerSup,
                node,
                locateNodeComponent);

        return exec.execute();
    }

    /**
     * Mirror of the locate-node dialog method, using the stop-locate message arguments and
     * wrapper.
     */
    @Override
    public CtrlNodeStopLocateDialogDataViewV1 getDialogDataForStopLocateCtrlNode(URI reqBaseURI,
            String sessionToken, String systemWWN, String controllerNodeUID,
            CapacityUnit capacityUnit) throws BaseException {

        TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        // Atomic-operation check keyed by the requested node UID, as in stopLocateCtrlNode.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, controllerNodeUID)) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"stop locate","controller node"});
        }

        CtrlNodeStopLocateDialogDataViewWrapperV1 dialogData = new CtrlNodeStopLocateDialogDataViewWrapperV1(array, node);
        return dialogData;
    }

    /**
     * Finds the node directly with array.findNodeByUID rather than through the view lookup, then
     * applies the battery-log preconditions before wrapping the node's log.
     */
    @Override
    public NodeBatteryLogViewV1 showNodeBatteryLog(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID) throws BaseException {

        TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        // A null node is allowed through here, because verifyNodeBatteryLogConditions rejects it
        // right after.
        TPDControllerNode node = array.findNodeByUID(controllerNodeUID);

        verifyNodeBatteryLogConditions(array, node, controllerNodeUID);

        NodeBatteryLogViewV1 log = new NodeBatteryLogViewWrapperV1(node);
        return log;
    }

    /**
     * Returns nothing: it either succeeds or throws the same errors that showNodeBatteryLog would
     * raise for the same node.
     */
    @Override
    public void getDialogDataForShowNodeBatteryLog(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID) throws BaseException {

        TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        TPDControllerNode node = array.findNodeByUID(controllerNodeUID);

        verifyNodeBatteryLogConditions(array, node, controllerNodeUID);
    }

    /**
     * Checks to see if the battery is present or not.
     * The function returns true if the battery is present and false if the battery isn't present.
     */
    private boolean isPresent(TPDBattery battery) {
        // Not Present battery state.
        final BigInteger notPresentStateID = BigInteger.valueOf(4L);
        // A state counts as not present only when both its ID and its description match. An entry
        // with ID 4 and any other description does not count.
        final String notPresentStateDescription = "Not Present";

        // check the battery degraded state
        TPDXlatType[] degradedStates = battery.getDegradedStates();
        // Null state arrays and null entries are skipped, so a battery with no state data counts
        // as present.
        if (degradedStates != null) {
            for (TPDXlatType degradedState : degradedStates) {
                if (degradedState != null) {
                    if (notPresentStateID.equals(degradedState.getID()) &&
                            notPresentStateDescription.equals(degradedState.getDescription())) {
                        return false;
                    }
                }
            }
        }

        // check the battery failed state
        TPDXlatType[] failedStates = battery.getFailedStates();
        // Failed states are checked with the same both-must-match rule after the degraded states,
        // and a match in either array gives false.
        if (failedStates != null) {
            for (TPDXlatType failedState : failedStates) {
                if (failedState != null) {
                    if (notPresentStateID.equals(failedState.getID()) &&
                            notPresentStateDescription.equals(failedState.getDescription())) {
                        return false;
                    }
                }
            }
        }
        // Reached only when no degraded or failed entry matched the not-present pair.
        return true;
    }

    /**
     * Throws a 403 with InvalidAction.ALL_BATTERIES_NOT_PRESENT at the first battery isPresent
     * rejects. An empty list passes without error.
     */
    private void verifyAllBatteriesPresent(List<TPDBattery> batteries) throws BaseException {
        for(TPDBattery battery : batteries){
            if(!isPresent(battery)){
                throw new BaseException("All batteries need to be present for this action.",403).
                        setExtendedErrorMessage("InvalidAction.ALL_BATTERIES_NOT_PRESENT", new String[] {});
            }
        }
    }

    /**
     * Resets a node's battery log. Authorization for NODE_BATT_MODIFY comes first, then the
     * battery-log preconditions, then the all-batteries-present rule, and only then is the
     * executor created.
     */
    @Override
    public ApplicationTaskResponse resetBatteryLog(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID) throws BaseException {

        // The null argument is passed through as is, and the operation being authorized is
        // NODE_BATT_MODIFY.
        SessionCommunicator.validateOperationAuthorized(reqBaseURI, sessionToken, systemWWN, null,
                TPDOperation.NODE_BATT_MODIFY);
        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        TPDControllerNode node = array.findNodeByUID(controllerNodeUID);
        verifyNodeBatteryLogConditions(array, node, controllerNodeUID);
        // The node's battery list is read only after verifyNodeBatteryLogConditions has rejected a
        // null node.
        verifyAllBatteriesPresent(node.getBatteries());

        ResetBatteryLogExec exec = new ResetBatteryLogExec(reqBaseURI,
                sessionToken,
                systemWWN,
                node);

        return exec.execute();
    }

    /**
     * Makes the same authorization and checks as resetBatteryLog without creating the executor, so
     * the dialog is refused for exactly the same reasons the action would be.
     */
    @Override
    public void getDialogDataForResetBatteryLog(URI reqBaseURI, String sessionToken, String systemWWN,
            String controllerNodeUID) throws BaseException {
        SessionCommunicator.validateOperationAuthorized(reqBaseURI, sessionToken, systemWWN, null,
                TPDOperation.NODE_BATT_MODIFY);
        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        TPDControllerNode node = array.findNodeByUID(controllerNodeUID);
        verifyNodeBatteryLogConditions(array, node, controllerNodeUID);
        verifyAllBatteriesPresent(node.getBatteries());
    }

    /**
     * Shared precondition for the four battery-log methods. The array must be non-null, since its
     * system type is read on the first line.
     */
    private void verifyNodeBatteryLogConditions(TPDStorageArray array, TPDControllerNode node,
            String controllerNodeUID) throws BaseException {
        String systemType = array.getSystemType().toString();
        // The system type is checked before the node, so on a rejected type the invalid-action
        // error, named after the array, wins even for an unknown node UID.
        if (SystemUtils.check7or8xxxSystemType(systemType)) {
            throw ErrorsUtil.makeInvalidAction("battery log", array.getName(),
                    "InvalidAction.BatteryLog.InvalidSystemType", new String[] {});
        }

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("Controller Node", controllerNodeUID);
        }
    }

    /**
     * Starts a timed locate on the controller node itself. It uses TPDLocateNode, which carries
     * only the duration and node ID, instead of a component request.
     */
    @Override
    public ApplicationTaskResponse locateCtrlNode(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID,
            JsonActionParameters<ControllerNodeLocateV1> parameters, URI reqAbsoluteURI,
            CapacityUnit capacityUnit) throws BaseException {
        // Converted first; the node is then resolved before the duration is checked.
        ControllerNodeLocateWrapperV1 locateWrapper = parameters.convert(ControllerNodeLocateWrapperV1.class);

        final TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }


        final int maxTime = SystemUtils.getLocateMaxTime(array);

        if (locateWrapper.getDuration() < 1 || locateWrapper.getDuration() > maxTime) {
            throw SystemUtils.createInvalidLocateTime(maxTime);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, controllerNodeUID)) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"locate","controller node"});

        }


        ErrorsUtilHelper.validateLocateState(array, false, node, TPDOperation.NODE_LOCATE,
                "controller node");
        // The node itself was the object passed to the locate-state check above, and its ID is the
        // only target identifier in the request.
        TPDLocateNode locateNode = new TPDLocateNode(locateWrapper.getDuration(), node.getID());

        LocateControllerNodeExec exec = new LocateControllerNodeExec(reqBaseURI,
                sessionToken,
                systemWWN,
                node,
                locateNode);

        return exec.execute();
    }

    /**
     * Stops a node locate. It runs the same null, atomic-operation and state checks as the start
     * method, passes true for the stop variant, and builds the request with duration 0.
     */
    @Override
    public ApplicationTaskResponse stopLocateCtrlNode(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, URI reqAbsoluteURI,
            CapacityUnit capacityUnit) throws BaseException {

        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, controllerNodeUID)) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"stop locate","controller node"});
        }

        ErrorsUtilHelper.validateLocateState(array, true, node, TPDOperation.NODE_LOCATE,
                "controller node");
        // Duration 0 marks the stop request; only the node ID varies.
        TPDLocateNode locateNode = new TPDLocateNode(0, node.getID());

        StopLocateControllerNodeExec exec = new StopLocateControllerNodeExec(reqBaseURI,
                sessionToken,
                systemWWN,
                node,
                locateNode);

        return exec.execute();
    }

    /**
     * Starts a timed locate on a system fan. The node is still resolved and null-checked because
     * its ID goes into the request, but the fan itself is searched on the array.
     */
    @Override
    public ApplicationTaskResponse locateSystemFan(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID,
            JsonActionParameters<ControllerNodeLocateV1> parameters,
            URI reqAbsoluteURI, CapacityUnit capacityUnit, String fanUID) throws
            BaseException {

        ControllerNodeLocateWrapperV1 locateWrapper = parameters.convert(ControllerNodeLocateWrapperV1.class);

        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        // The type comes from getAccessibleSystem, while the later checks use getStorageArray's
        // result, which is null-checked only after this type guard.
        String systemType = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN).getSystemType().toString();
        if (SystemUtils.check7or8xxxSystemType(systemType)) {
            throw SystemUtils.createInvalidSystemTypeException(systemType);
        }

        // The forbidden error for a missing array is identified by the WWN.
        if (array == null) {
            throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
        }
        final int maxTime = SystemUtils.getLocateMaxTime(array);
        if (locateWrapper.getDuration() < 1 || locateWrapper.getDuration() > maxTime) {
            throw SystemUtils.createInvalidLocateTime(maxTime);
        }


        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);


        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        // The fan is resolved on the array by UID, with no check that it belongs to the requested
        // node.
        TPDSystemFan systemFan = array.findSystemFanByUID(fanUID);

        if(systemFan == null){
            throw ErrorsUtil.makeObjectForbidden("Systemfan",fanUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, systemFan.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"locate","system fan"});

        }

        ErrorsUtilHelper.validateLocateState(array, false, systemFan, TPDOperation.NODE_LOCATE, "system fan");

        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent =  new TPDLocateNodeComponent(locateWrapper.getDuration(),
                node.getID(),
                systemFan.getID());

        NodeLocateSystemFanExec exec = new NodeLocateSystemFanExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                systemFan,
                node,
                locateNodeComponent);

        return exec.execute();

    }

    /**
     * Stops a fan locate. It makes the same checks in the same order as locateSystemFan, without
     * parameter conversion or the duration check, and passes true to the state check.
     */
    @Override
    public ApplicationTaskResponse stopLocateSystemFan(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, URI reqAbsoluteURI,
            CapacityUnit capacityUnit, String fanUID) throws BaseException {

        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        String systemType = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN).getSystemType().toString();
        if (SystemUtils.check7or8xxxSystemType(systemType)) {
            throw SystemUtils.createInvalidSystemTypeException(systemType);
        }

        // Here the forbidden error for a missing array carries the node UID as its identifier.
        if (array == null) {
            throw ErrorsUtil.makeObjectForbidden("array", controllerNodeUID);
        }

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);


        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        TPDSystemFan systemFan = array.findSystemFanByUID(fanUID);

        if(systemFan == null){
            throw ErrorsUtil.makeObjectForbidden("Systemfan",fanUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, systemFan.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"stop locate","system fan"});

        }

        ErrorsUtilHelper.validateLocateState(array, true, systemFan, TPDOperation.NODE_LOCATE,
                "system fan");

        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent =  new TPDLocateNodeComponent(0,
                node.getID(),
                systemFan.getID());

        NodeStopLocateSystemFanExec exec = new NodeStopLocateSystemFanExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                systemFan,
                node,
                locateNodeComponent);

        return exec.execute();
    }

    /**
     * Starts a timed locate on an internal drive. The set of excluded system types is wider than
     * for other components: check7or8xxxSystemType, check20xxxSystemType and check9xxxSystemType
     * all reject.
     */
    @Override
    public ApplicationTaskResponse locateInternalDrive(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID,
            JsonActionParameters<ControllerNodeLocateV1> parameters, URI reqAbsoluteURI,
            CapacityUnit capacityUnit, String iduId) throws BaseException {

        ControllerNodeLocateWrapperV1 locateWrapper = parameters.convert(ControllerNodeLocateWrapperV1.class);

        String systemType = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN).getSystemType().toString();
        // The body has already been converted at this point, so a malformed body fails before the
        // type guard.
        if (SystemUtils.check7or8xxxSystemType(systemType) || SystemUtils.check20xxxSystemType(systemType) ||
                SystemUtils.check9xxxSystemType(systemType)) {
            throw SystemUtils.createInvalidSystemTypeException(systemType);
        }

        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

        final int maxTime = SystemUtils.getLocateMaxTime(array);
        if (locateWrapper.getDuration() < 1 || locateWrapper.getDuration() > maxTime) {
            throw SystemUtils.createInvalidLocateTime(maxTime);
        }

        // The drive is found by UID string on the node, after the duration check has passed.
        TPDInternalDrive internalDrive = node.findInternalDriveByUID(iduId);

        if(internalDrive == null){
            throw ErrorsUtil.makeObjectForbidden("Internaldrive", iduId);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, internalDrive.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"locate","internal drive"});

        }

        ErrorsUtilHelper.validateLocateState(array, false, internalDrive, TPDOperation.NODE_LOCATE,
                "internal drive");

        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent =  new TPDLocateNodeComponent(locateWrapper.getDuration(),
                node.getID(),
                internalDrive.getID());

        NodeLocateInternalDriveExec exec = new NodeLocateInternalDriveExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                internalDrive,
                node,
                locateNodeComponent);

        return exec.execute();
    }


    /**
     * Stops an internal-drive locate. It uses the same type exclusions as the start method,
     * evaluated after the node lookup but before the node's null check.
     */
    @Override
    public ApplicationTaskResponse stopLocateInternalDrive(URI reqBaseURI, String sessionToken,
            String systemWWN, String controllerNodeUID, URI reqAbsoluteURI,
            CapacityUnit capacityUnit, String iduId) throws BaseException {
        String systemType = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN).getSystemType().toString();
        TPDControllerNode node =  (TPDControllerNode)getApiObjects(
                reqBaseURI,
                sessionToken,
                capacityUnit)
                .getApiObject(
                reqBaseURI,
                sessionToken,
                systemWWN,
                controllerNodeUID);

        // Because the type is checked first, an unsupported system is reported even when the node
        // UID is unknown.
        if (SystemUtils.check7or8xxxSystemType(systemType) || SystemUtils.check20xxxSystemType(systemType) ||
                SystemUtils.check9xxxSystemType(systemType)) {
            throw SystemUtils.createInvalidSystemTypeException(systemType);
        }

        if (node == null) {
            throw ErrorsUtil.makeObjectForbidden("node", controllerNodeUID);
        }

        TPDInternalDrive internalDrive = node.findInternalDriveByUID(iduId);

        if(internalDrive == null){
            throw ErrorsUtil.makeObjectForbidden("Internaldrive", iduId);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, internalDrive.getUID())) {

            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.NODE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[]{"stop locate","internal drive"});

        }
        final TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

        ErrorsUtilHelper.validateLocateState(array, true, internalDrive, TPDOperation.NODE_LOCATE,
                "internal drive");

        @SuppressWarnings("deprecation")
        TPDLocateNodeComponent locateNodeComponent =  new TPDLocateNodeComponent(0,
                node.getID(),
                internalDrive.getID());

        NodeStopLocateInternalDriveExec exec = new NodeStopLocateInternalDriveExec(
                reqBaseURI,
                sessionToken,
                systemWWN,
                internalDrive,
                node,
                locateNodeComponent);


        return exec.execute();
    }


    /**
     * Reboots or shuts down a node as described by the converted body. The whole wrapper, not only
     * its action and node ID, goes to the executor.
     */
    @Override
    public ApplicationTaskResponse rebootShutdownControllerNode(URI reqBaseURI,
            String sessionToken, JsonActionParameters<ControllerNodeRebootShutdownViewV1> parameters, String systemWWN)
            throws BaseException {

        ControllerNodeRebootShutdownViewWrapperV1 wrapper = parameters.convert(ControllerNodeRebootShutdownViewWrapperV1.class);
        // Accessibility is checked right after conversion and before the wrapper's fields are
        // examined.
        SessionCommunicator.validateSystemAccessible(reqBaseURI, sessionToken, systemWWN);

        if (wrapper == null || wrapper.getAction() == null){
            throw new BaseException("Action parameter is required", 400)
                    .setExtendedErrorMessage("ServiceSupport.0118", new String[] {});

        }
        // A node ID of -2 is rejected with 400 ServiceSupport.0119; any other value goes on to the
        // executor.
        if (wrapper.getNodeID() == -2L) {
            throw new BaseException("Invalid node id", 400)
                    .setExtendedErrorMessage("ServiceSupport.0119",
                            new String[] {});

        }

        // Only the null-action and -2 node checks happen here; the executor receives the request
        // as converted.
        ControllerNodeRebootShutdownExec exec = new ControllerNodeRebootShutdownExec(reqBaseURI, sessionToken, systemWWN,
                wrapper);
        return exec.execute();
    }

    /**
     * Builds a device map centred on one node. The chain runs system and federation, then the
     * node, the node's ports, cages connected to those ports, and the disks in those cages. Each
     * level's entries are the parents of the next level.
     */
    @Override
    public DeviceMapIndex getMapIndex(UriInfo uriInfo, String sessionToken, String systemWWN,
                                      String nodeUID, int childLimit, CapacityUnit capacityUnit) throws BaseException {
        // The strings name the resource kinds the index accepts. This method itself adds only
        // system, federation, node, port, cage and disk entries.
        DeviceMapIndexWrapper mapIndex = new DeviceMapIndexWrapper(
                "federations", "hw-systems", "hw-controller-nodes",
                "hw-ports", "hosts", "virtual-volumes",
                "hw-drive-cages", "hw-disks");
        // add MapEntry for the origin controller node
        SystemViewLogic systemViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST, SystemViewLogic.class);
        SystemViewV1 systemResource = systemViewLogic.getSystem(uriInfo.getBaseUri(), sessionToken, systemWWN, capacityUnit, false);
        // The returned system entry becomes the parent of the node entry added next.
        DeviceMapEntry systemEntry = SystemMapUtil.addSystemAndFederationToMap(uriInfo, sessionToken, systemWWN, mapIndex, systemResource);
        ControllerNodeViewV1 nodeResource = getControllerNode(uriInfo.getBaseUri(), sessionToken, systemWWN, nodeUID, capacityUnit);
        // The node entry's URI later becomes the map's origin, so this entry must exist before
        // setOriginURI is called.
        DeviceMapEntry nodeEntry = MapUtil.addMapEntry(mapIndex, nodeResource, uriInfo, systemEntry);
        // add MapEntry for any ports connected to the origin controller node
        PortsViewLogic portsViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST, PortsViewLogic.class);
        // Only ports of this node are requested. The validator additionally requires a port's node
        // UID to equal its parent's UID.
        List<PortsViewV1> portResources = portsViewLogic.getPorts(uriInfo.getBaseUri(), sessionToken, systemWWN, nodeUID);
        // childLimit is passed to every addMapEntries call unchanged. At this level the only
        // parent is the node entry.
        List<DeviceMapEntry> portEntries = MapUtil.addMapEntries(mapIndex, portResources, childLimit, uriInfo, nodeEntry,
                new MapEntryValidator<PortsViewV1>() {
                    @Override
                    public boolean isChild(PortsViewV1 childResource, String parentUID) {
                        return StringUtils.equals(childResource.getNodeUID(), parentUID);
                    }
                });
        // Lets the cage validator turn a parent port entry's UID back into the port view.
        // Collectors.toMap throws IllegalStateException if two ports share a UID.
        Map<String, PortsViewV1> portUid2resource =
                portResources.stream().collect(Collectors.toMap(DeviceGet::getUID, p -> p));
        // add MapEntry for any cages connected to the ports
        CageViewLogic cageViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST, CageViewLogic.class);
        // Every cage of the system is fetched. Only those that HardwareMapUtil.isConnectedToPort
        // accepts for some port entry become children.
        List<CageViewV1> cageResources = cageViewLogic.getCages(uriInfo.getBaseUri(), sessionToken, systemWWN, capacityUnit);
        List<DeviceMapEntry> cageEntries = MapUtil.addMapEntries(mapIndex, cageResources, childLimit, uriInfo, portEntries,
                new MapEntryValidator<CageViewV1>() {
                    @Override
                    public boolean isChild(CageViewV1 childResource, String parentUID) {
                        return HardwareMapUtil.isConnectedToPort(childResource, portUid2resource.get(parentUID), false);
                    }
                });
        // add MapEntry for any physical disks located within the cages
        PhysicalDiskViewLogic diskViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST, PhysicalDiskViewLogic.class);
        // Every disk of the system is fetched and placed under a cage entry when its cage UID
        // equals that entry's UID.
        List<PhysicalDiskViewV1> diskResources = diskViewLogic.getPhysicalDisks(uriInfo.getBaseUri(), sessionToken,
                systemWWN, capacityUnit);
        // The disk entries returned here are discarded, since no further level is attached below
        // them.
        MapUtil.addMapEntries(mapIndex, diskResources, childLimit, uriInfo, cageEntries,
                new MapEntryValidator<PhysicalDiskViewV1>() {
                    @Override
                    public boolean isChild(PhysicalDiskViewV1 childResource, String parentUID) {
                        return StringUtils.equals(childResource.getCageUID(), parentUID);
                    }
                });
        // return the map index
        mapIndex.setOriginURI(nodeEntry.getUri());
        // The index is returned with its origin set to the node entry's URI.
        return mapIndex;
    }

    /**
     * Host ports are fetched for the host UID, then the system's nodes are filtered to those
     * owning at least one of those ports. A host with no ports yields an empty list.
     */
    @Override
    public List<ControllerNodeViewV1> getHostControllerNodes(URI reqBaseURI, String sessionToken,
                                                             String systemWWN, String hostUID, CapacityUnit capacityUnit)
            throws BaseException {

        PortsViewLogic portsViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST, PortsViewLogic.class);
        List<PortsViewV1> ports = portsViewLogic.getHostPorts(reqBaseURI, sessionToken, systemWWN, hostUID);
        return getControllerNodes(reqBaseURI, sessionToken, systemWWN, ports, capacityUnit);
    }

    /**
     * Keeps the nodes whose node ID appears among the given ports. The result follows the system's
     * node order, and a node with several matching ports is still listed once.
     */
    @Override
    public List<ControllerNodeViewV1> getControllerNodes(URI reqBaseURI, String sessionToken, String systemWWN, List<PortsViewV1> ports, CapacityUnit capacityUnit) throws BaseException {
        List<ControllerNodeViewV1> systemNodes = getControllerNodes(reqBaseURI, sessionToken, systemWWN, capacityUnit);
        // Node IDs go into a set, so each node costs a single membership check however many ports
        // are given.
        Set<Long> portNodeIDs = ports.stream().map(PortsViewV1::getNodeID).collect(Collectors.toSet());
        List<ControllerNodeViewV1> filteredNodes = new ArrayList<>();
        // Iterates the full system node list, so nodes named only by ports outside this system
        // never appear in the result.
        systemNodes.forEach(node -> {
            if (portNodeIDs.contains(node.getNodeID())) filteredNodes.add(node);
        });
        return filteredNodes;
    }
}
