/*
 * Turns UI requests about storage-system ports into view objects and port operations: listing and
 * wrapping ports, configuring FC, iSCSI and RCIP settings, locating, pinging, labelling, clearing,
 * resetting and initializing. Most action methods run in the same order: a permission check where
 * present, a port lookup through GetPortsViewApiObjects, rejection of a port that is missing, of
 * the wrong type or busy in an atomic operation, and then a control object handed to an executor
 * whose execute() result is returned. Dialog-data methods run the same checks without acting. The
 * iSCSI path diffs the submitted VLANs against the port's current VLANs, so only changed fields
 * are sent.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.google.common.collect.Multimap;
import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.automation.intercomm.UserOperationExecutor;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.map.DeviceMapEntry;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.foundation.map.MapEntryValidator;
import com.hp.tpd.foundation.map.MapUtil;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.provisioning.intercomm.HostCommunicator;
import com.hp.tpd.provisioning.intercomm.VlunCommunicator;
import com.hp.tpd.provisioning.intercomm.VolumeCommunicator;
import com.hp.tpd.provisioning.uiview.v1.model.host.HostViewV1;
import com.hp.tpd.provisioning.uiview.v1.model.volume.VolumeViewV1;
import com.hp.tpd.provisioning.web.v1.model.host.HostV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.LabelPortWrapper;
import com.hp.tpd.share.web.wrappers.base.PingPortWrapper;
import com.hp.tpd.share.web.wrappers.base.SetPortStateWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.CageViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.ControllerNodeViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PhysicalDiskViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PortsViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.SystemViewLogic;
import com.hp.tpd.system.uiview.logic.tpd.executors.ClearPortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.ConfigureFCPortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.ConfigureISCSIPortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.ConfigureRCIPPortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.InitializePortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.IssueLoopInitPrimitiveExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LabelPortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocatePortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.NameServerSyncExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.ResetPortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.SetOfflinePortExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.SetPortStateExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StopLocatePortExec;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCISCSIPortConfigV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDependFieldsDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDialogDataCheckViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSIPortConfigDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSISessionViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSIVLANConfigV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSIVLANViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PingPortEnum;
import com.hp.tpd.system.uiview.v1.model.ports.PortHostViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortLabelDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortLocateV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortPingDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortThroughputStatsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsFCViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsGridViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsIPViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsSASViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.RCIPPortConfigDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.RCIPPortConfigV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.FCISCSIPortConfigWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.FCPortConfigConnModeDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.FCPortConfigDependFieldsDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.FCPortConfigDialogDataCheckViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.FCPortConfigDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.FCPortConfigWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.ISCSIPortConfigDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.ISCSIPortConfigWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.ISCSISessionViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.ISCSIVLANViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortHostViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortLabelDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortLocateWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortPingDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortStopLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortUtil;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortsFCViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortsIPViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortsSASViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.RCIPPortConfigDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.RCIPPortConfigWrapperV1;
import com.hp.tpd.system.utils.SystemMapUtil;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDConstant;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.api.definition.operation.array.TPDLocateCageDef;
import com.tpd.inform.api.definition.operation.base.TPDOperationDef;
import com.tpd.inform.api.definition.operation.port.TPDControlPortFCDef;
import com.tpd.inform.api.definition.operation.port.TPDControlPortFCoEDef;
import com.tpd.inform.api.definition.operation.port.TPDPingPortISCSIDef;
import com.tpd.inform.api.definition.operation.port.TPDPingPortRCIPDef;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDLicenseFeature;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateCagePort;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.opdef.TPDParamRange;
import com.tpd.inform.data.opdef.TPDParamXlatList;
import com.tpd.inform.data.port.TPDEthPort;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDISCSISession;
import com.tpd.inform.data.port.TPDISCSIVLAN;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.port.op.TPDControlPortFC;
import com.tpd.inform.data.port.op.TPDControlPortISCSI;
import com.tpd.inform.data.port.op.TPDControlPortRCIP;
import com.tpd.inform.data.port.op.TPDPingPortISCSI;
import com.tpd.inform.data.port.op.TPDPingPortRCIP;
import com.tpd.inform.data.util.TPDCalculateUtil;
import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.util.TPDI18N;
import com.tpd.inform.util.TPDStringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no instance fields apart from the static constants and logger; each request builds its own
 * lookup helpers, arrays and wrappers.
 */
public class DevicePortsViewLogicV1 implements PortsViewLogic {
    // Used to ensure multiple vlan support
    public static final TPDVersion MIN_MULTIPLE_VLANS_VERSION = TPDCalculateUtil.makeTpdVersion("3.2.3.154");
    // Limit for same IP validation on one port and partner port
    public static final int MAX_NUM_CONFIGURED_IPS = 95;

    /**
     * Only the two ping methods log through this, when the array throws a TPDException whose
     * message is then returned to the caller.
     */
    private static final Logger logger = Logger.getLogger(DevicePortsViewLogicV1.class);

    /**
     * Each call builds a fresh lookup helper, so nothing is cached between requests in this class.
     */
    private GetPortsViewApiObjects getApiObjects(final URI reqBaseUri, final String sessionToken) {
        return new GetPortsViewApiObjects(reqBaseUri, sessionToken);
    }

    /**
     * Builds the helper used for the cross-system grid listing, again as a new object on every
     * call.
     */
    private GetPortsGridViewApiObjects getPortsGridViewApiObjects(final URI reqBaseUri,
            final String sessionToken) {
        return new GetPortsGridViewApiObjects(reqBaseUri, sessionToken);
    }

    /**
     * Return a call that handles retrieving the apiobjects by node uid.
     *
     * @param reqBaseUri
     * @param sessionToken
     * @param nodeUID
     * @return GetPortsViewApiObjects
     */
    private GetPortsViewApiObjects getApiObjects(final URI reqBaseUri, final String sessionToken,
            final String nodeUID) {
        // Passes the node UID to the helper so that the later getWrappers call can narrow its
        // results by that node.
        return new GetPortsViewApiObjects(reqBaseUri, sessionToken, nodeUID);
    }

    /**
     * Returns grid rows for the ports of every system the helper reaches. The base URI and token
     * are used both to build the helper and by getWrappers.
     */
    @Override
    public List<PortsGridViewV1> getPorts(final URI reqBaseURI, final String sessionToken)
            throws BaseException {
        // return ports from all systems.
        final List<PortsGridViewV1> ports = getPortsGridViewApiObjects(reqBaseURI, sessionToken)
                .getWrappers(reqBaseURI, sessionToken);
        return ports;
    }

    /**
     * Lists the ports of the one system given by its WWN.
     */
    @Override
    public List<PortsViewV1> getPorts(final URI reqBaseURI, final String sessionToken,
            final String systemWWN) throws BaseException {
        final List<PortsViewV1> ports = getApiObjects(reqBaseURI, sessionToken).getWrappers(reqBaseURI,
                sessionToken, systemWWN);
        return ports;
    }

    /**
     * Works like the single-system listing, but the helper is built around nodeUID, so the result
     * is scoped by that node.
     */
    @Override
    public List<PortsViewV1> getPorts(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final String nodeUID) throws BaseException {
        final List<PortsViewV1> ports = getApiObjects(reqBaseURI, sessionToken, nodeUID).getWrappers(
                reqBaseURI, sessionToken, systemWWN);
        return ports;
    }

    /**
     * Builds the IP-family view for getPort. The accessible-system list from the session is copied
     * into a new ArrayList before it goes to the wrapper, and the node name is resolved through
     * the lookup helper. The port's overall state and the array's domain-licence flag are set on
     * top of what the wrapper derives. Fails through getStorageArray when the array cannot be
     * loaded.
     */
    private PortsIPViewV1 createIPPort(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final TPDPort port) throws BaseException {
        final GetPortsViewApiObjects apiObjects = getApiObjects(reqBaseURI, sessionToken);
        final TPDStorageArray array = getStorageArray(systemWWN);
        final List<String> accessibleSystems = new ArrayList<String>(
                SessionCommunicator.getAccessibleSystems(reqBaseURI, sessionToken));
        final PortsIPViewWrapperV1 iscsiPort = new PortsIPViewWrapperV1(port, array,
                apiObjects.getNodeName(port, array), accessibleSystems);
        iscsiPort.setState(port.getState().getOverall());
        iscsiPort.setIsDomainLicensed(isDomainLicensed(array));
        return iscsiPort;
    }

    /**
     * Builds the FC-family view. For a port whose connection mode reads Disk in any letter case,
     * it adds up the physical disk size of every cage named by a connected device. Example: two
     * connected cages returning 100 and 250 give 350. An empty device list sets 0, while a null
     * list leaves the size unset. The running total is an int.
     */
    private PortsFCViewV1 createFCPort(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final TPDPort port) throws BaseException {
        final GetPortsViewApiObjects apiObjects = getApiObjects(reqBaseURI, sessionToken);
        final TPDStorageArray array = getStorageArray(systemWWN);
        final List<String> accessibleSystems = new ArrayList<String>(
                SessionCommunicator.getAccessibleSystems(reqBaseURI, sessionToken));
        final PortsFCViewWrapperV1 fcPort = new PortsFCViewWrapperV1(port, array,
                apiObjects.getNodeName(port, array), accessibleSystems);
        fcPort.setState(port.getState().getOverall());
        fcPort.setIsDomainLicensed(isDomainLicensed(array));

        final String connectionMode = fcPort.getConnectionMode().getText();

        if (connectionMode.equalsIgnoreCase("Disk")) {
            final List<ConnectedDeviceV1> connected = fcPort.getConnectedDevices();
            int size = 0;
            if (connected != null) {
                // A cage view logic object is created only when there are devices to look up, and
                // it serves every cage in the loop.
                final DeviceCageViewLogicV1 temp = new DeviceCageViewLogicV1();

                for (final ConnectedDeviceV1 device : connected) {
                    size += temp.getCagePhysicalDisksSizeByCageName(reqBaseURI, sessionToken,
                            systemWWN, device.getDevice());
                }
                fcPort.setPhysicalDisksSize(size);
            }
        }

        return fcPort;
    }

    /**
     * SAS counterpart of createFCPort, with the same Disk-mode cage size sum. The wrapper receives
     * no accessible-system list, and no domain-licence flag is set.
     */
    private PortsSASViewV1 createSASPort(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final TPDPort port) throws BaseException {
        final GetPortsViewApiObjects apiObjects = getApiObjects(reqBaseURI, sessionToken);
        final TPDStorageArray array = getStorageArray(systemWWN);

        final PortsSASViewWrapperV1 sasPort = new PortsSASViewWrapperV1(port, array,
                apiObjects.getNodeName(port, array));
        sasPort.setState(port.getState().getOverall());

        final String connectionMode = sasPort.getConnectionMode().getText();

        if (connectionMode.equalsIgnoreCase("Disk")) {
            final List<ConnectedDeviceV1> connected = sasPort.getConnectedDevices();
            int size = 0;
            if (connected != null) {
                final DeviceCageViewLogicV1 temp = new DeviceCageViewLogicV1();

                for (final ConnectedDeviceV1 device : connected) {
                    size += temp.getCagePhysicalDisksSizeByCageName(reqBaseURI, sessionToken,
                            systemWWN, device.getDevice());
                }
                sasPort.setPhysicalDisksSize(size);
            }
        }

        return sasPort;
    }

    /**
     * Loads the raw port once and picks a builder by port type: ISCSI, RCIP and FSIP get the IP
     * view, FC, RCFC and FCOE get the FC view, and SAS gets the SAS view. getHosts, getMapIndex
     * and getDialogDataForConfigurePort all call this method, and some cast getApiObject() back to
     * TPDPort.
     */
    @Override
    public PortsViewV1 getPort(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final String portUID) throws BaseException {
        final GetPortsViewApiObjects apiObjects = getApiObjects(reqBaseURI, sessionToken);
        final TPDPort port = (TPDPort) apiObjects.getApiObject(reqBaseURI, sessionToken, systemWWN,
                portUID);
        final TPDPortType portType = port.getType();
        switch (portType) {
            case ISCSI:
            case RCIP:
            case FSIP:
                return createIPPort(reqBaseURI, sessionToken, systemWWN, port);
            case FC:
            case RCFC:
            case FCOE:
                return createFCPort(reqBaseURI, sessionToken, systemWWN, port);
            case SAS:
                return createSASPort(reqBaseURI, sessionToken, systemWWN, port);
            // Any unlisted type, CNA for example, is wrapped by the helper's generic wrapper,
            // which looks the port up again by UID.
            default:
                return (PortsViewV1) apiObjects.getWrapper(reqBaseURI, sessionToken, systemWWN, portUID);
        }
    }

