package com.hp.tpd.system.uiview.logic.interfaces;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.base.LabelPortWrapper;
import com.hp.tpd.share.web.wrappers.base.PingPortWrapper;
import com.hp.tpd.share.web.wrappers.base.SetPortStateWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCISCSIPortConfigV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDependFieldsDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDialogDataCheckViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSIPortConfigDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSISessionViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortHostViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortLabelDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortLocateV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortPingDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortThroughputStatsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsGridViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.RCIPPortConfigDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.RCIPPortConfigV1;
import com.tpd.inform.data.exception.TPDException;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.UriInfo;

/**
 * Ports interface contract
 */
public interface PortsViewLogic extends LogicModule
{

    /**
     * Gets all Ports in the TPD array
     *
     * @param uri
     *            the URI
     * @param systemId
     *            the system id
     * @return List of all ports in the system
     * @throws BaseException
     *             the base exception
     */
    List<PortsGridViewV1> getPorts(URI uri, String systemId) throws BaseException;


    /**
     * Gets all ports for given cage
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @return list of all ports in given cage
     * @throws BaseException
     *             the base exception
     */
    List<PortsViewV1> getPorts(URI uri, String systemId, String cageId) throws BaseException;

    /**
     * Gets all Ports in a cage in the TPD array
     *
     * @param uri
     *            the URI
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param protocol
     *            the port protocol
     *
     * @return List of all ports in the system
     * @throws BaseException
     *             the base exception
     */
    List<PortsViewV1> getPorts(URI uri, String systemId, String cageId, String protocol) throws BaseException;

    /**
     * Gets the port information
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the port information
     * @throws BaseException
     *             the base exception
     */
    PortsViewV1 getPort(URI uri, String systemId, String cageId, String portId) throws BaseException;



    /**
     * Gets the dialog data for configure port
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @throws BaseException
     *             the base exception
     */
    void getDialogDataForConfigurePort(URI uri, String systemId, String cageId, String portId)
            throws BaseException;


    /**
     * Gets the hosts zoned for given port(s)
     *
     * @param uri
     *            the uriInfo
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the id/portIds
     * @return hosts for given single port, null port id returns all FC hosts
     * @throws BaseException
     *             the base exception
     */
    List<PortHostViewV1> getHosts(UriInfo uri, String systemId, String cageId, String portId)
            throws BaseException, TPDException;

    /**
     * Gets the sessions for ISCSI port
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the sessions
     */
    List<ISCSISessionViewV1> getSessions(URI uri, String systemId, String cageId, String portId);


    /**
     * Gets the dialog data for configure fc port
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the dialog data for configure fc port
     * @throws BaseException
     *             the base exception
     */
    FCPortConfigDialogDataViewV1 getDialogDataForConfigureFCPort(URI uri, String systemId, String cageId, String portId)
            throws BaseException;


    /**
     * Gets the dialog data for configure fc port depend fields
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param modeName
     *            the mode name
     * @return the dialog data for configure fc port depend fields
     * @throws BaseException
     *             the base exception
     */
    FCPortConfigDependFieldsDialogDataViewV1 getDialogDataDependFieldsForConfigureFCPort(URI uri, String systemId,
            String cageId, String portId, String modeName) throws BaseException;


    /**
     * Check mode change for fc port config.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param fcPortConfigParams
     *            the fc port config parameters
     * @param requestUri
     *            the request uri
     * @return the fC port config dialog data check view
     * @throws BaseException
     *             the base exception
     */
    public FCPortConfigDialogDataCheckViewV1 checkModeChangeForFCPortConfig(URI uri, String systemId, String cageId,
            String portId, JsonActionParameters<FCPortConfigV1> fcPortConfigParams, URI requestUri) throws BaseException;


