package com.hp.tpd.system.uiview.logic.interfaces;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.base.StringValue;
import com.hp.tpd.share.web.wrappers.base.TunesysWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.chunklets.ChunkletGridViewV1;
import com.hp.tpd.system.uiview.v1.model.system.DarEncryptionDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.system.LocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SetEkmServersDialogDataV1;
import com.hp.tpd.system.uiview.v1.model.system.SetEkmServersV1;
import com.hp.tpd.system.uiview.v1.model.system.StopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemCapacityViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemCompactionViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemConfigurationViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemCreateLicenseDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemEditDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemOverviewViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemServicesViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSettingsViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSoftwaresViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSwitchesViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemTunesysViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemUpdateSnapSpaceDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.EditSystemWrapper;
import com.hp.tpd.system.web.v1.model.SystemEncryptionStatusV1;
import com.tpd.inform.api.TPDOperation;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.UriInfo;

/**
 * System interface contract
 *
 */

public interface SystemViewLogic extends LogicModule
{

    /**
     * Gets systems list.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param sizeType
     *            the size units in TB or TiB
     * @return the systems list
     * @throws BaseException
     *             the base exception
     */
    public List<SystemViewV1> getSystems(URI uri, String systemId, CapacityUnit sizeType) throws BaseException;


    /**
     * Gets a system.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param sizeType
     *            the size units in TB or TiB
     * @param isComplete
     *            for the complete system
     * @return the system
     * @throws BaseException
     *             the base exception
     */
    public SystemViewV1 getSystem(URI uri, String systemId, String systemName, CapacityUnit sizeType, boolean isComplete)
            throws BaseException;


    /**
     * Gets system softwares.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the system softwares
     * @throws BaseException
     *             the base exception
     */
    public SystemSoftwaresViewV1 getSystemSoftwares(URI uri, String systemId, String systemName) throws BaseException;


    /**
     * Gets system settings.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the system settings
     * @throws BaseException
     *             the base exception
     */
    public SystemSettingsViewV1 getSystemSettings(URI uri, String systemId, String systemName) throws BaseException;


    /**
     * Gets system services.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the system services
     * @throws BaseException
     *             the base exception
     */
    public SystemServicesViewV1 getSystemServices(URI uri, String systemId, String systemName) throws BaseException;


    /**
     * Gets system switches.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param sizeType
     *            the size units in TB or TiB
     * @return the system switches
     * @throws BaseException
     *             the base exception
     */
    public SystemSwitchesViewV1 getSystemSwitches(URI uri, String systemId, String systemName, CapacityUnit sizeType)
            throws BaseException;


    /**
     * Gets system configuration.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the system configuration
     * @throws BaseException
     *             the base exception
     */
    public SystemConfigurationViewV1 getSystemConfiguration(URI uri, String systemId, String systemName)
            throws BaseException;


    /**
     * Gets system overview.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param sizeType
     *            the size units in TB or TiB
     * @return the system overview
     * @throws BaseException
     *             the base exception
     */
    public SystemOverviewViewV1 getSystemOverview(URI uri, String systemId, String systemName, CapacityUnit sizeType)
            throws BaseException;


    /**
     * Gets system capacity.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param sizeType
     *            the size units in TB or TiB
     * @return the system capacity
     * @throws BaseException
     *             the base exception
     */
    public SystemCapacityViewV1 getSystemCapacity(URI uri, String systemId, String systemName, CapacityUnit sizeType)
            throws BaseException;


    /**
     * Gets system compaction.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param sizeType
     *            the size units in TB or TiB
     * @return the system compaction
     * @throws BaseException
     *             the base exception
     */
    public SystemCompactionViewV1 getSystemCompaction(URI uri, String systemId, String systemName, CapacityUnit sizeType)
            throws BaseException;

    /**
     * Gets system encryption.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the system encryption status
     * @throws BaseException
     *             the base exception
     */
    public SystemEncryptionStatusV1 getSystemEncryption(URI uri, String systemId, String systemName)
            throws BaseException;

    /**
     * Edits system.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param editWrapper
     *            the edit wrapper
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    public ApplicationTaskResponse editSystem(URI uri, String systemId, String systemName,
            EditSystemWrapper editWrapper) throws BaseException;


    /**
     * Gets dialog.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the dialog
     * @throws BaseException
     *             the base exception
     */
    public SystemEditDialogDataViewV1 getDialogData(URI uri, String systemId, String systemName) throws BaseException;


