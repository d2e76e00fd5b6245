package com.hp.tpd.system.uiview.logic.interfaces;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.DiskOverviewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.UriInfo;

/**
 * Physical Disk view logic interface
 *
 *
 */
public interface PhysicalDiskViewLogic extends LogicModule {

    /**
     * Get all disks of the array.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param capacityUnit the units of this API request
     * @return the physical disks
     * @throws BaseException the base exception
     */
    List<PhysicalDiskViewV1> getPhysicalDisks(final URI uri, String systemId, final CapacityUnit capacityUnit) throws BaseException;

    /**
     * Get controller disks list for the node pair md and add a single disk information of it
     *
     * @param uri the uri
     * @param systemId the system id
     * @param parentId the parent id
     * @param capacityUnit the units of this API request
     * @return the physical disks
     * @throws BaseException the base exception
     */
    List<PhysicalDiskViewV1> getPhysicalDisks(final URI uri, String systemId, String parentId, CapacityUnit capacityUnit) throws BaseException;

    /**
     * Get disks information for the whole array or for a disk cage
     *
     * @param cageDiskUri the cage disk uri
     * @param systemId the system id
     * @param parentId the parent id
     * @param cageId the cage id
     * @param capacityUnit the units of this API request
     * @return the physical disks
     * @throws BaseException the base exception
     */
    List<PhysicalDiskViewV1> getPhysicalDisks(final URI cageDiskUri, String systemId, String parentId, String cageId,
                                              CapacityUnit capacityUnit) throws BaseException;

    /**
     * Get information of a single disk in the array
     *
     * @param uri the uri
     * @param systemId the system id
     * @param itemId the item id
     * @param capacityUnit the units of this API request
     * @return the physical disk
     * @throws BaseException the base exception
     */
    PhysicalDiskViewV1 getPhysicalDisk(final URI uri, String systemId, String itemId, CapacityUnit capacityUnit) throws BaseException;

    /**
     * Gets the information of a single disk.
     *
     * @param cageDiskUri the uri
     * @param systemId the system id
     * @param cageId the uri containing the item id of cage disk
     * @return the physical disk
     * @throws BaseException the base exception
     */
    PhysicalDiskViewV1 getPhysicalDisk(URI cageDiskUri, String systemId, String parentId, String cageId,
                                       CapacityUnit capacityUnit) throws BaseException;

    /**
     * Getting of physical disk overview
     * @param uri
     * @param systemId
     * @return
     * @throws BaseException
     */
    List<DiskOverviewV1> getDiskOverview(URI uri, String systemId) throws BaseException;

    /**
     * Start locate physical disk magazine.
     * @param uri the uri
     * @param systemId the system id
     * @param itemId the cage id
     * @param magazine containing the disk item id
     * @return the application task response
     * @throws BaseException
     */

    ApplicationTaskResponse locateDiskMagazine(final URI uri, final String systemId, final String nodeStr,
            final String itemId, final LocateWrapper magazine) throws
            BaseException;

    /**
     * Stop locate physical disk magazine.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param itemId the cage id
     * @return the application task response
     * @throws BaseException the base exception
     */
    ApplicationTaskResponse stopLocateDiskMagazine(final URI uri, final String systemId, final String nodeStr,
                                                   final String itemId) throws BaseException;

    /**
     * Getting the information to start the locate of the magazine of the physical disk
     * @param uri which was called
     * @param systemId the system id
     * @param consumerUri
     * @param itemId item id containing the disk magazine of physical disk
     * @return the data to start the locate of a disk magazine
     * @throws BaseException
     */
    CageComponentLocateDialogDataViewV1 getDialogDataForStartLocateDiskMagazine(URI uri, String systemId,
                                                                                String consumerUri, String itemId) throws BaseException;

    /**
     * Getting the information to stop the locate of the magazine of the physical disk
     * @param uri which was called
     * @param systemId the system id
     * @param parentId parent item id containing the disk magazine of physical disk
     * @param itemId item id containing the disk magazine of physical disk
     * @return the data to stop the locate of a disk magazine
     * @throws BaseException
     */
    CageComponentStopLocateDialogDataViewV1 getDialogDataForStopLocateDiskMagazine(URI uri, String systemId,
                                                                                   String parentId, String itemId) throws BaseException;

    /**
     *  Get Map Index for the given value
     *
     * @param uriInfo
     * @param systemId
     * @param nodeUri
     * @param parentId
     * @param index
     * @param capacityUnit
     * @return
     * @throws BaseException
     */
    public DeviceMapIndex getMapIndex(final UriInfo uriInfo, final String systemId,
                                      final String nodeUri, final String parentId, int index, CapacityUnit capacityUnit)
            throws BaseException;
}