    /**
     * Only validates and returns nothing. The caller must hold PORT_CFG permission. SAS and FSIP
     * ports are refused with an invalid-action error quoting the port's lpid; every other type
     * passes.
     */
    @Override
    // Get Config data when config menu is select
    public void getDialogDataForConfigurePort(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final String portUID)
            throws BaseException {

        // performs the checking protocol
        SessionCommunicator.checkUserPermissions(reqBaseURI, sessionToken, systemWWN,
                null, null, TPDOperation.PORT_CFG);

        // The full view is built here rather than just the raw port because the two errors below
        // quote the view's lpid.
        final PortsViewV1 wrapper = getPort(reqBaseURI, sessionToken, systemWWN, portUID);
        final TPDPort port = (TPDPort) wrapper.getApiObject();
        final TPDPortType type = port.getType();
        if (type == TPDPortType.SAS) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_CFG,
                    "InvalidAction.CANT_EDIT_SAS_PORT", new String[] { wrapper.getLpid() });
        }
        if (type == TPDPortType.FSIP) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_CFG,
                    "InvalidAction.CANT_EDIT_FSIP_PORT", new String[] { wrapper.getLpid() });
        }
    }

    /**
     * Resolves the port through getPort so that every host view can carry both the port view and
     * the request's UriInfo. The hosts come from the host manager of the TPD API instance, queried
     * with the raw port.
     */
    @Override
    public List<PortHostViewV1> getHosts(final UriInfo uriInfo, final String sessionToken,
            final String systemWWN, final String portUID) throws BaseException, TPDException {

        final PortsViewV1 port = getPort(uriInfo.getBaseUri(), sessionToken, systemWWN, portUID);
        final IList<TPDHost> hosts = TPDApi.getInstance().getHostManager()
                .getHosts((TPDPort) port.getApiObject());
        final List<PortHostViewV1> hostViews = new ArrayList<PortHostViewV1>();
        for (final TPDHost host : hosts) {
            hostViews.add(new PortHostViewWrapperV1(host, port, uriInfo));
        }
        return hostViews;
    }

    /**
     * Never throws. A lookup failure yields an empty list, and so does a port that is not a
     * TPDISCSIPort or has no sessions. Sessions are copied into a local list and each one is
     * wrapped in an ISCSISessionViewWrapperV1, in the order the port returns them.
     */
    @Override
    public List<ISCSISessionViewV1> getSessions(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final String portUID) {

        final List<ISCSISessionViewV1> wrapperList = new ArrayList<ISCSISessionViewV1>();
        TPDPort port;
        try {
            port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(reqBaseURI, sessionToken,
                    systemWWN, portUID);
        } catch (final BaseException e) {
            return wrapperList;
        }

        if (port != null) {
            final List<TPDISCSISession> sessionsAvaiable = new ArrayList<TPDISCSISession>();
            List<TPDISCSISession> sessions = new ArrayList<TPDISCSISession>();
            if (port instanceof TPDISCSIPort) {
                sessions = ((TPDISCSIPort) port).getSessions();
            }

            for (final TPDISCSISession session : sessions) {
                sessionsAvaiable.add(session);
            }

            if (!sessionsAvaiable.isEmpty()) {
                for (final TPDISCSISession session : sessionsAvaiable) {
                    if (session instanceof TPDISCSISession) {
                        final ISCSISessionViewWrapperV1 wrapper = new ISCSISessionViewWrapperV1(
                                session);
                        wrapperList.add(wrapper);
                    }
                }
            }
        }
        return wrapperList;
    }

    /**
     * Rejects anything that is not a TPDFCPort with a forbidden error, and rejects a port already
     * in an atomic operation with an invalid-action error, before building the dialog. The
     * connection modes offered in the dialog are the allowed values of the connection-mode
     * operation definition for this array, so the choices follow what the array reports.
     */
    @Override
    public FCPortConfigDialogDataViewV1 getDialogDataForConfigureFCPort(final URI reqBaseURI,
            final String sessionToken,
            final String systemWWN, final String portUID) throws BaseException {
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken)
                .getApiObject(reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null || !(port instanceof TPDFCPort)) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        // While an atomic operation runs on this system and port UID, no FC configuration dialog
        // is served. The error names the action and the resource type.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.FC_PORT_CFG,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "configure FC",
                            "port" });
        }

        final TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN);
        final FCPortConfigDialogDataViewWrapperV1 configPortData = new FCPortConfigDialogDataViewWrapperV1(
                port, array);

        TPDOperationDef connModeOp;

        // FC and RCFC ports use the FC connection-mode definition. Any other TPDFCPort type, such
        // as FCOE, uses the FCoE definition.
        if (port.getType() == TPDPortType.FC || port.getType() == TPDPortType.RCFC) {
            connModeOp = TPDControlPortFCDef.CFG_CONN_MODE;
        } else {
            connModeOp = TPDControlPortFCoEDef.CFG_CONN_MODE;
        }

        // The cast expects this array's allowed values to be a translation list. Each entry
        // becomes one selectable mode, in the order it is returned.
        final List<TPDOpXlatType> allowedValues = ((TPDParamXlatList) connModeOp
                .getAllowedValues(array.getArrayUID())).getValues();
        for (final TPDOpXlatType value : allowedValues) {
            final FCPortConfigConnModeDialogDataViewWrapperV1 connModeEntry = new FCPortConfigConnModeDialogDataViewWrapperV1(
                    value);
            configPortData.getConnectionModeVals().add(connModeEntry);
        }
        return configPortData;
    }

    /**
     * Builds the dialog fields that depend on the chosen connection mode, passing connMode
     * straight to the wrapper. Here only a missing port is rejected; unlike the other FC dialog
     * methods, there is no type or atomic-operation test.
     */
    @Override
    public FCPortConfigDependFieldsDialogDataViewV1 getDialogDataDependFieldsForConfigureFCPort(
            final URI reqBaseURI, final String sessionToken, final String systemWWN,
            final String portUID, final String connMode)
            throws BaseException {
        {

            final TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                    systemWWN);
            final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                    reqBaseURI, sessionToken, systemWWN, portUID);

            if (port == null) {
                throw ErrorsUtil.makeObjectForbidden("port", portUID);
            }

            final FCPortConfigDependFieldsDialogDataViewWrapperV1 dialogData = new FCPortConfigDependFieldsDialogDataViewWrapperV1(
                    array, port, connMode);
            return dialogData;
        }
    }

    /**
     * Tells the UI whether a connection-mode change needs confirmation. The submitted settings are
     * turned into a TPDControlPortFC just as configureFCPort does. At most one warning can result:
     * the localized offline confirmation. The returned wrapper's flag is true exactly when that
     * warning was added.
     */
    @Override
    public FCPortConfigDialogDataCheckViewV1 checkModeChangeForFCPortConfig(final URI reqBaseURI,
            final String sessionToken, final String systemWWN, final String portUID,
            final JsonActionParameters<FCPortConfigV1> parameters, final URI reqAbsolutURI)
            throws BaseException {
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null || !(port instanceof TPDFCPort)) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.FC_PORT_CFG,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "configure FC",
                            "port" });
        }

        final TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN);
        final FCPortConfigWrapperV1 fcPortWrapper = (FCPortConfigWrapperV1) parameters
                .convert(FCPortConfigWrapperV1.class);
        final TPDControlPortFC configTPDControlPortFC = createFCControlPort(array, port, fcPortWrapper,
                port.getType());

        final TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
        final List<String> warnings = new ArrayList<String>();
        // Offline is needed when a new mode is set on a port whose connection mode is not
        // editable, or when the control object's virtual port count is 0.
        final boolean offlineRequired = (configTPDControlPortFC.getMode() != null && !port
                .isConnectionModeEditable()) || (configTPDControlPortFC.getVirtPortCount() == 0);
        // The warning is raised only if the submitted mode text also differs from the description
        // of the port's current config mode. Example: on a non-editable port, resubmitting the
        // current mode requires offline but produces no warning.
        if (offlineRequired
                && !fcPortWrapper.getConnectionMode().equals(
                        ((TPDFCPort) port).getConfigMode().getDescription())
                && !port.isConnectionModeEditable()) {
            warnings.add(0, TPDI18N.getString("LOCALIZED_API", "portConfig.confirm.offline"));
        }
        final FCPortConfigDialogDataCheckViewWrapperV1 warningData = new FCPortConfigDialogDataCheckViewWrapperV1(
                array, port, !warnings.isEmpty(), warnings);

        return warningData;
    }

    /**
     * Collects every warning the array manager reports for applying these FC settings. When the
     * change needs the port offline, the set-offline warnings are added as well. A missing or
     * non-FC port gets a forbidden error.
     */
    @Override
    public FCPortConfigDialogDataCheckViewV1 checkDialogDataForFCPortConfig(final URI reqBaseURI,
            final String sessionToken,
            final String systemWWN, final String portUID,
            final JsonActionParameters<FCPortConfigV1> parameters, final URI reqAbsolutURI)
            throws BaseException {
        final FCPortConfigWrapperV1 fcPortWrapper = (FCPortConfigWrapperV1) parameters
                .convert(FCPortConfigWrapperV1.class);
        final TPDStorageArray array = getStorageArray(systemWWN);
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);
        if (port != null && port instanceof TPDFCPort) {
            final TPDControlPortFC configTPDControlPortFC = createFCControlPort(array, port,
                    fcPortWrapper, port.getType());
            final TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
            final List<String> warnings = arrayManager.configurePortWarnings((TPDFCPort) port,
                    configTPDControlPortFC);
            final boolean offlineRequired = (configTPDControlPortFC.getMode() != null && !port
                    .isConnectionModeEditable())
                    || (configTPDControlPortFC.getVirtPortCount() == 0);
            // Each offline warning is inserted at index 0 unless it is already present, so these
            // warnings precede the configure warnings, in reverse order. Example: configure
            // warnings [c] and offline warnings [a, b] give [b, a, c]; offline warnings [c] leave
            // [c] as it is.
            if (offlineRequired) {
                final List<String> setPortOfflineWarnings = arrayManager.setPortOfflineWarnings(port);
                if ((setPortOfflineWarnings != null) && !setPortOfflineWarnings.isEmpty()) {
                    for (final String warning : setPortOfflineWarnings) {
                        if (!warnings.contains(warning)) {
                            warnings.add(0, warning);
                        }
                    }
                }
            }
            final FCPortConfigDialogDataCheckViewWrapperV1 warningData = new FCPortConfigDialogDataCheckViewWrapperV1(
                    array, port, !warnings.isEmpty(), warnings);
            return warningData;
        } else {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

    }

    /**
     * Applies FC settings, plus any iSCSI settings carried in the same request, to an FC-type
     * port. The combined parameters are split into an FC wrapper and an iSCSI wrapper. The FC
     * wrapper becomes a change-only TPDControlPortFC, and the iSCSI wrapper becomes one
     * TPDControlPortISCSI built from its first VLAN. Both go to ConfigureFCPortExec together with
     * the offline decision, and its task response is returned.
     */
    @Override
    public ApplicationTaskResponse configureFCPort(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final String portUID,
            final JsonActionParameters<FCISCSIPortConfigV1> parameters, final URI reqAbsoluteURI)
                    throws BaseException {
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null || !(port instanceof TPDFCPort)) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);

        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.FC_PORT_CFG,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "configure FC",
                            "port" });
        }
        final FCISCSIPortConfigWrapperV1 fcISCSIWrapper = (FCISCSIPortConfigWrapperV1) parameters
                .convert(FCISCSIPortConfigWrapperV1.class);
        final FCPortConfigWrapperV1 fcPortWrapper = fcISCSIWrapper.getFCWrapper();
        final ISCSIPortConfigWrapperV1 iscsiWrapper = fcISCSIWrapper.getISCSIWrapper();

        final TPDFCPort fcPort = (TPDFCPort) port;
        final TPDStorageArray array = getStorageArray(systemWWN);
        final TPDControlPortFC configTPDControlPortFC = createFCControlPort(array, fcPort, fcPortWrapper,
                fcPort.getType());
        final TPDControlPortISCSI configTPDControlPortISCSI = getControlPort(fcPort, iscsiWrapper);

        final TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
        arrayManager.configurePortWarnings(fcPort, configTPDControlPortFC);
        // Offline is required when a new mode is set on a port whose mode is not editable, when
        // the new mode's description is iscsi in any letter case, or when the control object's
        // virtual port count is 0. Example: switching an editable port to a mode described as
        // ISCSI still requires offline through the second term.
        final boolean offlineRequired = (configTPDControlPortFC.getMode() != null && !fcPort
                .isConnectionModeEditable())
                || (configTPDControlPortFC.getMode() != null && configTPDControlPortFC.getMode()
                        .getDescription()
                        .equalsIgnoreCase("iscsi")) || (configTPDControlPortFC.getVirtPortCount() == 0);
        final ConfigureFCPortExec exec = new ConfigureFCPortExec(fcPort, configTPDControlPortFC,
                configTPDControlPortISCSI, offlineRequired, reqBaseURI, sessionToken, systemWWN);
        return exec.execute();
    }

    /**
     * This is to get the deleted vlans that are in TPD but not in the UI
     *
     * @param port
     * @param wrapper
     * @return a list of TPDControlPortISCSI
     * @throws BaseException
     */
    private List<TPDControlPortISCSI> getDeletedControlPorts(final TPDISCSIPort port,
            final ISCSIPortConfigWrapperV1 wrapper) throws BaseException {
        // Every VLAN on the port whose tag has no match in the submitted list becomes a delete
        // request carrying the port name. Matching uses getISCSIVlanViewByTag, which throws a 400
        // for a non-numeric submitted tag. The tag is copied only when positive, so an entry with
        // id -1 or 0 is sent without a VLAN ID. Example: port VLANs 10 and 20 with submitted [10]
        // give one delete, for 20.
        final List<TPDControlPortISCSI> deletes = new ArrayList<TPDControlPortISCSI>();
        for (final TPDBaseObject vlanObj : port.getVLANList()) {
            final TPDISCSIVLAN vlan = (TPDISCSIVLAN) vlanObj;
            final ISCSIVLANConfigV1 wrapperVlan = getISCSIVlanViewByTag(wrapper.getVlans(),
                    vlan.getVlanId());
            if (wrapperVlan == null) {
                final TPDControlPortISCSI controlPort = new TPDControlPortISCSI();
                if (vlan.getVlanId() > 0) {
                    controlPort.setVlanId(vlan.getVlanId());
                }
                controlPort.setName(port.getName());
                deletes.add(controlPort);
            }
        }
        return deletes;
    }

    /**
     * Compare a given ISCSIVLANConfigV1 to the default VLAN view for a specified TPDISCSIPort, to see if they equal.
     *
     * @param port
     * @param vlanConfig
     * @return boolean If the given vlan config corresponds to the default vlan.
     */
    private boolean isDefaultVLAN(final TPDISCSIPort port, final ISCSIVLANConfigV1 vlanConfig) {

        // A wrapper built with a null VLAN describes the port's own default settings. The
        // submitted config counts as default only if IP, tag, mask, gateway, MTU, iSNS address,
        // iSNS port and stgt all match, with null equal to null through Objects.equals.
        final ISCSIVLANViewV1 defaultVLANWrapper = new ISCSIVLANViewWrapperV1(port, null);

        return Objects.equals(vlanConfig.getIPAddress(), defaultVLANWrapper.getIPAddress())
                && Objects.equals(vlanConfig.getVlanId(), defaultVLANWrapper.getVlanId())
                && Objects.equals(vlanConfig.getSubnetMask(), defaultVLANWrapper.getSubnetMask())
                && Objects.equals(vlanConfig.getGateway(), defaultVLANWrapper.getGateway())
                && Objects.equals(vlanConfig.getMTU(), defaultVLANWrapper.getMTU())
                && Objects.equals(vlanConfig.getISNSAddress(), defaultVLANWrapper.getISNSAddress())
                && Objects.equals(vlanConfig.getISNSPort(), defaultVLANWrapper.getISNSPort())
                && Objects.equals(vlanConfig.getStgt(), defaultVLANWrapper.getStgt());
    }

    /**
     * Creates a list of TPDControlPortISCSI based on the changes between the port and wrapper vlans.
     *
     * @param port
     * @param wrapper
     * @return List<TPDControlPortISCSI>
     * @throws BaseException
     */
    private List<TPDControlPortISCSI> getControlPorts(final TPDISCSIPort port,
            final ISCSIPortConfigWrapperV1 wrapper) throws BaseException {
        // Turns each submitted VLAN into a TPDControlPortISCSI that holds only the fields
        // differing from the port. Untagged entries are compared with the port's active settings
        // and tagged entries with the port VLAN of the same tag. Entries that produce no change
        // are dropped, so the result can be shorter than the input or empty. Throws a 400 when a
        // non-DHCP entry lacks an IP address or a subnet mask.
        final List<TPDControlPortISCSI> updates = new ArrayList<TPDControlPortISCSI>();

        for (final ISCSIVLANConfigV1 vlan : wrapper.getVlans()) {

            // On a port with no VLANs, an entry identical to the port's default settings is
            // skipped, so resubmitting the unchanged default configuration sends nothing for it.
            if (port.getVLANList().isEmpty() && isDefaultVLAN(port, vlan)) {
                continue;
            }

            final String vlanIPAddress = vlan.getIPAddress();
            final TPDControlPortISCSI controlPort = new TPDControlPortISCSI();
            final TPDISCSIVLAN portVlan = getTPDISCSIVlanByTag(port.getVLANList(), vlan.getVlanId());
            // An address containing a colon is treated as IPv6. The empty address used below to
            // clear the gateway or iSNS is then :: instead of 0.0.0.0. A null address falls back
            // to 0.0.0.0.
            final boolean isIPV6 = ((vlanIPAddress != null) && vlanIPAddress.contains(":"));
            final String emptyIP = isIPV6 ? "::" : "0.0.0.0";
            // A missing DHCP flag counts as false.
            final boolean dhcp = vlan.getDHCP() == null ? false : vlan.getDHCP();
            // DHCP is sent for a new VLAN or when it differs from the port's DHCP setting. An
            // enabled flag is sent anyway by the next branch, so the flag is left out only when it
            // is false and matches the port on an existing VLAN.
            if ((portVlan == null) || (dhcp != port.getDHCP())) {
                controlPort.setDHCP(dhcp);
            }
            if (dhcp) {
                controlPort.setDHCP(dhcp);
            } else {
                // A static configuration must carry both an IP address and a mask; either one
                // missing fails the whole request before anything is sent.
                if ((vlan.getSubnetMask() == null) || (vlanIPAddress == null)) {
                    throw new BaseException(
                            "A network configuration must contain at least an IP Address and a Subnet Mask when DHCP is not set.",
                            400)
                                    .setExtendedErrorMessage("Ports.ISCSI.VLAN.MISSING_IP_ADDRESS_SUBNET_MASK");
                }

                if (ipSubnetChanged(port, vlan, portVlan)) {
                    controlPort.setIpAddress(vlanIPAddress);
                    controlPort.setSubnetMask(vlan.getSubnetMask());
                }

                // A missing or empty gateway is sent as emptyIP for the address family, so a
                // cleared field clears the gateway on the port instead of leaving it unchanged.
                if (gatewayChanged(port, vlan, portVlan)) {
                    controlPort
                            .setGwAddress(((vlan.getGateway() != null) && !vlan.getGateway().isEmpty()) ? vlan
                                    .getGateway() : emptyIP);
                }
            }

            // MTU, iSNS address, iSNS port and stgt are each checked by their own helper below,
            // and a field is included only when its helper reports a change. An empty iSNS address
            // is sent as emptyIP so that it gets cleared.
            if (mtuChanged(port, vlan, portVlan)) {
                controlPort.setMTU(vlan.getMTU());
            }

            if (isnsAddressChanged(port, vlan, portVlan)) {
                controlPort.setIsnsPrimary(((vlan.getISNSAddress() != null)
                        && !vlan.getISNSAddress().isEmpty()) ? vlan.getISNSAddress() : emptyIP);
            }

            if (isnsPortChanged(port, vlan, portVlan)) {
                controlPort.setIsnsPort(vlan.getISNSPort());
            }

            if (stgtChanged(port, vlan, portVlan)) {
                controlPort.setStgt(vlan.getStgt());
            }

            // A tag of - marks an untagged entry and is not sent. A tag that fails to parse is
            // also left off, because the exception is swallowed and vlanId stays -1. Example: 20
            // sets tag 20, 0 sets tag 0, and -, null or abc set no tag.
            if ((vlan.getVlanId() != null) && !"-".equals(vlan.getVlanId())) {

                int vlanId = -1;

                try {
                    vlanId = Integer.parseInt(vlan.getVlanId());
                } catch (final NumberFormatException e) {
                    // ignore
                }
                if (vlanId > -1) {
                    controlPort.setVlanId(vlanId);
                }
            }

            // Null and -1 act as the control object's unset markers in this test. The tag is not
            // part of the test, so an entry that only carries a tag and changes nothing else is
            // skipped.
            if ((controlPort.isDHCP() == null) && (controlPort.getIpAddress() == null)
                    && (controlPort.getSubnetMask() == null)
                    && (controlPort.getGwAddress() == null)
                    && (controlPort.getMTU() == -1)
                    && (controlPort.getIsnsPrimary() == null) && (controlPort.getIsnsPort() == -1)
                    && (controlPort.getStgt() == -1)) {
                continue;
            }

            // The port name is set only on entries that survive the empty test, so each update
            // names the port it targets.
            controlPort.setName(port.getName());
            updates.add(controlPort);
        }

        return updates;
    }

    /**
     * Untagged entries, with a null or empty tag, are compared with the port's active IP and mask.
     * A tag with no existing port VLAN always counts as a change. Otherwise the entry is compared
     * with that VLAN's IP and mask. If either value differs under TPDStringUtil.nullOrEmptyEquals,
     * the caller sends both.
     */
    private boolean ipSubnetChanged(final TPDISCSIPort port, final ISCSIVLANConfigV1 config,
            final TPDISCSIVLAN portVlan) {
        if (config.getVlanId() == null || config.getVlanId().length() == 0) {
            return !TPDStringUtil.nullOrEmptyEquals(config.getIPAddress(), port.getActiveIPAddress())
                    || !TPDStringUtil.nullOrEmptyEquals(config.getSubnetMask(),
                            port.getActiveSubnetMask());
        } else {
            if (portVlan == null) {
                return true;
            } else {
                return !TPDStringUtil.nullOrEmptyEquals(config.getIPAddress(), portVlan.getIpAddress())
                        || !TPDStringUtil.nullOrEmptyEquals(config.getSubnetMask(),
                                portVlan.getSubnetMask());
            }
        }
    }

    /**
     * A missing MTU is never a change. An untagged entry is compared with the port's active MTU,
     * any MTU given for a new tagged VLAN is a change, and an existing VLAN is compared with its
     * own MTU.
     */
    private boolean mtuChanged(final TPDISCSIPort port, final ISCSIVLANConfigV1 config,
            final TPDISCSIVLAN portVlan) {
        if (config.getMTU() == null) {
            return false;
        }
        if (config.getVlanId() == null || config.getVlanId().length() == 0) {
            return (config.getMTU() != port.getActiveMTU());
        } else {
            if (portVlan == null) {
                return true;
            } else {
                return (config.getMTU() != portVlan.getMtu());
            }
        }
    }

    /**
     * For a new tagged VLAN, only a non-empty gateway counts as a change, so a blank field sends
     * nothing. Untagged and existing-VLAN entries are compared with
     * TPDStringUtil.nullOrEmptyEquals, so clearing a set gateway counts as a change and the caller
     * sends emptyIP.
     */
    private boolean gatewayChanged(final TPDISCSIPort port, final ISCSIVLANConfigV1 config,
            final TPDISCSIVLAN portVlan) {
        if (config.getVlanId() == null || config.getVlanId().length() == 0) {
            return !TPDStringUtil.nullOrEmptyEquals(config.getGateway(), port.getActiveGatewayAddress());
        } else {
            if ((portVlan == null) && (config.getGateway() != null) && (config.getGateway().length() > 0)) {
                return true;
            }
            if (portVlan != null) {
                return !TPDStringUtil.nullOrEmptyEquals(config.getGateway(), portVlan.getGatewayAddress());
            } else {
                return false;
            }
        }
    }

    /**
     * Untagged entries and new tagged VLANs need a positive iSNS port to count as changed. An
     * existing VLAN only needs a non-null value that differs, so 0 sent against an existing VLAN
     * holding another value is a change, while 0 on an untagged entry is not.
     */
    private boolean isnsPortChanged(final TPDISCSIPort port, final ISCSIVLANConfigV1 config,
            final TPDISCSIVLAN portVlan) {
        if (config.getVlanId() == null || config.getVlanId().length() == 0) {
            return (config.getISNSPort() != null) && (config.getISNSPort() > 0)
                    && (config.getISNSPort() != port.getISNSPortNumber());
        }

        return ((portVlan == null) && (config.getISNSPort() != null) && (config.getISNSPort() > 0))
                || ((portVlan != null) && (config.getISNSPort() != null) && (config.getISNSPort() != portVlan
                        .getISNSPortNumber()));
    }

    /**
     * Follows the same rule as the iSNS port. A positive stgt is required for untagged entries and
     * new tagged VLANs, an existing VLAN accepts any non-null value that differs from its stgt,
     * and null is never a change.
     */
    private boolean stgtChanged(final TPDISCSIPort port, final ISCSIVLANConfigV1 config,
            final TPDISCSIVLAN portVlan) {
        boolean isStgtChanged = false;
        if (config.getVlanId() == null || config.getVlanId().length() == 0) {
            if ((config.getStgt() != null) && (config.getStgt() > 0)
                    && (config.getStgt() != port.getActiveSTGT())) {
                isStgtChanged = true;
            }
        } else {
            if (portVlan == null) {
                if ((config.getStgt() != null)
                        && (config.getStgt() > 0)) {
                    isStgtChanged = true;
                }
            } else if ((config.getStgt() != null)
                    && (config.getStgt() != portVlan.getStgt())) {
                isStgtChanged = true;
            }
        }

        return isStgtChanged;
    }

    /**
     * For a new tagged VLAN, only a non-empty address counts as a change. Untagged entries are
     * compared with the port's primary iSNS, and existing-VLAN entries with that VLAN's iSNS
     * address, both through TPDStringUtil.nullOrEmptyEquals.
     */
    private boolean isnsAddressChanged(final TPDISCSIPort port, final ISCSIVLANConfigV1 config,
            final TPDISCSIVLAN portVlan) {
        if (config.getVlanId() == null || config.getVlanId().length() == 0) {
            return !TPDStringUtil.nullOrEmptyEquals(config.getISNSAddress(), port.getPrimaryISNS());
        } else {
            return ((portVlan == null) && (config.getISNSAddress() != null) && (config.getISNSAddress()
                    .length() > 0))
                    || ((portVlan != null) && !TPDStringUtil.nullOrEmptyEquals(config.getISNSAddress(),
                            portVlan.getISNSAddress()));
        }
    }

    /**
     * Finds the port VLAN for a submitted tag. A null tag matches the VLAN stored with id -1, and
     * any other tag must equal the id's decimal text. Example: 10 matches id 10, but 010 or an
     * empty string match nothing, so that entry is treated as a new VLAN. Returns null when no
     * VLAN matches.
     */
    private TPDISCSIVLAN getTPDISCSIVlanByTag(final List<TPDISCSIVLAN> vlans, final String tag) {
        for (final TPDBaseObject vlan : vlans) {
            final int vt = ((TPDISCSIVLAN) vlan).getVlanId();
            if (((tag == null) && (vt == -1)) || ((tag != null) && tag.equals(Integer.toString(vt)))) {
                return (TPDISCSIVLAN) vlan;
            }
        }
        return null;
    }

    /**
     * Reverse lookup used to find deletes. Each submitted tag is parsed, with null or empty read
     * as -1, and the first entry whose parsed tag equals the port VLAN's id is returned. A
     * non-numeric tag reached before a match throws a 400 that quotes it. Example: port id -1
     * matches an entry without a tag, and port id 7 matches 7 or 07.
     */
    private ISCSIVLANConfigV1 getISCSIVlanViewByTag(final List<ISCSIVLANConfigV1> vlans, final int tag)
            throws BaseException {
        for (final ISCSIVLANConfigV1 vlan : vlans) {
            int vlanTag = -1;
            final String vlanStr = vlan.getVlanId();
            try {
                if ((vlanStr == null) || ((vlanStr != null) && "".equals(vlanStr))) {
                    vlanTag = -1;
                } else {
                    vlanTag = Integer.parseInt(vlanStr);
                }
            } catch (final NumberFormatException nfe) {
                throw new BaseException("A VLAN Tag should be a number (" + vlanStr + ").",
                        400).setExtendedErrorMessage(
                                "Ports.ISCSI.VLAN.TAG_NAN", new String[]
                                        { vlanStr });
            }
            if (((tag > 0) && (vlan.getVlanId() != null) && (vlanTag == tag)) || (tag == vlanTag)) {
                return vlan;
            }
        }
        return null;
    }

    /**
     * Builds the single iSCSI control object used by configureFCPort from the first submitted VLAN
     * only. Later VLANs are ignored, and a null or empty list yields an object with no name and no
     * fields. Nothing is compared with the port; every non-empty value is sent. IP and mask go
     * only as a pair, the gateway only without DHCP, and the iSNS port only when positive and
     * alongside a non-empty iSNS address.
     */
    private TPDControlPortISCSI getControlPort(final TPDFCPort port,
            final ISCSIPortConfigWrapperV1 wrapper) {
        final TPDControlPortISCSI controlPort = new TPDControlPortISCSI();
        final List<ISCSIVLANConfigV1> vlans = wrapper.getVlans();
        if ((vlans != null) && (vlans.size() > 0)) {
            final ISCSIVLANConfigV1 vlan = vlans.get(0);

            // The DHCP flag is copied even when it is null.
            controlPort.setDHCP(vlan.getDHCP());
            if ((vlan.getDHCP() == null) || !vlan.getDHCP()) {
                if (StringUtils.isNotEmpty(vlan.getIPAddress())
                        && StringUtils.isNotEmpty(vlan.getSubnetMask())) {
                    controlPort.setIpAddress(vlan.getIPAddress());
                    controlPort.setSubnetMask(vlan.getSubnetMask());
                }
                if (StringUtils.isNotEmpty(vlan.getGateway())) {
                    controlPort.setGwAddress(vlan.getGateway());
                }
            }
            if (vlan.getMTU() != null) {
                controlPort.setMTU(vlan.getMTU());
            }
            if (StringUtils.isNotEmpty(vlan.getISNSAddress())) {
                controlPort.setIsnsPrimary(vlan.getISNSAddress());
            }
            if (StringUtils.isNotEmpty(vlan.getISNSAddress()) && (vlan.getISNSPort() != null)
                    && (vlan.getISNSPort() > 0)) {
                controlPort.setIsnsPort(vlan.getISNSPort());
            }
            if ((vlan.getStgt() != null) && (vlan.getStgt() > 0)) {
                controlPort.setStgt(vlan.getStgt());
            }
            controlPort.setName(port.getName());
        }

        return controlPort;
    }

    /**
     * Applies the same guards as the FC dialog: a forbidden error for a missing or non-iSCSI port,
     * and an invalid-action error during an atomic operation. The wrapper then derives the dialog
     * contents from the port and the array.
     */
    @Override
    public ISCSIPortConfigDialogDataViewV1 getDialogDataForConfigureISCSIPort(final URI reqBaseURI,
            final String sessionToken,
            final String systemWWN, final String portUID) throws BaseException {
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null || !(port instanceof TPDISCSIPort)) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.ISCSI_PORT_CFG,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "configure iSCSI",
                            "port" });
        }

        final TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN);
        return new ISCSIPortConfigDialogDataViewWrapperV1(port, array);
    }

    /**
     * Process a request to configure iSCSI port related settings.
     *
     * @param reqBaseURI
     * @param sessionToken
     * @param systemWWN
     * @param portUID
     * @param parameters Configuration parameters for the request
     * @param reqAbsoluteURI
     * @return ApplicationTaskResponse the system tasks for this asynchronous operation.
     * @throws BaseException
     */
    @Override
    public ApplicationTaskResponse configureISCSIPort(final URI reqBaseURI,
            final String sessionToken, final String systemWWN, final String portUID,
            final JsonActionParameters<FCISCSIPortConfigV1> parameters,
            final URI reqAbsoluteURI) throws BaseException {
        // The caller must first be authorized for ISCSI_PORT_CFG, with the fixed domain argument
        // shown. The port must then be a TPDISCSIPort that is not in an atomic operation. Next the
        // VLAN list is validated, before any diffing, so a bad tag or duplicate fails early. VLAN
        // updates and deletes are then computed against the port, an FC control object is built
        // for any mode change, and everything goes to ConfigureISCSIPortExec.
        SessionCommunicator.isOperationAuthorizedOnDomain(reqBaseURI, sessionToken,
                "DOMAIN_###_NONE", TPDOperation.ISCSI_PORT_CFG);
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null || !(port instanceof TPDISCSIPort)) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);

        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.ISCSI_PORT_CFG,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "configure iSCSI",
                            "port" });
        }
        final FCISCSIPortConfigWrapperV1 fcISCSIWrapper = (FCISCSIPortConfigWrapperV1) parameters
                .convert(FCISCSIPortConfigWrapperV1.class);
        final FCPortConfigWrapperV1 fcPortWrapper = fcISCSIWrapper.getFCWrapper();
        final ISCSIPortConfigWrapperV1 iscsiPortWrapper = fcISCSIWrapper.getISCSIWrapper();

        final TPDISCSIPort iscsiPort = (TPDISCSIPort) port;
        final TPDStorageArray array = getStorageArray(systemWWN);

        // Validates input data and throws exception if there is invalid data
        validateVlanData(iscsiPortWrapper, array.getVersion(), iscsiPort.getName());

        final List<TPDControlPortISCSI> updatePorts = new ArrayList<TPDControlPortISCSI>();
        final List<TPDControlPortISCSI> deletePorts = new ArrayList<TPDControlPortISCSI>();
        // An empty submitted list produces no updates and turns every VLAN on the port into a
        // delete.
        if (iscsiPortWrapper.getVlans() != null) {
            updatePorts.addAll(getControlPorts(iscsiPort, iscsiPortWrapper));
            deletePorts.addAll(getDeletedControlPorts(iscsiPort, iscsiPortWrapper));
        }

        // An iSCSI port is not an FC type, so the dispatcher takes the generic overload. That
        // overload copies every allowed FC field from the wrapper and sets a mode only when it
        // differs from the port type's text.
        final TPDControlPortFC configTPDControlPortFCOE = createFCControlPort(array, iscsiPort,
                fcPortWrapper, iscsiPort.getType());

        // determine if port must be offline
        final boolean offlineRequired = (configTPDControlPortFCOE.getMode() != null)
                && (configTPDControlPortFCOE.getMode().getDescription().equalsIgnoreCase("fcoe"));
        // The executor receives the updates, the deletes, the FC control object and an offline
        // flag. The flag is true only when the new mode's description is fcoe in any letter case.
        final ConfigureISCSIPortExec exec = new ConfigureISCSIPortExec(iscsiPort, updatePorts,
                deletePorts, configTPDControlPortFCOE, offlineRequired, reqBaseURI, sessionToken,
                systemWWN);
        return exec.execute();
    }

    /**
     * Validates that the VLANS passed in from the client are valid based on a certain set of criteria
     *
     * @param portConfig ISCSIPortConfigWrapperV1 configured data from the client
     * @param arrayVersion TPDVersion The version of the system
     * @param portName the name of the port being configured
     * @throws BaseException If a duplicate VLAN ID/IP address, a non-numeric VLAN tag or a too often configured IP
     *             is found
     */
    private void validateVlanData(final ISCSIPortConfigWrapperV1 portConfig,
            final TPDVersion arrayVersion, final String portName) throws BaseException {
        // On arrays below MIN_MULTIPLE_VLANS_VERSION, a repeated IP address or a repeated tag
        // throws a 400. Null values count as well, so two entries without an IP fail there. On
        // every version, each tag must be empty or parse as an int, and no address may occur more
        // than MAX_NUM_CONFIGURED_IPS times. Checks run entry by entry, so the first offending
        // entry decides which error is reported. Example: tags 10 and abc throw the TAG_NAN error
        // for abc.
        final Set<String> uniqueVlans = new HashSet<String>();
        final Set<String> uniqueIPs = new HashSet<String>();
        // list used for number of times an IP is used audit
        final List<String> totalIPs = new ArrayList<String>();
        for (final ISCSIVLANConfigV1 vlan : portConfig.getVlans()) {
            // If the system is pre-multiple vlan support, and we already have this IP in the configuration
            if (arrayVersion.lessThan(MIN_MULTIPLE_VLANS_VERSION) && uniqueIPs.contains(
                    vlan.getIPAddress())) {
                throw new BaseException("An IP Address (" + vlan.getIPAddress()
                        + ") can only be configured on one VLAN per port.",
                        400).setExtendedErrorMessage(
                                "Ports.ISCSI.VLAN.IP_ADDRESS_NOT_UNIQUE", new String[]
                                        { vlan.getIPAddress() });
            }
            uniqueIPs.add(vlan.getIPAddress());

            // validate for duplicate VLAN IDs
            if (arrayVersion.lessThan(MIN_MULTIPLE_VLANS_VERSION) && uniqueVlans.contains(vlan.getVlanId())) {
                throw new BaseException("VLAN (" + vlan.getVlanId()
                        + ") is defined more than once, please ensure VLAN Tag is unique per port.",
                        400).setExtendedErrorMessage(
                                "Ports.ISCSI.VLAN.TAG_NOT_UNIQUE", new String[] { vlan.getVlanId() });
            }
            uniqueVlans.add(vlan.getVlanId());
            // validate VLAN ID is a valid int
            final String vlanStr = vlan.getVlanId();
            try {
                if (StringUtils.isEmpty(vlanStr)) {
                    final int vlanTag = -1;
                } else {
                    Integer.parseInt(vlanStr);
                }
            } catch (final NumberFormatException nfe) {
                throw new BaseException("A VLAN Tag should be a number (" + vlanStr + ").",
                        400).setExtendedErrorMessage(
                                "Ports.ISCSI.VLAN.TAG_NAN", new String[] { vlanStr });
            }

            totalIPs.add(vlan.getIPAddress());
        }

        // Find duplicate/recurring same IP in configuration data
        for (final String ip : uniqueIPs) {
            // Each distinct address, null included, is counted across all submitted entries. The
            // error quotes the address, the limit and the port name.
            if (Collections.frequency(totalIPs, ip) > MAX_NUM_CONFIGURED_IPS) {
                throw new BaseException("IP address " + ip + " has been configured "
                        + MAX_NUM_CONFIGURED_IPS + " times on port " + portName + " or partner port.",
                        400).setExtendedErrorMessage(
                                "Ports.ISCSI.VLAN.IP_ADDRESS_ALREADY_CONFIGURED", new String[]
                                        { ip, String.valueOf(MAX_NUM_CONFIGURED_IPS), portName });

            }
        }
    }

    /**
     * Returns the dialog data for an RCIP port config request
     *
     * @param reqBaseURI
     * @param sessionToken
     * @param systemWWN
     * @param portUID
     * @return RCIPPortConfigDialogDataViewV1 the dialog data for an RCIP port config operation request.
     * @throws BaseException
     */
    @Override
    public RCIPPortConfigDialogDataViewV1 getDialogDataForConfigureRCIPPort(final URI reqBaseURI,
            final String sessionToken, final String systemWWN, final String portUID)
            throws BaseException {
        // Loads the accessible array first, then rejects a missing port and an atomic operation in
        // progress. The port's type is not tested here; the wrapper builds the dialog from the
        // port and the array.
        final TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN);
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);
        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.RCIP_PORT_CFG,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "configure RCIP",
                            "port" });
        }

        final RCIPPortConfigDialogDataViewWrapperV1 configPortData = new RCIPPortConfigDialogDataViewWrapperV1(
                port, array);

        return configPortData;

    }

    /**
     * Process a request to configure RCIP port related settings.
     *
     * @param reqBaseURI
     * @param sessionToken
     * @param systemWWN
     * @param portUID
     * @param parameters Configuration parameters for the request
     * @param reqAbsoluteURI
     * @return ApplicationTaskResponse the system tasks for this asynchronous operation.
     * @throws BaseException
     */
    @Override
    public ApplicationTaskResponse configureRCIPPort(final URI reqBaseURI,
            final String sessionToken, final String systemWWN, final String portUID,
            final JsonActionParameters<RCIPPortConfigV1> parameters,
            final URI reqAbsoluteURI) throws BaseException {
        // Converts the request, loads the accessible array, and loads the port as a TPDRCIPPort.
        // The wrapper then builds the control object against that array and port. The executor is
        // always told that the port need not go offline, and this method makes no atomic-operation
        // check.
        final RCIPPortConfigWrapperV1 rcipPortWrapper = (RCIPPortConfigWrapperV1) parameters
                .convert(RCIPPortConfigWrapperV1.class);
        final TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN);
        final TPDRCIPPort port = (TPDRCIPPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        final TPDControlPortRCIP configTPDControlPortRCIP = rcipPortWrapper.getSetObject(array, port);

        final ConfigureRCIPPortExec exec = new ConfigureRCIPPortExec(port, configTPDControlPortRCIP,
                false, reqBaseURI, sessionToken, systemWWN);
        return exec.execute();
    }

    /**
     * Returns true only when the port info exists, its system's array loads, a cage interface port
     * matches the port, and the array allows the PORT locate operation for that cage type. Any
     * missing piece gives false rather than an error.
     */
    @Override
    public boolean isLocatePortEnabled(final PortsGridViewV1 portInfo) throws BaseException {
        boolean returnFlag = false;
        if (portInfo == null) {
            return false;
        }

        final TPDStorageArray array = SystemUtil.getStorageArray(portInfo.getSystemWWN());
        if (array == null) {
            return false;
        }

        final TPDPort port = (TPDPort) portInfo.getApiObject();

        final TPDCageInterfaceCardPort cagePort = array.findCagePort(port);

        if ((cagePort != null) && (TPDLocateCageDef.PORT
                .isAllowed(array.getUID(), cagePort.getCageType()))) {
            returnFlag = true;
        }

        return returnFlag;
    }

    /**
     * Besides the usual missing-port and atomic-operation checks, the port must map to a cage
     * interface port. Otherwise a forbidden error on driveenclosureport is thrown, so only
     * cage-attached ports can be located.
     */
    @Override
    public PortLocateDialogDataViewV1 getDialogDataForLocatePort(final URI reqBaseURI,
            final String sessionToken, final String systemWWN, final String portUID)
            throws BaseException {
        final TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN);
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "locate", "port" });
        }

        // Find the cage port to verify it is a valid port for locate it.
        final TPDCageInterfaceCardPort cagePort = array.findCagePort(port);
        if (cagePort == null) {
            throw ErrorsUtil
                    .makeObjectForbidden("driveenclosureport", portUID);
        }

        final PortLocateDialogDataViewWrapperV1 dialogData = new PortLocateDialogDataViewWrapperV1(
                array, port);
        return dialogData;
    }

    /**
     * Uses the same validation as the locate dialog, but the cage-port lookup comes before the
     * atomic-operation check, so a non-cage port reports forbidden even while it is busy. No
     * separate missing-port check is made before findCagePort.
     */
    @Override
    public PortStopLocateDialogDataViewV1 getDialogDataForStopLocatePort(final URI reqBaseURI,
            final String sessionToken, final String systemWWN, final String portUID)
            throws BaseException {
        final TPDStorageArray array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken,
                systemWWN);
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        // Find the cage port to verify it is a valid port for stop locate it.
        final TPDCageInterfaceCardPort cagePort = array.findCagePort(port);
        if (cagePort == null) {
            throw ErrorsUtil
                    .makeObjectForbidden("driveenclosureport", portUID);
        }
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "stop locate",
                            "port" });
        }

        final PortStopLocateDialogDataViewWrapperV1 dialogData = new PortStopLocateDialogDataViewWrapperV1(
                array, port);
        return dialogData;
    }

    /**
     * Starts a timed locate on the cage port matching this port. Checks run in this order: port
     * present, duration within range, no atomic operation, port not already located, owning cage
     * found. Only then is the locate request built from the cage name and the cage port's loop and
     * index.
     */
    @Override
    public ApplicationTaskResponse locatePort(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final String portUID,
            final JsonActionParameters<PortLocateV1> parameters, final URI reqAbsoluteURI)
                    throws BaseException {

        final PortLocateWrapperV1 locateWrapper = (PortLocateWrapperV1) parameters
                .convert(PortLocateWrapperV1.class);
        final TPDStorageArray array = getStorageArray(systemWWN);

        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        final int maxTime = SystemUtils.getLocateMaxTime(array);
        // Both bounds are inclusive. Example: with a maximum of 60, durations 1 and 60 pass, while
        // 0 and 61 throw the invalid-locate-time error.
        if ((locateWrapper.getDuration() < 1) || (locateWrapper.getDuration() > maxTime)) {
            throw SystemUtils.createInvalidLocateTime(maxTime);
        }

        // Throw an Atomic exec.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "locate", "port" });
        }

        // Check if the resource is already located.
        ErrorsUtilHelper.validateLocateState(array, false, port, TPDOperation.CAGE_LOCATE, "port");

        // Locate the enclosure port and start a task and return the task UID
        final TPDCageInterfaceCardPort cagePort = array.findCagePort(port);
        // A port with no cage port gives a null cagePort here, which matches no cage, so the
        // forbidden driveenclosure error also covers that case.
        final TPDDriveCage foundCage = findCagebyPort(array, cagePort);

        if (foundCage == null) {
            throw ErrorsUtil.makeObjectForbidden("driveenclosure", portUID);
        }

        final TPDLocateCagePort locateCagePort = new TPDLocateCagePort(locateWrapper.getDuration(),
                foundCage.getName(), cagePort.getLoopA(), cagePort.getLoopIndex());

        final LocatePortExec exec = new LocatePortExec(reqBaseURI, sessionToken, locateWrapper,
                systemWWN, foundCage, port, locateCagePort);
        return exec.execute();

    }

    /**
     * Mirrors locatePort without a duration check. The stop request is a TPDLocateCagePort with
     * duration 0, and the locate-state check gets true where locatePort passes false.
     */
    @Override
    public ApplicationTaskResponse stopLocatePort(final URI reqBaseURI,
            final String sessionToken, final String systemWWN, final String portUID,
            final URI reqAbsoluteURI) throws BaseException {

        final TPDStorageArray array = getStorageArray(systemWWN);
        final TPDPort port = (TPDPort) getApiObjects(reqBaseURI, sessionToken).getApiObject(
                reqBaseURI, sessionToken, systemWWN, portUID);

        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        // Throw an Atomic exec.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "stop locate",
                            "port" });
        }

        final TPDCageInterfaceCardPort cagePort = array.findCagePort(port);
        final boolean locateOn = (cagePort != null) ? cagePort.getLocateON() : port.getLocateON();

        // Check if the resource is already not locate.
        ErrorsUtilHelper.validateLocateState(array, true, port, TPDOperation.CAGE_LOCATE, "port");

        // Locate the enclosure port and start a task and return the task UID
        final TPDDriveCage foundCage = findCagebyPort(array, cagePort);
        if (foundCage == null) {
            throw ErrorsUtil
                    .makeObjectForbidden("driveenclosure", portUID);
        }

        final TPDLocateCagePort locateCagePort = new TPDLocateCagePort(0, foundCage.getName(),
                cagePort.getLoopA(), cagePort.getLoopIndex());

        final StopLocatePortExec exec = new StopLocatePortExec(reqBaseURI, sessionToken, systemWWN,
                foundCage, port, locateCagePort);
        return exec.execute();
    }

    /**
     * @param system the system to get the hardware information from
     * @param cagePort The cage Port to find
     * @return the Cage that contains the given cage port
     */
    private static TPDDriveCage findCagebyPort(final TPDStorageArray system,
            final TPDCageInterfaceCardPort cagePort) {
        // Walks every cage, testing the loop-A node ports and then the loop-B node ports with
        // equals. A loop-A match returns that cage at once. A loop-B match records the cage and
        // the scan moves on, so the recorded cage is returned unless a later cage matches, on loop
        // A or loop B. A null cagePort matches nothing and yields null.
        final List<TPDDriveCage> cages = system.getCages();
        boolean cageFound = false;
        TPDDriveCage foundCage = null;
        for (final TPDBaseObject c : cages) {
            final TPDDriveCage cage = (TPDDriveCage) c;
            final TPDCageInterfaceCardPort[] portA = cage.getLoopANodePorts();
            final TPDCageInterfaceCardPort[] portB = cage.getLoopBNodePorts();
            for (int i = 0; i < portA.length; i++) {
                if (portA[i].equals(cagePort)) {
                    cageFound = true;
                    break;
                }
            }
            if (cageFound) {
                foundCage = cage;
                return foundCage;
            }
            for (int m = 0; m < portB.length; m++) {
                if (portB[m].equals(cagePort)) {
                    foundCage = cage;
                    break;
                }
            }

        }
        return foundCage;
    }

    /**
     * Returns a localized success text; when the array throws a TPDException, that exception's
     * message is returned instead of being thrown. The count must lie between 1 and the array's
     * maximum inclusive, and this is checked before the port is loaded. The port must be online,
     * free of atomic operations and a TPDISCSIPort. Example: with a maximum of 5, count 5 pings,
     * while count 6 throws System.0014 quoting 5.
     */
    @Override
    public String pingIscsiPort(final URI baseUri, final String sessionToken,
            final String systemWWN, final String portUID, final PingPortWrapper parameters,
            final URI absolutePath) throws BaseException {
        String returnMessage = PingPortEnum.SUCCESS.getLocalizedString();
        final TPDStorageArray array = getStorageArray(systemWWN);
        final String arrayUid = array.getUID();
        final long maxCount = ((TPDParamRange) TPDPingPortISCSIDef.COUNT.getAllowedValues(arrayUid))
                .getMax();
        // Check Count and throw exception if not valid
        if ((parameters.getCount() >= 1) && (parameters.getCount() <= maxCount)) {
            final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                    sessionToken, systemWWN, portUID);
            // Throw an exception if the port is offline
            if (port.isOffline()) {
                throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.ISCSI_PING,
                        "InvalidAction.PORT_IS_OFFLINE", new String[] { port.getLpid().toString() });
            }
            // Throw an Atomic exec.
            if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
                throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.ISCSI_PING,
                        "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "ping port",
                                "port" });
            }
            if (!(port instanceof TPDISCSIPort)) {
                throw new BaseException("Invalid Port Type", 400)
                        .setExtendedErrorMessage("System.0017", new String[]
                                { port.getType().toString() });
            }

            // A VLAN ID is optional. When one is given, the array must expose a VLAN ID range for
            // iSCSI ping, or the request is refused as unsupported for this system type, and the
            // ID must fall inside that range inclusive.
            final Integer vlanId = parameters.getVlanId();

            if (vlanId != null) {
                final TPDParamRange vlanIdRange = (TPDParamRange) TPDPingPortISCSIDef.VLAN_ID
                        .getAllowedValues(arrayUid);

                if (vlanIdRange == null) {
                    throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.ISCSI_PING,
                            "InvalidAction.Vlan.InvalidSystemType", new String[] { port.getLpid()
                                    .toString() });
                } else if ((vlanId < vlanIdRange.getMin()) || (vlanId > vlanIdRange.getMax())) {
                    throw ErrorsUtil.makeParameterBadRequest("vlanId", vlanId);
                }
            }

            // PingISCSIPort object
            final TPDPingPortISCSI pingObject = new TPDPingPortISCSI();

            // The array UID field is filled with the system WWN as passed in, and the VLAN ID may
            // stay null.
            pingObject.setArrayUID(systemWWN);
            pingObject.setCount(parameters.getCount());
            pingObject.setIpAddress(parameters.getIpAddress());
            pingObject.setVlanId(vlanId);
            pingObject.setName(port.getName());

            try {
                TPDApi.getInstance().getArrayManager().ping((TPDISCSIPort) port, pingObject);
            } catch (final TPDException e) {
                logger.info("Caught exception during iscsi port ping", e);
                returnMessage = e.getMessage();
            }
            return returnMessage;
        } else {
            throw new BaseException("Invalid Count Value", 400)
                    .setExtendedErrorMessage("System.0014", new String[] { String
                            .valueOf(maxCount) });
        }

    }

    /**
     * Refuses offline ports and ports in an atomic operation, then builds the dialog from the port
     * as an Ethernet port, together with the array.
     */
    @Override
    public PortPingDialogDataViewV1 getDialogDataForPingPort(final URI baseUri,
            final String sessionToken,
            final String systemWWN, final String portUid) throws BaseException {
        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN,
                portUid);
        // Throw an exception if the port is offline
        if (port.isOffline()) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.ISCSI_PING,
                    "InvalidAction.PORT_IS_OFFLINE", new String[] { port.getLpid().toString() });
        }

        // Throw an Atomic exec.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUid)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.ISCSI_PING,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "ping port",
                            "port" });
        }
        final TPDStorageArray array = getStorageArray(systemWWN);
        return new PortPingDialogDataViewWrapperV1((TPDEthPort) port, array);
    }

    /**
     * Validates count (1 to max), wait time (min to max) and packet size (1 to max) before loading
     * the port. All bounds are inclusive and come from the RCIP ping definition for this array.
     * Unlike the iSCSI ping, the array's reply string is returned, and a TPDException is logged
     * and its message returned. Example: with wait bounds 1 and 10, a wait of 0 throws System.0015
     * quoting both bounds.
     */
    @Override
    public String pingRcipPort(final URI baseUri, final String sessionToken, final String systemWWN,
            final String portUID, final PingPortWrapper parameters, final URI absolutePath)
                    throws BaseException {
        String returnMessage = "";
        final TPDStorageArray array = getStorageArray(systemWWN);

        final long maxCount = ((TPDParamRange) TPDPingPortRCIPDef.COUNT.getAllowedValues(array
                .getUID())).getMax();
        final long maxWait = ((TPDParamRange) TPDPingPortRCIPDef.WAIT.getAllowedValues(array
                .getUID())).getMax();
        final long minWait = ((TPDParamRange) TPDPingPortRCIPDef.WAIT.getAllowedValues(array
                .getUID())).getMin();
        final long maxPacketSize = ((TPDParamRange) TPDPingPortRCIPDef.PACKET_SIZE
                .getAllowedValues(array.getUID())).getMax();
        // Check Count and throw exception if not valid
        if (parameters.getCount() < 1 || parameters.getCount() > maxCount) {
            throw new BaseException("Invalid Count Value", 400)
                    .setExtendedErrorMessage("System.0014", new String[] { String.valueOf(maxCount) });
        }

        // Check Wait Time and throw exception if not valid
        if (parameters.getWaitTime() < minWait || parameters.getWaitTime() > maxWait) {
            throw new BaseException("Invalid Wait Time Value", 400)
                    .setExtendedErrorMessage("System.0015", new String[] { String.valueOf(minWait),
                            String.valueOf(maxWait) });
        }

        // Check Packet size and throw exception if not valid
        if (parameters.getPacketSize() < 1L || parameters.getPacketSize() > maxPacketSize) {
            throw new BaseException("Invalid Packet Size Value", 400)
                    .setExtendedErrorMessage("System.0016", new String[] { String
                            .valueOf(maxPacketSize) });
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        // A port of any other class is a 400 naming its type.
        if (port instanceof TPDRCIPPort) {
            final TPDPingPortRCIP pingObject = new TPDPingPortRCIP();

            pingObject.setName(port.getName());
            pingObject.setArrayUID(systemWWN);
            pingObject.setIpAddress(parameters.getIpAddress());
            pingObject.setCount(parameters.getCount());
            pingObject.setWait(parameters.getWaitTime());
            pingObject.setPacketSize(parameters.getPacketSize());
            pingObject.setPreventFragment(parameters.isPreventPcktFragmentation());

            try {
                returnMessage = TPDApi.getInstance().getArrayManager().ping((TPDRCIPPort) port, pingObject);
            } catch (final TPDException e) {
                logger.info("Caught exception while rcip port ping", e);
                returnMessage = e.getMessage();
            }
            return returnMessage;
        } else {
            throw new BaseException("Invalid Port Type", 400)
                    .setExtendedErrorMessage("System.0017", new String[]
                            { port.getType().toString() });
        }

    }

    /**
     * Only validates: PORT_CLEAR permission, port online, no atomic operation, and a type of RCIP,
     * RCFC or ISCSI. Any other type, plain FC included, is refused with the port's lpid.
     */
    @Override
    public void getDialogDataForClearPort(final URI baseUri, final String sessionToken,
            final String systemWWN, final String portUID) throws BaseException {

        // performs the checking protocol
        SessionCommunicator.checkUserPermissions(baseUri, sessionToken, systemWWN,
                null, null, TPDOperation.PORT_CLEAR);

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        if (port.isOffline()) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_CLEAR,
                    "InvalidAction.PORT_IS_OFFLINE", new String[] { port.getLpid().toString() });
        }

        // Throw an Atomic exec.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_CLEAR,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "clear port",
                            "port" });
        }

        final TPDPortType type = port.getType();
        if ((type != TPDPortType.RCIP) && (type != TPDPortType.RCFC) &&
                (type != TPDPortType.ISCSI)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_CLEAR,
                    "InvalidAction.RCIP_RCFC_ISCSI_ONLY", new String[] { port.getLpid().toString() });
        }
    }

    /**
     * Rejects a missing port or a port in an atomic operation, then hands the port to
     * ClearPortExec. The type and online checks are made only by getDialogDataForClearPort.
     */
    @Override
    public ApplicationTaskResponse clearPort(final URI baseUri, final String sessionToken,
            final String systemWWN,
            final String portUID) throws BaseException {
        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        // Throw an Atomic exec.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_CLEAR,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "clear port",
                            "port" });
        }

        final ClearPortExec exec = new ClearPortExec(baseUri, sessionToken, systemWWN, port);
        return exec.execute();
    }

    /**
     * @param array the storage array to look against
     * @return true if the virtual domain capability is licensed
     */
    private boolean isDomainLicensed(final TPDStorageArray array) {
        // Returns true if any licensed feature's display name is exactly Domains or Virtual
        // Domains, with case mattering. A null array, licence or feature list gives false.
        if (array != null) {
            final TPDLicense license = array.getLicense();

            final List<TPDLicenseFeature> features = (license != null) ? license.getFeatures() : null;

            if (features != null) {
                for (final TPDBaseObject feature : features) {
                    final TPDLicenseFeature licenseFeature = (TPDLicenseFeature) feature;
                    if (licenseFeature.getDisplayName().equals("Domains") || licenseFeature
                            .getDisplayName().equals("Virtual Domains")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks the wrapper for dirty fields and builds up the TPDControlPortFC for setting on the ports
     *
     * @param array
     * @param targetPort
     * @param wrapper
     * @param portType
     * @return TPDControlPortFC config object for the request
     * @throws BaseException
     */
    private TPDControlPortFC createFCControlPort(final TPDStorageArray array,
            final TPDPort targetPort,
            final FCPortConfigWrapperV1 wrapper,
            final TPDPortType portType) throws BaseException {
        // Picks the overload by port type. FC, FCOE and RCFC ports are cast to TPDFCPort, which
        // selects the change-detecting overload. Any other type, such as an iSCSI port, is passed
        // as TPDPort and reaches the overload that copies every allowed value. The argument's
        // static type, not its runtime class, decides which overload Java calls.
        final EnumSet<TPDPortType> FCPortTypes = EnumSet.of(TPDPortType.FC, TPDPortType.FCOE,
                TPDPortType.RCFC);
        final TPDControlPortFC controlPort;

        if (FCPortTypes.contains(portType)) {
            controlPort = createFCControlPort(array, (TPDFCPort) targetPort, wrapper);
        } else {
            controlPort = createFCControlPort(array, targetPort, wrapper);
        }

        return controlPort;
    }

    /**
     * Builds a control object holding only the FC settings that the array allows and that differ
     * from the port's current values. Each text value is translated with PortUtil.findOpXlatType.
     * An empty value sets null, and an unrecognized one throws a 400 naming the parameter.
     * Example: a configuredRate the array's speed definition does not list throws a bad request
     * for configuredRate.
     */
    private TPDControlPortFC createFCControlPort(final TPDStorageArray array, final TPDFCPort port,
            final FCPortConfigWrapperV1 wrapper) throws BaseException {
        final TPDControlPortFC setObject = new TPDControlPortFC();

        setObject.setName(port.getName());
        final String arrayUID = array.getUID();

        // When the array supports the connection-mode setting, mode, connection type and unique
        // node WWN are sent as a group whenever any one of them changed, so all three are set
        // together, possibly to null. Otherwise only the connection type is considered.
        if (TPDControlPortFCDef.CFG_CONN_MODE.isAllowed(arrayUID)) {
            // connectionMode, or configMode, connectionType and uniqueNodeWWNs are all
            // interconnected parameters that must be specified together.
            if (setConnectionModeTypeWwnAllowedAndChanged(port, arrayUID, wrapper)) {
                TPDOpXlatType connectionModeOpXlat = null;
                final String connectionMode = wrapper.getConnectionMode();
                if (StringUtils.isNotEmpty(connectionMode)) {
                    connectionModeOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.CFG_CONN_MODE,
                            connectionMode, arrayUID);
                    if (connectionModeOpXlat == null) {
                        throw ErrorsUtil.makeParameterBadRequest("connectionMode", connectionMode);
                    }
                }
                setObject.setMode(connectionModeOpXlat);

                TPDOpXlatType connectionTypeOpXlat = null;
                final String connectionType = wrapper.getConnectionType();
                if (StringUtils.isNotEmpty(connectionType)) {
                    connectionTypeOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.CFG_CONN_TYPE,
                            connectionType, arrayUID);
                    if (connectionTypeOpXlat == null) {
                        throw ErrorsUtil.makeParameterBadRequest("connectionType", connectionType);
                    }
                }
                setObject.setConnectionType(connectionTypeOpXlat);

                TPDOpXlatType uniqueNodeWWNsOpXlat = null;
                final String uniqueNodeWWNs = wrapper.getUniqueNodeWWNs();
                if (StringUtils.isNotEmpty(uniqueNodeWWNs)) {
                    uniqueNodeWWNsOpXlat = PortUtil.findOpXlatType(
                            TPDControlPortFCDef.CFG_UNIQUE_NWWN, uniqueNodeWWNs, arrayUID);
                    if (uniqueNodeWWNsOpXlat == null) {
                        throw ErrorsUtil.makeParameterBadRequest("uniqueNodeWWNs", uniqueNodeWWNs);
                    }
                }
                setObject.setUniqueNodeWWN(uniqueNodeWWNsOpXlat);
            }

        } else {
            // Drop the connection mode.
            if (setConnectionTypeAllowedAndChanged(port, arrayUID, wrapper)) {
                TPDOpXlatType connectionTypeOpXlat = null;
                final String connectionType = wrapper.getConnectionType();
                if (StringUtils.isNotEmpty(connectionType)) {
                    connectionTypeOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.CFG_CONN_TYPE,
                            connectionType, arrayUID);
                    if (connectionTypeOpXlat == null) {
                        throw ErrorsUtil.makeParameterBadRequest("connectionType", connectionType);
                    }
                }
                setObject.setConnectionType(connectionTypeOpXlat);
            }
        }

        // vcn
        if (setVcnAllowedAndChanged(port, arrayUID, wrapper)) {
            // VCN is translated only when its helper reports an allowed change, which also
            // requires the wrapper's VCN flag. Interrupt coalescing below is gated the same way by
            // its own flag.
            TPDOpXlatType vcnOpXlat = null;
            final String vcn = wrapper.getVcn();
            if (StringUtils.isNotEmpty(vcn)) {
                vcnOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.VCN_CUPPORT, vcn, arrayUID);
                if (vcnOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("vcn", vcn);
                }
            }
            setObject.setVCN(vcnOpXlat);
        }

        // interruptCoalesce
        if (setCoalesceAllowedAndChanged(port, arrayUID, wrapper)) {
            TPDOpXlatType interruptCoalesceOpXlat = null;
            final String interruptCoalesce = wrapper.getInterruptCoalesce();
            if (StringUtils.isNotEmpty(interruptCoalesce)) {
                interruptCoalesceOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.INT_COALESCE,
                        interruptCoalesce, arrayUID);
                if (interruptCoalesceOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("interruptCoalesce", interruptCoalesce);
                }
            }
            setObject.setInterruptCoalesce(interruptCoalesceOpXlat);
        }

        // configuredRate (speed)
        if (setSpeedAllowedAndChanged(port, arrayUID, wrapper)) {
            TPDOpXlatType configuredRateOpXlat = null;
            final String configuredRate = wrapper.getConfiguredRate();
            if (StringUtils.isNotEmpty(configuredRate)) {
                configuredRateOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.SPEED,
                        configuredRate, arrayUID);
                if (configuredRateOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("configuredRate", configuredRate);
                }
            }
            setObject.setSpeed(configuredRateOpXlat);
        }
        return setObject;
    }

    /**
     * Used for non-FC port types. Every field the array allows is taken from the wrapper without
     * comparing it with current settings. The one exception is the connection mode: a value equal
     * to the port type's text counts as unchanged and leaves the mode null.
     */
    private TPDControlPortFC createFCControlPort(final TPDStorageArray array, final TPDPort port,
            final FCPortConfigWrapperV1 wrapper) throws BaseException {
        final TPDControlPortFC setObject = new TPDControlPortFC();

        setObject.setName(port.getName());
        final String arrayUID = array.getUID();
        if (TPDControlPortFCDef.CFG_CONN_MODE.isAllowed(arrayUID)) {
            TPDOpXlatType connectionModeOpXlat = null;
            final String connectionMode = wrapper.getConnectionMode();
            if (StringUtils.isNotEmpty(connectionMode) && !connectionMode.equals(port.getType()
                    .toString())) {
                connectionModeOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.CFG_CONN_MODE,
                        connectionMode, arrayUID);
                if (connectionModeOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("connectionMode", connectionMode);
                }
            }
            setObject.setMode(connectionModeOpXlat);
        }

        if (TPDControlPortFCDef.CFG_CONN_TYPE.isAllowed(arrayUID)) {
            TPDOpXlatType connectionTypeOpXlat = null;
            final String connectionType = wrapper.getConnectionType();
            if (StringUtils.isNotEmpty(connectionType)) {
                connectionTypeOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.CFG_CONN_TYPE,
                        connectionType, arrayUID);
                if (connectionTypeOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("connectionType", connectionType);
                }
            }
            setObject.setConnectionType(connectionTypeOpXlat);
        }

        if (TPDControlPortFCDef.CFG_UNIQUE_NWWN.isAllowed(arrayUID)) {
            TPDOpXlatType uniqueNodeWWNsOpXlat = null;
            final String uniqueNodeWWNs = wrapper.getUniqueNodeWWNs();
            if (StringUtils.isNotEmpty(uniqueNodeWWNs)) {
                uniqueNodeWWNsOpXlat = PortUtil.findOpXlatType(
                        TPDControlPortFCDef.CFG_UNIQUE_NWWN, wrapper.getUniqueNodeWWNs(), arrayUID);
                if (uniqueNodeWWNsOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("uniqueNodeWWNs",
                            wrapper.getUniqueNodeWWNs());
                }
            }
            setObject.setUniqueNodeWWN(uniqueNodeWWNsOpXlat);

        }

        // VCN and interrupt coalescing also need the wrapper's allowed flags, so a value supplied
        // while the flag is false is not sent.
        if (TPDControlPortFCDef.VCN_CUPPORT.isAllowed(arrayUID) && wrapper.isVcnAllowed()) {
            TPDOpXlatType vcnOpXlat = null;
            final String vcn = wrapper.getVcn();
            if (StringUtils.isNotEmpty(vcn)) {
                vcnOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.VCN_CUPPORT, vcn, arrayUID);
                if (vcnOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("vcn", vcn);
                }
            }
            setObject.setVCN(vcnOpXlat);
        }

        if (TPDControlPortFCDef.INT_COALESCE.isAllowed(arrayUID) && wrapper.isCoalesceAllowed()) {
            TPDOpXlatType interruptCoalesceOpXlat = null;
            final String interruptCoalesce = wrapper.getInterruptCoalesce();
            if (StringUtils.isNotEmpty(interruptCoalesce)) {
                interruptCoalesceOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.INT_COALESCE,
                        interruptCoalesce, arrayUID);
                if (interruptCoalesceOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("interruptCoalesce", interruptCoalesce);
                }
            }
            setObject.setInterruptCoalesce(interruptCoalesceOpXlat);
        }

        if (TPDControlPortFCDef.SPEED.isAllowed(arrayUID)) {
            TPDOpXlatType configuredRateOpXlat = null;
            final String configuredRate = wrapper.getConfiguredRate();
            if (StringUtils.isNotEmpty(configuredRate)) {
                configuredRateOpXlat = PortUtil.findOpXlatType(TPDControlPortFCDef.SPEED,
                        configuredRate, arrayUID);
                if (configuredRateOpXlat == null) {
                    throw ErrorsUtil.makeParameterBadRequest("configuredRate", configuredRate);
                }
            }
            setObject.setSpeed(configuredRateOpXlat);
        }

        return setObject;
    }

    /**
     * For FCOE ports, the current mode is the port type's text; other ports use their configured
     * mode. The result is true if any one of mode, connection type or unique node WWN is allowed
     * and changed.
     */
    private boolean setConnectionModeTypeWwnAllowedAndChanged(final TPDFCPort port,
            final String arrayUID, final FCPortConfigWrapperV1 wrapper) {
        final String mode = (port.getType() == TPDPortType.FCOE) ? port.getType().toString()
                : PortUtil.getString(port.getConfigMode());
        return PortUtil.isAllowedAndChanged(TPDControlPortFCDef.CFG_CONN_MODE, arrayUID,
                wrapper.getConnectionMode(), mode)
                || PortUtil.isAllowedAndChanged(TPDControlPortFCDef.CONN_TYPE, arrayUID,
                        wrapper.getConnectionType(), PortUtil.getString(port.getConnectionType()))
                || PortUtil.isAllowedAndChanged(TPDControlPortFCDef.CFG_UNIQUE_NWWN, arrayUID,
                        wrapper.getUniqueNodeWWNs(), PortUtil.getString(port.getUniqueNodeWWN()));
    }

    private boolean setConnectionTypeAllowedAndChanged(final TPDFCPort port, final String arrayUID,
            final FCPortConfigWrapperV1 wrapper) {
        return PortUtil.isAllowedAndChanged(TPDControlPortFCDef.CONN_TYPE, arrayUID,
                wrapper.getConnectionType(), PortUtil.getString(port.getConnectionType()));
    }

    /**
     * Each remaining check runs PortUtil.isAllowedAndChanged for one definition against the port's
     * current value as text. VCN and coalesce also require the wrapper's permission flag, so a
     * changed value is ignored while that flag is false.
     */
    private boolean setVcnAllowedAndChanged(final TPDFCPort port, final String arrayUID,
            final FCPortConfigWrapperV1 wrapper) {
        return PortUtil.isAllowedAndChanged(TPDControlPortFCDef.VCN_CUPPORT, arrayUID,
                wrapper.getVcn(), PortUtil.getString(port.getVCN())) && wrapper.isVcnAllowed();
    }

    private boolean setCoalesceAllowedAndChanged(final TPDFCPort port, final String arrayUID,
            final FCPortConfigWrapperV1 wrapper) {
        return PortUtil.isAllowedAndChanged(TPDControlPortFCDef.INT_COALESCE, arrayUID,
                wrapper.getInterruptCoalesce(), PortUtil.getString(port.getInterruptCoalesce()))
                && wrapper.isCoalesceAllowed();
    }

    private boolean setSpeedAllowedAndChanged(final TPDFCPort port, final String arrayUID,
            final FCPortConfigWrapperV1 wrapper) {
        return PortUtil.isAllowedAndChanged(TPDControlPortFCDef.SPEED, arrayUID,
                wrapper.getConfiguredRate(), PortUtil.getString(port.getConfiguredSpeed()));
    }

    /**
     * Validates a label request without acting: PORT_LABEL permission, a non-null UID, no atomic
     * operation, and then a port of a labelable type. The dialog is built from the port alone.
     */
    @Override
    public PortLabelDialogDataViewV1 getDialogDataForLabelPort(final URI baseUri,
            final String sessionToken,
            final String systemWWN, final String portUID) throws BaseException {

        // performs the checking protocol
        SessionCommunicator.checkUserPermissions(baseUri, sessionToken, systemWWN,
                null, null, TPDOperation.PORT_LABEL);

        if (portUID == null) {
            throw ErrorsUtil.makeParameterBadRequest("PortUID", portUID);
        }

        // CHECK RULE 1 - no atomic operation for system resource already run
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_LABEL,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "label port",
                            "port" });
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        verifyPortCanBeLabeled(port, portUID);

        final PortLabelDialogDataViewV1 dialogData = new PortLabelDialogDataViewWrapperV1(port);
        return dialogData;
    }

    /**
     * Rechecks what the dialog checks, using isOperationAuthorized, and then checks the label
     * itself. A null label is a bad request. A label longer than the array's MAX_PORT_LABEL_LEN is
     * a 400 quoting both lengths; with a limit of 32, a 33-character label fails. LabelPortExec
     * receives the port together with the label, or null.
     */
    @Override
    public ApplicationTaskResponse labelPort(final URI baseUri, final String sessionToken,
            final String systemWWN,
            final String portUID, final LabelPortWrapper parameters) throws BaseException {

        // performs the checking protocol
        SessionCommunicator.isOperationAuthorized(baseUri, sessionToken, systemWWN, null,
                TPDOperation.PORT_LABEL);

        String label = parameters.getLabel();

        if (portUID == null) {
            throw ErrorsUtil.makeParameterBadRequest("PortUID", portUID);
        }

        // Rule 1 - no atomic operation for port resource already run.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_LABEL,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "label port",
                            "port" });
        }

        if (label == null) {
            throw ErrorsUtil.makeParameterBadRequest("Label", label);
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        verifyPortCanBeLabeled(port, portUID);

        final long maxLabelLength = TPDConstant.MAX_PORT_LABEL_LEN.getValue(port.getArrayUID()).longValue();
        if (label.length() > maxLabelLength) {
            throw new BaseException("Label too long", 400)
                    .setExtendedErrorMessage("Port.label.long", new String[] {
                            Integer.toString(label.length()), Long.toString(maxLabelLength) });
        }

        // if new label is the same as old label, don't send new label
        if (TPDStringUtil.nullOrEmptyEquals(label, port.getLabel())) {
            label = null;
        }

        final LabelPortExec exec = new LabelPortExec(baseUri, sessionToken, systemWWN, port, label);
        return exec.execute();
    }

    /**
     * Only FC, FCoE, RCFC, iSCSI, SAS and CNA ports can be labeled
     *
     * @param port the port object to verify
     * @param portUID the UID of the requested port
     * @throws BaseException
     */
    private void verifyPortCanBeLabeled(final TPDPort port, final String portUID) throws BaseException {
        // A null port is forbidden. Any type outside the six in the set is an invalid action
        // quoting the port's type and the supported-type text.
        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("Port", portUID);
        }
        final EnumSet<TPDPortType> supportedPortTypes = EnumSet.of(TPDPortType.FC,
                TPDPortType.FCOE, TPDPortType.RCFC,
                TPDPortType.ISCSI,
                TPDPortType.SAS,
                TPDPortType.CNA);
        if (!supportedPortTypes.contains(port.getType())) {
            final String supportedTypesParam = "FC, FCoE, RCFC, iSCSI or SAS";
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_LABEL,
                    "InvalidAction.InvalidPortType", new String[] { port.getType().toString(),
                            supportedTypesParam });
        }
    }

    /**
     * Validates a name-server sync without acting: PORT_NSS permission, a non-null UID, no atomic
     * operation, and an FC, FCOE or RCFC port.
     */
    @Override
    public void getDialogDataForNameServerSync(final URI baseUri, final String sessionToken,
            final String systemWWN, final String portUID) throws BaseException {

        // performs the checking protocol
        SessionCommunicator.checkUserPermissions(baseUri, sessionToken, systemWWN,
                null, null, TPDOperation.PORT_NSS);

        if (portUID == null) {
            throw ErrorsUtil.makeParameterBadRequest("PortUID", portUID);
        }

        // CHECK RULE 1 - no atomic operation for system resource already run
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_NSS,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "sync to name server",
                            "port" });
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        verifyPortCanBeNameServerSynced(port, portUID);

    }

    /**
     * Repeats the dialog checks, using isOperationAuthorized instead of checkUserPermissions, and
     * passes the port cast to TPDFCPort to NameServerSyncExec.
     */
    @Override
    public ApplicationTaskResponse nameServerSync(final URI baseUri, final String sessionToken,
            final String systemWWN,
            final String portUID) throws BaseException {

        // performs the checking protocol
        SessionCommunicator.isOperationAuthorized(baseUri, sessionToken, systemWWN, null,
                TPDOperation.PORT_NSS);

        if (portUID == null) {
            throw ErrorsUtil.makeParameterBadRequest("PortUID", portUID);
        }

        // Rule 1 - no atomic operation for port resource already run.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_NSS,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "sync to name server",
                            "port" });
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        verifyPortCanBeNameServerSynced(port, portUID);

        final NameServerSyncExec exec = new NameServerSyncExec(baseUri, sessionToken,
                systemWWN, (TPDFCPort) port);
        return exec.execute();
    }

    /**
     * Only FC ports can be Name Server Synced
     *
     * @param port the port object to verify
     * @param portUID the UID of the requested port
     * @throws BaseException
     */
    private void verifyPortCanBeNameServerSynced(final TPDPort port, final String portUID) throws BaseException {
        // A null port is forbidden, and a type outside FC, FCOE and RCFC is an invalid action
        // naming that type.
        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("Port", portUID);
        }
        final EnumSet<TPDPortType> supportedPortTypes = EnumSet.of(TPDPortType.FC,
                TPDPortType.FCOE, TPDPortType.RCFC);
        if (!supportedPortTypes.contains(port.getType())) {
            final String supportedTypesParam = "FC, FCoE, or RCFC";
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_NSS,
                    "InvalidAction.InvalidPortType", new String[] { port.getType().toString(),
                            supportedTypesParam });
        }
    }

    /**
     * Picks the executor after verifyPortCanChangeState has run. RCIP ports go to SetPortStateExec
     * with the online flag. Other ports are reset when isSetOnline is true, reloading firmware if
     * asked, and are set offline otherwise. The firmware flag therefore has effect only on the
     * non-RCIP reset path.
     */
    @Override
    public ApplicationTaskResponse setPortState(final URI baseUri, final String sessionToken,
            final String systemWWN, final String portUID, final SetPortStateWrapper parameters)
                    throws BaseException {

        final boolean isSetOnline = parameters.getIsSetOnline();
        final boolean isReloadFirmware = parameters.getIsReloadFirmware();

        if (portUID == null) {
            throw ErrorsUtil.makeParameterBadRequest("PortUID", portUID);
        }

        // Rule 1 - no atomic operation for port resource already run.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_STATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "set port state",
                            "port" });
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        verifyPortCanChangeState(baseUri, sessionToken, systemWWN, port, isSetOnline);

        UpdateOperationExecutor exec;

        final TPDPortType type = port.getType();
        if (type == TPDPortType.RCIP) {
            // Reset or Set Offline RCIP port
            exec = new SetPortStateExec(baseUri, sessionToken, systemWWN,
                    (TPDRCIPPort) port, isSetOnline);
        } else {
            // Reset or Set Offline non-RCIP port
            if (isSetOnline) {
                // Reset non-RCIP port
                exec = new ResetPortExec(baseUri, sessionToken, systemWWN,
                        isReloadFirmware, port);
            } else {
                // Set Offline non-RCIP port
                exec = new SetOfflinePortExec(baseUri, sessionToken, systemWWN, port);
            }
        }
        return exec.execute();
    }

    /**
     * Runs the same UID, atomic-operation and state checks as setPortState without building an
     * executor.
     */
    @Override
    public void getDialogDataForSetPortState(final URI baseUri, final String sessionToken,
            final String systemWWN, final String portUID, final boolean isSetOnline)
                    throws BaseException {

        if (portUID == null) {
            throw ErrorsUtil.makeParameterBadRequest("PortUID", portUID);
        }

        // Rule 1 - no atomic operation for port resource already run.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_STATE,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "set port state",
                            "port" });
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        verifyPortCanChangeState(baseUri, sessionToken, systemWWN, port, isSetOnline);

    }

    /**
     * FSIP ports are refused outright, before the permission check. For RCIP ports, the requested
     * state must differ from the current one. For other ports, only a request to go offline is
     * checked, because going online means a reset, which is allowed on a port that is already
     * online.
     */
    private void verifyPortCanChangeState(final URI baseUri, final String sessionToken,
            final String systemWWN, final TPDPort port,
            final boolean isSetOnline) throws BaseException {
        final TPDPortType type = port.getType();
        String errorKeyPrefix = "InvalidAction.RCIP_PORT_IS_";

        boolean isResetPort = false;
        if (type == TPDPortType.FSIP) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_STATE,
                    "InvalidAction.SingleInvalidPortType",
                    new String[] { type.toString() });
        }
        if (type != TPDPortType.RCIP) {
            errorKeyPrefix = "InvalidAction.PORT_IS_";
            if (isSetOnline) {
                isResetPort = true;
            }
        }

        // performs the checking protocol
        SessionCommunicator.checkUserPermissions(baseUri, sessionToken, systemWWN,
                null, null, TPDOperation.PORT_STATE);

        // The port must not already be in the requested state, unless it is a reset
        if ((port.isOffline() != isSetOnline) && !isResetPort) {
            // Example: asking an online RCIP port to go online gives isOffline false, which is
            // unequal to true, so InvalidAction.RCIP_PORT_IS_ONLINE is thrown. Asking an offline
            // port to go online gives true equal to true and passes. The key is the prefix plus
            // the port's current state.
            final String state = port.isOffline() ? "OFFLINE" : "ONLINE";
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_STATE,
                    errorKeyPrefix + state, new String[0]);
        }
    }

    /**
     * Validates a loop-init-primitive request without acting: PORT_LIP permission, a non-null UID,
     * no atomic operation, and an FC-family TPDFCPort.
     */
    @Override
    public void getDialogDataForLipPort(final URI baseUri, final String sessionToken,
            final String systemWWN, final String portUID)
            throws BaseException {

        // performs the checking protocol
        SessionCommunicator.checkUserPermissions(baseUri, sessionToken, systemWWN,
                null, null, TPDOperation.PORT_LIP);

        if (portUID == null) {
            throw ErrorsUtil.makeParameterBadRequest("PortUID", portUID);
        }

        // Rule 1 - no atomic operation for port resource already run.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_LIP,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "issue LIP",
                            "port" });
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        verifyPortCanBeIssuedALoopInitPrimitive(port, portUID);

    }

    /**
     * Makes the same checks with isOperationAuthorized, then runs IssueLoopInitPrimitiveExec on
     * the port cast to TPDFCPort. The verifier's instanceof test is what guarantees that cast.
     */
    @Override
    public ApplicationTaskResponse loopInitPrimitivePort(final URI baseUri,
            final String sessionToken,
            final String systemWWN, final String portUID) throws BaseException {
        // performs the checking protocol
        SessionCommunicator.isOperationAuthorized(baseUri, sessionToken, systemWWN, null,
                TPDOperation.PORT_LIP);

        if (portUID == null) {
            throw ErrorsUtil.makeParameterBadRequest("PortUID", portUID);
        }

        // Rule 1 - no atomic operation for port resource already run.
        if (UserOperationExecutor.isInAtomicOperation(systemWWN, portUID)) {
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_LIP,
                    "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] { "issue LIP",
                            "port" });
        }

        final TPDPort port = (TPDPort) getApiObjects(baseUri, sessionToken).getApiObject(baseUri,
                sessionToken, systemWWN, portUID);

        verifyPortCanBeIssuedALoopInitPrimitive(port, portUID);

        final IssueLoopInitPrimitiveExec exec = new IssueLoopInitPrimitiveExec(baseUri,
                sessionToken, systemWWN,
                (TPDFCPort) port);
        return exec.execute();
    }

    /**
     * Only FC ports can be Issued a Loop Init Primitive
     *
     * @param port the port object to verify
     * @param portUID the UID of the requested port
     * @throws BaseException
     */
    private void verifyPortCanBeIssuedALoopInitPrimitive(final TPDPort port, final String portUID)
            throws BaseException {
        // Requires both an FC, FCOE or RCFC type and the TPDFCPort class, so that the caller's
        // cast holds.
        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("Port", portUID);
        }
        final EnumSet<TPDPortType> supportedPortTypes = EnumSet.of(TPDPortType.FC,
                TPDPortType.FCOE, TPDPortType.RCFC);
        if (!supportedPortTypes.contains(port.getType()) || !(port instanceof TPDFCPort)) {
            final String supportedTypesParam = "FC, FCoE, or RCFC";
            throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.PORT_LIP,
                    "InvalidAction.InvalidPortType", new String[] { port.getType().toString(),
                            supportedTypesParam });
        }
    }

    /**
     * Unlike the other actions, the port is found by scanning every port of the accessible array
     * for an equal UID rather than through the lookup helper, and no atomic-operation check is
     * made. A missing array or port gives a forbidden error.
     */
    @Override
    public ApplicationTaskResponse initializePort(final URI baseUri, final String sessionToken,
            final String systemWWN,
            final String portUID) throws BaseException {
        final TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(baseUri, sessionToken,
                systemWWN);

        if (storageArray == null) {
            throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
        }
        TPDPort port = null;
        if (storageArray != null && portUID != null) {
            for (final TPDBaseObject port1 : storageArray.getAllPorts()) {
                // The scan has no break, so if two entries shared a UID, the later one would be
                // used.
                if (portUID.equals(port1.getUID())) {
                    port = (TPDPort) port1;
                }
            }
        }
        if (port == null) {
            throw ErrorsUtil.makeObjectForbidden("port", portUID);
        }

        final InitializePortExec exec = new InitializePortExec(baseUri, sessionToken, systemWWN, port);
        return exec.execute();
    }

    /**
     * Retrieve the TPDStorageArray by systemWWN and return it.
     *
     * @param systemWWN the system WWN
     * @return TPDStorageArray the systems
     * @throws BaseException Could not retrieve the system
     */
    private TPDStorageArray getStorageArray(final String systemWWN) throws BaseException {
        // Used where the array must exist. A null result becomes an array-connection-failed error
        // here instead of failing later.
        final TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        if (array == null) {
            throw ErrorsUtil.reportArrayConnectionFailed(systemWWN);
        }
        return array;
    }

    /**
     * Delegates to the stats logic with the array's UID and the requested port UIDs. The array
     * comes straight from SystemUtil rather than through getStorageArray.
     */
    @Override
    public List<PortThroughputStatsViewV1> getPortsThroughputStats(final URI baseUri,
            final String sessionToken,
            final String systemWWN, final List<String> ports) throws BaseException {
        final TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
        final List<PortThroughputStatsViewV1> portData = DevicePortsStatsViewLogicV1
                .getPortsThroughputStats(baseUri, sessionToken, array.getUID(), ports);
        return portData;
    }

    /**
     * Builds the device map centred on one port: system and federation, then the port's controller
     * node, then the port under the node. A disk-connected port gets the cages connected to it and
     * the disks under each cage. A host-connected port gets its hosts and the volumes listed for
     * the port that are exported to those hosts. Disk takes precedence when both flags are set.
     * The origin URI is the port's entry.
     */
    @Override
    public DeviceMapIndex getMapIndex(final UriInfo uriInfo, final String sessionToken,
            final String systemWWN, final String portUID, final int childLimit,
            final CapacityUnit capacityUnit) throws BaseException {
        final DeviceMapIndexWrapper mapIndex = new DeviceMapIndexWrapper(new String[]
                { "federations", "hw-systems", "hw-controller-nodes", "hw-ports", "hw-drive-cages",
                        "hw-disks", "hosts", "virtual-volumes" });
        final SystemViewLogic systemViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST,
                SystemViewLogic.class);
        final SystemViewV1 systemResource = systemViewLogic.getSystem(uriInfo.getBaseUri(),
                sessionToken,
                systemWWN, capacityUnit, false);
        final DeviceMapEntry systemEntry = SystemMapUtil.addSystemAndFederationToMap(uriInfo,
                sessionToken,
                systemWWN, mapIndex, systemResource);
        final PortsViewV1 portResource = getPort(uriInfo.getBaseUri(), sessionToken, systemWWN,
                portUID);
        final ControllerNodeViewLogic nodeViewLogic = ServerResource.getLogicModule(
                ApiVersion.LATEST,
                ControllerNodeViewLogic.class);
        final ControllerNodeViewV1 nodeResource = nodeViewLogic.getControllerNode(uriInfo
                .getBaseUri(), sessionToken, systemWWN, portResource.getNodeUID(), capacityUnit);
        final DeviceMapEntry nodeEntry = MapUtil.addMapEntry(mapIndex, nodeResource, uriInfo,
                systemEntry);
        final DeviceMapEntry portEntry = MapUtil.addMapEntry(mapIndex, portResource, uriInfo,
                nodeEntry);
        if (portResource.getIsDiskConnected()) {
            final CageViewLogic cageViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST,
                    CageViewLogic.class);
            final List<CageViewV1> cageResources = cageViewLogic.getCages(uriInfo.getBaseUri(),
                    sessionToken, systemWWN, capacityUnit);
            // A cage becomes a child of the port entry when HardwareMapUtil reports it connected
            // to the port view, with the host flag false. Entries are capped by childLimit.
            final List<DeviceMapEntry> cageEntries = MapUtil.addMapEntries(mapIndex,
                    cageResources, childLimit, uriInfo,
                    portEntry, new MapEntryValidator<CageViewV1>() {

                        @Override
                        public boolean isChild(final CageViewV1 childResource, final String parentUID) {
                            return HardwareMapUtil.isConnectedToPort(childResource, portResource,
                                    false);
                        }

                    });
            final PhysicalDiskViewLogic diskViewLogic = ServerResource.getLogicModule(
                    ApiVersion.LATEST,
                    PhysicalDiskViewLogic.class);
            final List<PhysicalDiskViewV1> diskResources = diskViewLogic.getPhysicalDisks(uriInfo
                    .getBaseUri(),
                    sessionToken, systemWWN, capacityUnit);
            // Disks attach to the cage entries by matching their cage UID with the parent entry's
            // UID, so disks in cages not added above get no parent.
            MapUtil.<PhysicalDiskViewV1>addMapEntries(mapIndex, diskResources, childLimit, uriInfo,
                    cageEntries,
                    new MapEntryValidator<PhysicalDiskViewV1>() {

                        @Override
                        public boolean isChild(final PhysicalDiskViewV1 childResource,
                                final String parentUID) {
                            return StringUtils.equals(childResource.getCageUID(), parentUID);
                        }

                    });
        } else if (portResource.getIsHostConnected()) {
            final List<HostViewV1> hostResources = HostCommunicator.getViewHostsForPort(uriInfo
                    .getBaseUri(),
                    sessionToken, systemWWN, portUID);
            if (hostResources != null && !hostResources.isEmpty()) {
                final List<DeviceMapEntry> hostEntries = MapUtil.addMapEntries(mapIndex,
                        hostResources, childLimit, uriInfo,
                        portEntry);
                // Collectors.toMap throws IllegalStateException on a repeated key, so host UIDs
                // must be distinct here. The map lets the volume check below find a host's name
                // from its entry UID.
                final Map<String, HostViewV1> hostUid2Resource = hostResources
                        .stream()
                        .collect(
                                Collectors.toMap(DeviceGet::getUID, h -> h));
                final List<VolumeViewV1> volumeResources = VolumeCommunicator.getHostPortViewVolumes(
                        uriInfo.getBaseUri(), sessionToken,
                        systemWWN, portUID);
                // A volume becomes a child of a host entry when the exported host-to-volume
                // multimap pairs that host's name with the volume's name. The multimap is fetched
                // once per system, and only when there are volumes.
                if (!volumeResources.isEmpty()) {
                    final Multimap<String, String> host2volumes = VlunCommunicator
                            .getExportedHost2Volumes(uriInfo.getBaseUri(),
                                    sessionToken, systemWWN);
                    MapUtil.<VolumeViewV1>addMapEntries(mapIndex, volumeResources, childLimit,
                            uriInfo, hostEntries,
                            new MapEntryValidator<VolumeViewV1>() {

                                @Override
                                public boolean isChild(final VolumeViewV1 childResource,
                                        final String parentUID) {
                                    final HostViewV1 hostResource = hostUid2Resource
                                            .get(parentUID);
                                    return host2volumes.containsEntry(hostResource.getName(),
                                            childResource.getName());
                                }

                            });
                }

            }
        }
        mapIndex.setOriginURI(portEntry.getUri());
        return mapIndex;
    }

    /**
     * Loads the host and keeps the system's ports that HardwareMapUtil reports as connected to it,
     * in host mode.
     */
    @Override
    public List<PortsViewV1> getHostPorts(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final String hostUID) throws BaseException {
        final HostV1 host = HostCommunicator.getSingle(reqBaseURI, sessionToken, systemWWN,
                hostUID, null);
        return getFilteredPorts(reqBaseURI, sessionToken, systemWWN, host, true);
    }

    /**
     * Applies the same filter for a cage, with the host flag false.
     */
    @Override
    public List<PortsViewV1> getCagePorts(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final CageViewV1 cage)
            throws BaseException {
        return getFilteredPorts(reqBaseURI, sessionToken, systemWWN, cage, false);
    }

    /**
     * Lists every port of the system through getPorts and keeps, in their original order, those
     * connected to the given device. The only thing that tells a host apart from a cage here is
     * the hostConnected flag.
     */
    private List<PortsViewV1> getFilteredPorts(final URI reqBaseURI, final String sessionToken,
            final String systemWWN, final DeviceGet deviceConnected, final boolean hostConnected)
            throws BaseException {
        final List<PortsViewV1> systemPorts = getPorts(reqBaseURI, sessionToken, systemWWN);
        final List<PortsViewV1> filteredPorts = new ArrayList<PortsViewV1>();
        for (final PortsViewV1 port : systemPorts) {
            if (HardwareMapUtil.isConnectedToPort(deviceConnected, port, hostConnected)) {
                filteredPorts.add(port);
            }
        }
        return filteredPorts;
    }
}