    /**
     * Locate system.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param locatePeriod
     *            the locate period for the system
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    public ApplicationTaskResponse locateSystem(URI uri, String systemId, String systemName,
            LocateWrapper locatePeriod) throws BaseException;


    /**
     * Stop locate system.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    public ApplicationTaskResponse stopLocateSystem(URI uri, String systemId, String systemName) throws BaseException;


    /**
     * Gets the dialog data for start locate system.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the dialog data for start locate system
     * @throws BaseException
     *             the base exception
     */
    public LocateDialogDataViewV1 getDialogDataForStartLocateSystem(URI uri, String systemId, String systemName)
            throws BaseException;


    /**
     * Gets the dialog data for stop locate system.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the dialog data for stop locate system
     * @throws BaseException
     *             the base exception
     */
    public StopLocateDialogDataViewV1 getDialogDataForStopLocateSystem(URI uri, String systemId, String systemName)
            throws BaseException;


    /**
     * Gets the dialog data for create license system.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the dialog data for create license system
     * @throws BaseException
     *             the base exception
     */
    public SystemCreateLicenseDialogDataViewV1 getDialogDataForCreateLicenseSystem(URI uri, String systemId,
            String systemName) throws BaseException;


    /**
     * Gets the dialog data for tunesys.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the dialog data for tunesys
     * @throws BaseException
     *             the base exception
     */
    public SystemTunesysViewV1 getDialogDataForTunesys(URI uri, String systemId, String systemName)
            throws BaseException;


    /**
     * Start tunesys.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param tunesysWrapper
     *            the tunesys parameters
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    public ApplicationTaskResponse startTunesys(URI uri, String systemId, String systemName,
            TunesysWrapper tunesysWrapper) throws BaseException;


    /**
     * Gets the dialog data for update snap space.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the dialog data for update snap space
     * @throws BaseException
     *             the base exception
     */
    public SystemUpdateSnapSpaceDialogDataViewV1 getDialogDataForUpdateSnapSpace(URI uri, String systemId,
            String systemName) throws BaseException;


    /**
     * Perform update snap space.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the application task response
     * @throws BaseException
     *             the base exception
     */
    public ApplicationTaskResponse updateSnapSpace(URI uri, String systemId, String systemName) throws BaseException;


    /**
     * Gets the dialog data for drive encryption.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param actionName
     *            the action name
     * @return the dialog data for drive encryption
     * @throws BaseException
     *             the base exception
     */
    public DarEncryptionDialogDataViewV1 getDialogDataForDarEncryption(URI uri, String systemId, String systemName,
            TPDOperation actionName) throws BaseException;


    /**
     * Gets the chunklet cage grid.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @return the chunklet cage grid
     */
    public ChunkletGridViewV1 getChunkletCageGrid(URI uri, String systemId, String cageId) throws BaseException;

    /**
     * Gets the chunklet cage grid.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param cageId
     *            the cage id
     * @param possibleMoves
     *            the possible moves
     * @return the chunklet cage grid
     */
    public ChunkletGridViewV1 getChunkletCageGrid(URI uri, String systemId, String cageId, String possibleMoves)
            throws BaseException;


    /**
     * Gathers indexes for given ids information.
     *
     * @param uriInfo
     *            the uri info
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param chunkSize
     *            the chunk size
     * @param units
     *            the units
     * @return the index for given system
     * @throws BaseException
     *             the base exception
     */
    public DeviceMapIndex getMapIndex(UriInfo uriInfo, String systemId, String systemName, int chunkSize,
            CapacityUnit units) throws BaseException;

    /**
     * Gets dialog data for setting EKM servers.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the dialog data for setting EKM servers
     * @throws BaseException
     */
    public SetEkmServersDialogDataV1 getSetEkmServersDialogData(URI uri, String systemId, String systemName)
            throws BaseException;

    /**
     * Sets EKM servers.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @param ekmServerParams
     *            the ekm server parameters
     * @return the application task response
     * @throws BaseException
     */
    public ApplicationTaskResponse setEkmServers(URI uri, String systemId, String systemName,
            JsonActionParameters<SetEkmServersV1> ekmServerParams) throws BaseException;

    /**
     * Checks EKM servers.
     *
     * @param uri
     *            the uri
     * @param systemId
     *            the system id
     * @param systemName
     *            the system name
     * @return the string value
     * @throws BaseException
     */
    public StringValue checkEkmServers(URI uri, String systemId, String systemName) throws BaseException;
}