    /**
     * Check dialog data for fc port config.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param fcPortConfigParams
     *            the fc port config parameters
     * @param requestUri
     *            the request uri
     * @return the fC port config dialog data check view
     * @throws BaseException
     *             the base exception
     */
    public FCPortConfigDialogDataCheckViewV1 checkDialogDataForFCPortConfig(URI uri, String systemId, String cageId,
            String portId, JsonActionParameters<FCPortConfigV1> fcPortConfigParams, URI requestUri) throws BaseException;


    /**
     * Configure fc port
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param fcConfigParams
     *            the fc config parameters
     * @param requestUri
     *            the request uri
     * @return the application task response
     * @throws BaseException
     */
    ApplicationTaskResponse configureFCPort(URI uri, String systemId, String cageId, String portId,
            JsonActionParameters<FCISCSIPortConfigV1> fcConfigParams, URI requestUri) throws BaseException;


    /**
     * Gets the dialog data for configure iscsi port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the dialog data for configure iscsi port
     * @throws BaseException
     *             the base exception
     */
    ISCSIPortConfigDialogDataViewV1 getDialogDataForConfigureISCSIPort(URI uri, String systemId, String cageId,
            String portId) throws BaseException;


    /**
     * Configure iscsi port
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param iscsiConfigParams
     *            the iscsi config parameters
     * @param requestUri
     *            the request uri
     * @return the application task response
     * @throws BaseException
     */
    ApplicationTaskResponse configureISCSIPort(URI uri, String systemId, String cageId, String portId,
            JsonActionParameters<FCISCSIPortConfigV1> iscsiConfigParams, URI requestUri) throws BaseException;


    /**
     * Gets the dialog data for configure rcip port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the dialog data for configure rcip port
     * @throws BaseException
     *             the base exception
     */
    RCIPPortConfigDialogDataViewV1 getDialogDataForConfigureRCIPPort(URI uri, String systemId, String cageId,
            String portId) throws BaseException;


    /**
     * Configure rcip port
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param rcipConfigParams
     *            the rcip config parameters
     * @param requestUri
     *            the request uri
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    ApplicationTaskResponse configureRCIPPort(URI uri, String systemId, String cageId, String portId,
            JsonActionParameters<RCIPPortConfigV1> rcipConfigParams, URI requestUri) throws BaseException;


    /**
     * Checks if is locate port enabled.
     *
     * @param port
     *            the port
     * @return true, if is locate port enabled
     * @throws BaseException
     *             the base exception
     */
    boolean isLocatePortEnabled(PortsGridViewV1 port) throws BaseException;


    /**
     * Gets the dialog data for locate port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the dialog data for locate port
     * @throws BaseException
     *             the base exception
     */
    PortLocateDialogDataViewV1 getDialogDataForLocatePort(URI uri, String systemId, String cageId, String portId)
            throws BaseException;


    /**
     * Gets the dialog data for stop locate port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the dialog data for stop locate port
     * @throws BaseException
     *             the base exception
     */
    PortStopLocateDialogDataViewV1 getDialogDataForStopLocatePort(URI uri, String systemId, String cageId,
            String portId) throws BaseException;


    /**
     * Locate port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param locateParams
     *            the locate parameters
     * @param requestUri
     *            the request uri
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    ApplicationTaskResponse locatePort(URI uri, String systemId, String cageId, String portId,
            JsonActionParameters<PortLocateV1> locateParams, URI requestUri) throws BaseException;


    /**
     * Stop locate port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param requestUri
     *            the request uri
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    ApplicationTaskResponse stopLocatePort(URI uri, String systemId, String cageId, String portId, URI requestUri)
            throws BaseException;


    /**
     * Ping Iscsi port
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param wrapper
     *            the ping parameters
     * @param requestUri
     *            the request uri
     * @return the string response
     */
    String pingIscsiPort(URI uri, String systemId, String cageId, String portId, PingPortWrapper wrapper, URI requestUri)
            throws BaseException;


    /**
     * Gets the dialog data for ping port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the dialog data for ping port
     */
    PortPingDialogDataViewV1 getDialogDataForPingPort(URI uri, String systemId, String cageId, String portId)
            throws BaseException;


