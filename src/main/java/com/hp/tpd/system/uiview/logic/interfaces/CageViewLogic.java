package com.hp.tpd.system.uiview.logic.interfaces;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentType;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageCoolingFanViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageEditDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageInterfaceCardViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageMagazineViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageOverviewViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CagePhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CagePowerSupplyViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageSfpViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.web.v1.model.EditCageLocationWrapper;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.UriInfo;

/**
 * Logic interface for device <b>{@code Cage}</b> v1 related REST APIs
 *
 *
 */
public interface CageViewLogic extends LogicModule {

    /**
     * Getting of cages view
     *
     * @param uri
     * @param systemId
     * @param units
     * @return
     * @throws BaseException
     */
    List<CageViewV1> getCages(final URI uri, final String systemId, final CapacityUnit units) throws BaseException;

    /**
     * Gets the cages.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param consumerUri the consumer uri
     * @param units the units
     * @return the cages
     * @throws BaseException the base exception
     */
    List<CageViewV1> getCages(final URI uri, final String systemId, final String consumerUri, CapacityUnit units)
            throws BaseException;

    /**
     *
     * @param uri
     * @param systemId
     * @param itemId
     * @param units
     * @return
     * @throws BaseException 
     */
    CageViewV1 getCage(final URI uri, final String systemId, final String itemId, CapacityUnit units)
            throws BaseException;

    /**
     * Gets the cage.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param consumerUri the consumer uri
     * @param itemId the item id
     * @param units the units
     * @return the cage
     * @throws BaseException the base exception
     */
    CageViewV1 getCage(final URI uri, final String systemId, final String consumerUri, final String itemId,
            CapacityUnit units) throws BaseException;

    /**
     * Gets the cage overview.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param consumerUri the consumer uri
     * @param itemId the item id
     * @param units the units
     * @return the cage overview
     * @throws BaseException the base exception
     */
    CageOverviewViewV1 getCageOverview(final URI uri, final String systemId, final String consumerUri,
            final String itemId, CapacityUnit units)
            throws BaseException;

    /**
     * Getting of cage schematic
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param units
     * @return
     * @throws BaseException 
     */
    CageSchematicViewV1 getDriveCageSchematic(final URI uri, final String systemId, final String consumerUri,
            final String itemId, CapacityUnit units)
            throws BaseException;

    /**
     * Getting of cages magazines
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param units
     * @return
     * @throws BaseException 
     */
    List<CageMagazineViewV1> getCageMagazines(final URI uri, final String systemId, final String consumerUri,
            final String itemId, CapacityUnit units) throws BaseException;

    /**
     * Getting of cages magazine
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param units
     * @return
     * @throws BaseException 
     */
    CageMagazineViewV1 getCageMagazine(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2, CapacityUnit units) throws BaseException;

    /**
     * Edit cage location.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param itemId the item id
     * @param camParameter the cam parameter
     * @param wrapper the wrapper
     * @return the application task response
     */
    ApplicationTaskResponse editCageLocation(final URI uri, final String systemId, final String itemId,
            final String camParameter, final EditCageLocationWrapper wrapper) throws BaseException;

    /**
     * Getting of cages dialog data edit location.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param itemId the item id
     * @param units the units
     * @return the dialog data for edit cage location
     * @throws BaseException 
     */
    CageEditDialogDataViewV1 getDialogDataForEditCageLocation(final URI uri, final String systemId, final String itemId,
            final String units) throws BaseException;

    /**
     * Start locate drive cage.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param consumerUri the consumer uri
     * @param itemId the item id
     * @param locate the locate
     * @return the application task response
     */
    ApplicationTaskResponse locateDriveCage(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final LocateWrapper locate) throws BaseException;

    /**
     * Stop locate drive cage.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param consumerUri the consumer uri
     * @param itemId the item id
     * @return the application task response
     */
    ApplicationTaskResponse stopLocateDriveCage(final URI uri, final String systemId, final String consumerUri,
            final String itemId) throws BaseException;

    /**
     * Dialog data for Start locate cage.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @return
     * @throws BaseException 
     */
    CageLocateDialogDataViewV1 getDialogDataForStartLocateDriveCage(final URI uri, final String systemId,
            final String consumerUri, final String itemId) throws BaseException;

    /**
     * Dialog data for Stop locate cage.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @return
     * @throws BaseException 
     */
    CageStopLocateDialogDataViewV1 getDialogDataForStopLocateDriveCage(final URI uri, final String systemId,
            final String consumerUri, final String itemId) throws BaseException;

    /**
     * Getting of cages interface card
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param units
     * @return
     * @throws BaseException 
     */
    List<CageInterfaceCardViewV1> getCageInterfaceCards(final URI uri, final String systemId,
            final String consumerUri, final String itemId, CapacityUnit units) throws BaseException;