    /**
     * Ping Rcip port
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param wrapper
     *            the ping parameters
     * @param requestUri
     *            the request uri
     * @return the string response
     */
    String pingRcipPort(URI uri, String systemId, String cageId, String portId, PingPortWrapper wrapper, URI requestUri)
            throws BaseException;


    /**
     * Gets the dialog data for clear port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     */
    void getDialogDataForClearPort(URI uri, String systemId, String cageId, String portId) throws BaseException;


    /**
     * clear port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    ApplicationTaskResponse clearPort(URI uri, String systemId, String cageId, String portId) throws BaseException;


    /**
     * Gets the dialog data for label port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the dialog data for label port
     */
    PortLabelDialogDataViewV1 getDialogDataForLabelPort(URI uri, String systemId, String cageId, String portId)
            throws BaseException;


    /**
     * Label port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param labelParams
     *            the label parameters
     * @return the application task response
     */
    ApplicationTaskResponse labelPort(URI uri, String systemId, String cageId, String portId,
            LabelPortWrapper labelParams) throws BaseException;


    /**
     * Sets the port state.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param activateState
     *            the activate state
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    ApplicationTaskResponse setPortState(URI uri, String systemId, String cageId, String portId,
            SetPortStateWrapper activateState) throws BaseException;


    /**
     * Gets the dialog data for set port state.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @param activateState
     *            the activate state
     * @throws BaseException
     *             the base exception
     */
    void getDialogDataForSetPortState(URI uri, String systemId, String cageId, String portId, boolean activateState)
            throws BaseException;


    /**
     * Gets the dialog data for lip port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @throws BaseException
     *             the base exception
     */
    void getDialogDataForLipPort(URI uri, String systemId, String cageId, String portId) throws BaseException;

    /**
     * Loop init primitive port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    ApplicationTaskResponse loopInitPrimitivePort(URI uri, String systemId, String cageId, String portId)
            throws BaseException;

    /**
     * Gets the dialog data for name server sync.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @throws BaseException
     *             the base exception
     */
    void getDialogDataForNameServerSync(URI uri, String systemId, String cageId, String portId) throws BaseException;


    /**
     * Name server sync.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    ApplicationTaskResponse nameServerSync(URI uri, String systemId, String cageId, String portId) throws BaseException;

    /**
     * Initialize port.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param portId
     *            the port id
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    ApplicationTaskResponse initializePort(URI uri, String systemId, String cageId, String portId)
            throws BaseException;

    /**
     * Gets ports throughput stats
     *
     * @param uri
     *            uriInfo
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param statsPortIds
     *            the list of ports ids "cageId:portId"
     * @return List of ports with throughput stats
     * @throws BaseException
     *             the base exception
     */
    List<PortThroughputStatsViewV1> getPortsThroughputStats(URI uri, String systemId, String cageId,
            List<String> statsPortIds) throws BaseException;

    /**
     * devices map indexer for ports Gathers indexes for given ids information.
     *
     * @param uriInfo
     *            the uri info
     * @param systemId
     *            the system id
     * @param elementType
     *            the element type
     * @param elementIds
     *            the element ids
     * @param chunkSize
     *            the chunk size
     * @param units
     *            the units
     *
     * @return the DeviceMapIndex
     *
     * @throws BaseException
     *             the base exception
     */
    public DeviceMapIndex getMapIndex(UriInfo uriInfo, String systemId, String elementType, String elementIds,
            int chunkSize, CapacityUnit units) throws BaseException;

    /**
     * Gets the ports for the host
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param hostId
     *            the host id
     * @return the host ports
     * @throws BaseException
     *             the base exception
     */
    List<PortsViewV1> getHostPorts(URI uri, String systemId, String cageId, String hostId) throws BaseException;

    /**
     * Gets the cage ports for the cage.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param cage
     *            the cage
     * @return the cage ports
     * @throws BaseException
     *             the base exception
     */
    List<PortsViewV1> getCagePorts(URI uri, String systemId, String cageId, CageViewV1 cage) throws BaseException;
}