    /**
     * Getting of cage interface card
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param units
     * @return
     * @throws BaseException 
     */
    CageInterfaceCardViewV1 getCageInterfaceCard(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2, CapacityUnit units) throws BaseException;

    /**
     * Getting of cages cooling fan
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param units
     * @return
     * @throws BaseException 
     */
    List<CageCoolingFanViewV1> getCageCoolingFans(final URI uri, final String systemId, final String consumerUri,
            final String itemId, CapacityUnit units) throws BaseException;

    /**
     * Getting of cage cooling fan
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param units
     * @return
     * @throws BaseException 
     */
    CageCoolingFanViewV1 getCageCoolingFan(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2, CapacityUnit units) throws BaseException;

    /**
     * Getting of cages SFPs.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param units
     * @return
     * @throws BaseException 
     */
    List<CageSfpViewV1> getCageSfps(final URI uri, final String systemId, final String consumerUri,
            final String itemId, CapacityUnit units) throws BaseException;

    /**
     * Getting of cages power supplies
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param units
     * @return
     * @throws BaseException 
     */
    List<CagePowerSupplyViewV1> getCagePowerSupplies(final URI uri, final String systemId, final String consumerUri,
            final String itemId, CapacityUnit units) throws BaseException;

    /**
     * Getting of cages physical disks.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param consumerUri
     * @param itemId
     * @param units
     * @return
     * @throws BaseException
     */
    List<CagePhysicalDiskViewV1> getCagePhysicalDisks(final URI uri, final String systemId,
            final String consumerUri,
            final String itemId, CapacityUnit units) throws BaseException;

    /**
     * Getting of cages physical disks size by cage name.
     *
     * @param uri the uri
     * @param systemId the system id
     * @param consumerUri
     * @param itemId
     * @return
     * @throws BaseException
     */
    int getCagePhysicalDisksSizeByCageName(final URI uri, final String systemId, final String consumerUri,
            final String itemId) throws BaseException;

    /**
     * Start locate cages magazine.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param locate
     * @return
     * @throws BaseException 
     */
    ApplicationTaskResponse startLocateMagazine(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2, final LocateWrapper locate) throws BaseException;

    /**
     * Stop locate cages magazine.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @return
     * @throws BaseException 
     */
    ApplicationTaskResponse stopLocateMagazine(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2) throws BaseException;

    /**
     * Start locate cages interface card.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param locate
     * @return
     * @throws BaseException 
     */
    ApplicationTaskResponse startLocateInterfaceCard(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2, final LocateWrapper locate) throws BaseException;

    /**
     * Stop locate cages interface card.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @return
     * @throws BaseException 
     */
    ApplicationTaskResponse stopLocateInterfaceCard(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2) throws BaseException;

    /**
     * Start locate cages cooling fan.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param locate
     * @return
     * @throws BaseException 
     */
    ApplicationTaskResponse startLocateCoolingFan(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2, final LocateWrapper locate) throws BaseException;

    /**
     * Stop locate cages cooling fan.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @return
     * @throws BaseException 
     */
    ApplicationTaskResponse stopLocateCoolingFan(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2) throws BaseException;

    /**
     * Start locate cages power supply
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param locate
     * @return
     * @throws BaseException 
     */
    ApplicationTaskResponse startLocatePowerSupply(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2, final LocateWrapper locate) throws BaseException;

    /**
     * Stop locate cages power supply
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @return
     * @throws BaseException 
     */
    ApplicationTaskResponse stopLocatePowerSupply(final URI uri, final String systemId, final String consumerUri,
            final String itemId, final String itemId2) throws BaseException;

    /**
     * Dialog data for Start locate cages drive cage component.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param type
     * @return
     * @throws BaseException 
     */
    CageComponentLocateDialogDataViewV1 getDialogDataForStartLocateDriveCageComponent(final URI uri,
            final String systemId, final String consumerUri,
            final String itemId, final String itemId2, final CageComponentType type) throws BaseException;

    /**
     * Dialog data for Stop locate cages drive cage component.
     *
     * @param uri
     * @param systemId
     * @param consumerUri
     * @param itemId
     * @param itemId2
     * @param type
     * @return
     * @throws BaseException 
     */
    CageComponentStopLocateDialogDataViewV1 getDialogDataForStopLocateDriveCageComponent(final URI uri,
            final String systemId, final String consumerUri,
            final String itemId, final String itemId2, final CageComponentType type) throws BaseException;

    /**
     *  Get Map Index for the given value
     *
     * @param uriInfo
     * @param systemId
     * @param nodeUri
     * @param parentId
     * @param index
     * @param units
     * @return
     * @throws BaseException 
     */
    public DeviceMapIndex getMapIndex(final UriInfo uriInfo, final String systemId,
            final String nodeUri, final String parentId, int index, CapacityUnit units) throws BaseException;

}
