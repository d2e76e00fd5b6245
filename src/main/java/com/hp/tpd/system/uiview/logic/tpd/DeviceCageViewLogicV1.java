/*
 * Serves the version-one drive cage views and actions. It lists cages and their parts, builds
 * dialog data, edits a cage's rack position, and starts or stops locate on a cage or on one of its
 * magazines, interface cards, cooling fans or power supplies. Read methods find the array and cage
 * through a fresh GetCageViewApiObjects helper or through SystemUtil, then wrap the raw TPD
 * objects in V1 view wrappers; most of them throw a forbidden error when the array or cage is
 * missing. Action methods check authorization, find the target, refuse it while an atomic
 * operation holds its UID, and check its locate state. They then build a TPD request object and
 * return the result of an executor's execute(). getMapIndex links system, port, cage and disk
 * entries into one device map.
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
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.CageViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PhysicalDiskViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.SystemViewLogic;
import com.hp.tpd.system.uiview.logic.tpd.executors.EditCageLocationExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocateDriveCageCoolingFanExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocateDriveCageExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocateDriveCageInterfaceCardExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocateDriveCageMagazineExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocateDriveCagePowerSupplyExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StopLocateDriveCageCoolingFanExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StopLocateDriveCageExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StopLocateDriveCageInterfaceCardExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StopLocateDriveCageMagazineExec;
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
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageComponentLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageComponentStopLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageCoolingFanViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageEditDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageInterfaceCardViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageMagazineViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageOverviewViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CagePhysicalDiskViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CagePowerSupplyViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageSchematicViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageSfpViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageStopLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.utils.SystemMapUtil;
import com.hp.tpd.system.web.v1.model.EditCageLocationWrapper;
import com.tpd.inform.api.TPDConstant;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.array.op.TPDLocateCage;
import com.tpd.inform.data.array.op.TPDLocateCageCoolingFan;
import com.tpd.inform.data.array.op.TPDLocateCageIfCard;
import com.tpd.inform.data.array.op.TPDLocateCageMag;
import com.tpd.inform.data.array.op.TPDLocateCagePsu;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDiskPosition;
import com.tpd.inform.data.cage.TPDCageDisk;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPortSFP;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;
import com.tpd.inform.data.env.TPDCageCoolingFan;
import com.tpd.inform.data.env.TPDCagePowerSupply;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * Has no fields, so each call works only from its arguments and the lookups it makes; no state
 * carries from one request to the next.
 */
public class DeviceCageViewLogicV1 implements CageViewLogic {

  /**
   * Builds a new lookup helper on every call, bound to the given capacity unit. Methods that need
   * only the raw cage object pass null here, as the dialog-data and physical-disk methods do.
   */
  private GetCageViewApiObjects getApiObjects(CapacityUnit capacityUnit) {
    return new GetCageViewApiObjects(capacityUnit);
  }

  @Override
  public List<CageViewV1> getCages(URI reqBaseURI, String sessionToken, CapacityUnit capacityUnit)
      throws BaseException {
    // With no system WWN the helper is asked for all its wrappers; which cages that covers is
    // decided inside the helper, and the list is returned as is.
    List<CageViewV1> cages = getApiObjects(capacityUnit).getWrappers(reqBaseURI, sessionToken);
    return cages;
  }

  @Override
  public List<CageViewV1> getCages(URI reqBaseURI, String sessionToken, String systemWWN,
      CapacityUnit capacityUnit) throws BaseException {
    // Same lookup as the overload above, narrowed by passing the system WWN to the helper.
    List<CageViewV1> cages =
        getApiObjects(capacityUnit).getWrappers(reqBaseURI, sessionToken, systemWWN);
    return cages;
  }

  @Override
  public CageViewV1 getCage(URI reqBaseURI, String sessionToken, String driveCageID,
      CapacityUnit capacityUnit) throws BaseException {
    // Looks the cage up by its UID alone, with no system WWN. The cast relies on the cage helper
    // returning a CageViewV1 for a cage UID.
    CageViewV1 cage =
        (CageViewV1) getApiObjects(capacityUnit).getWrapperWithUID(reqBaseURI, sessionToken,
            driveCageID);
    return cage;
  }

  @Override
  public CageViewV1 getCage(URI reqBaseURI, String sessionToken, String systemWWN, String cageUid,
      CapacityUnit capacityUnit) throws BaseException {
    // Looks the cage up by system WWN and cage UID together; the cast again relies on the cage
    // helper producing CageViewV1 objects.
    CageViewV1 cage =
        (CageViewV1) getApiObjects(capacityUnit).getWrapper(reqBaseURI, sessionToken, systemWWN,
            cageUid);
    return cage;
  }

  @Override
  public CageOverviewViewV1 getCageOverview(URI baseUri, String sessionToken, String systemWWN,
      String driveCageUID, CapacityUnit capacityUnit) throws BaseException {

    // The array is needed twice: for the forbidden check here and for building the per-disk state
    // map handed to the overview wrapper.
    TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
    if (array == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(baseUri,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    CageOverviewViewV1 cageOverview = null;
    // Disk states are keyed by slot position, so the overview can mark each slot. Slots with no
    // matching system disk are simply absent from the map.
    Map<TPDDiskPosition, OverallState> diskStateMap = getDiskStateMap(array, cage);
    cageOverview = new CageOverviewViewWrapperV1(baseUri, cage, array, diskStateMap, true);

    return cageOverview;
  }

  @Override
  public CageSchematicViewV1 getDriveCageSchematic(URI reqBaseURI, String sessionToken,
      String systemWWN, String driveCageUID, CapacityUnit capacityUnit) throws BaseException {
    // Resolves the array through the session-aware accessible-system lookup, which takes the
    // request URI and token, rather than through the plain getStorageArray used by several other
    // methods.
    TPDStorageArray storageArray =
        SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(reqBaseURI,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("cage", driveCageUID);
    }
    // Physical disk views come from a separate disk helper, built with the cage UID as well as the
    // capacity unit, and fetched for this system.
    List<PhysicalDiskViewV1> pds =
        (new GetPhysicalDiskViewApiObjects(capacityUnit, driveCageUID).getWrappers(reqBaseURI,
            sessionToken, systemWWN));

    // Reuses this class's own magazine listing. That call fetches the cage again and throws the
    // same forbidden error if the cage is gone by then.
    List<CageMagazineViewV1> mags =
        getCageMagazines(reqBaseURI, sessionToken, systemWWN, driveCageUID, capacityUnit);

    // The cage view wrapper is built separately from the raw cage above. The schematic wrapper
    // receives the raw cage, the view, the disks and the magazines together.
    CageViewV1 cageView =
        (CageViewV1) getApiObjects(capacityUnit).getWrapper(reqBaseURI, sessionToken, systemWWN,
            driveCageUID);

    cage.getType();
    CageSchematicViewV1 wrapper =
        new CageSchematicViewWrapperV1(storageArray, cage, reqBaseURI, sessionToken, capacityUnit,
            pds, mags, cageView);
    wrapper.setCapacityUnit(capacityUnit);
    return wrapper;
  }

  @Override
  public List<CageMagazineViewV1> getCageMagazines(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, CapacityUnit capacityUnit) throws BaseException {
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(baseUri,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    // An empty list, never null, is returned when the cage reports no magazines, so callers can
    // iterate the result without a null check.
    List<CageMagazineViewV1> magazines = new ArrayList<CageMagazineViewV1>();
    List<TPDMagazine> tpdMagazines = cage.getMagazines();
    if (tpdMagazines == null) {
      return magazines;
    } else {
      for (TPDMagazine magazine : tpdMagazines) {
        // Each magazine wrapper also receives the parent cage, which the magazine object alone
        // does not supply to the wrapper.
        CageMagazineViewV1 cageMagazine = new CageMagazineViewWrapperV1(magazine, cage);
        magazines.add(cageMagazine);
      }
    }
    return magazines;
  }

  @Override
  public List<CageInterfaceCardViewV1> getCageInterfaceCards(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, CapacityUnit capacityUnit) throws BaseException {
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(baseUri,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    // Starts empty so that a cage with a null interface card list yields an empty result instead
    // of null.
    List<CageInterfaceCardViewV1> interfaceCards = new ArrayList<CageInterfaceCardViewV1>();
    List<TPDCageInterfaceCard> tpdInterfaceCards = cage.getInterfaceCards();
    if (tpdInterfaceCards == null) {
      return interfaceCards;
    } else {
      for (TPDCageInterfaceCard interfaceCard : tpdInterfaceCards) {
        CageInterfaceCardViewV1 cageInterfaceCard =
            new CageInterfaceCardViewWrapperV1(interfaceCard);

        // Port names are read from the wrapper at indexes 0 and 1 and become the A and B labels,
        // so this code treats every card as having exactly two ports.
        String firstPortName = cageInterfaceCard.getPort(0);
        String secondPortName = cageInterfaceCard.getPort(1);
        // The state and speed keys are shared by both ports. Only the substituted port name and
        // the default text change between the A and B labels.
        cageInterfaceCard.setPortAStateLabel(ViewUtils.localizedString("System.label.portState",
            "First port's state", new String[] {firstPortName}));
        cageInterfaceCard.setPortASpeedLabel(ViewUtils.localizedString("System.label.portSpeed",
            "First port's link speed", new String[] {firstPortName}));
        cageInterfaceCard.setPortBStateLabel(ViewUtils.localizedString("System.label.portState",
            "Second port's state", new String[] {secondPortName}));
        cageInterfaceCard.setPortBSpeedLabel(ViewUtils.localizedString("System.label.portSpeed",
            "Second port's link speed", new String[] {secondPortName}));

        // The parent cage is attached after the labels are set and before the card is added to the
        // result.
        cageInterfaceCard.setCage(cage);
        interfaceCards.add(cageInterfaceCard);
      }
    }
    return interfaceCards;
  }

  @Override
  public CageInterfaceCardViewV1 getCageInterfaceCard(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, String cardUID, CapacityUnit capacityUnit)
      throws BaseException {
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(baseUri,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    // Unlike the list method, a missing interface card list or a missing card UID returns null
    // here, not an error. Only an unknown cage throws.
    List<TPDCageInterfaceCard> tpdInterfaceCards = new ArrayList<TPDCageInterfaceCard>();
    tpdInterfaceCards = cage.getInterfaceCards();
    if (tpdInterfaceCards == null) {
      return null;
    } else {
      for (TPDCageInterfaceCard interfaceCard : tpdInterfaceCards) {
        // The first card whose UID equals cardUID exactly, case included, is wrapped and returned
        // at once; later cards are not checked.
        if (interfaceCard.getUID().equals(cardUID)) {
          CageInterfaceCardViewV1 cageInterfaceCard =
              new CageInterfaceCardViewWrapperV1(interfaceCard);

          // Port labels are built the same way as in getCageInterfaceCards, so the single-card
          // view and the list view show the same labels.
          String firstPortName = cageInterfaceCard.getPort(0);
          String secondPortName = cageInterfaceCard.getPort(1);
          cageInterfaceCard.setPortAStateLabel(ViewUtils.localizedString("System.label.portState",
              "First port's state", new String[] {firstPortName}));
          cageInterfaceCard.setPortASpeedLabel(ViewUtils.localizedString("System.label.portSpeed",
              "First port's link speed", new String[] {firstPortName}));
          cageInterfaceCard.setPortBStateLabel(ViewUtils.localizedString("System.label.portState",
              "Second port's state", new String[] {secondPortName}));
          cageInterfaceCard.setPortBSpeedLabel(ViewUtils.localizedString("System.label.portSpeed",
              "Second port's link speed", new String[] {secondPortName}));

          cageInterfaceCard.setCage(cage);
          return cageInterfaceCard;
        }
      }
    }
    return null;
  }

  @Override
  public List<CageCoolingFanViewV1> getCageCoolingFans(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, CapacityUnit capacityUnit) throws BaseException {
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(baseUri,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    // An empty list is returned when the cage has no cooling fan list; each fan found is wrapped
    // and linked to its cage.
    List<CageCoolingFanViewV1> coolingFans = new ArrayList<CageCoolingFanViewV1>();
    List<TPDCageCoolingFan> tpdCoolingFans = cage.getCoolingFans();
    if (tpdCoolingFans == null) {
      return coolingFans;
    } else {
      for (TPDCageCoolingFan coolingFan : tpdCoolingFans) {
        CageCoolingFanViewV1 cageCoolingFan = new CageCoolingFanViewWrapperV1(coolingFan);
        // Links the fan wrapper back to its cage, as the interface card methods do for cards.
        cageCoolingFan.setCage(cage);
        coolingFans.add(cageCoolingFan);
      }
    }
    return coolingFans;
  }

  @Override
  public CageCoolingFanViewV1 getCageCoolingFan(URI baseUri, String sessionToken, String systemWWN,
      String driveCageUID, String fanUID, CapacityUnit capacityUnit) throws BaseException {
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(baseUri,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    // A missing fan list or an unknown fan UID yields null, not a forbidden error. Only an unknown
    // cage throws.
    List<TPDCageCoolingFan> tpdCageFans = new ArrayList<TPDCageCoolingFan>();
    tpdCageFans = cage.getCoolingFans();
    if (tpdCageFans == null) {
      return null;
    } else {
      for (TPDCageCoolingFan coolingfan : tpdCageFans) {
        // Exact UID match; the first fan that matches is returned and the loop stops.
        if (coolingfan.getUID().equals(fanUID)) {
          CageCoolingFanViewV1 cageCoolingFan = new CageCoolingFanViewWrapperV1(coolingfan);
          cageCoolingFan.setCage(cage);
          return cageCoolingFan;
        }
      }
    }
    return null;
  }

  @Override
  public ApplicationTaskResponse editCageLocation(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, EditCageLocationWrapper parameters)
      throws BaseException {

    // Authorization is checked before any lookup, so an unauthorized session gets that error even
    // when the cage UID does not exist.
    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_MODIFY);

    // The cage is searched in the array's own cage list by UID, not through the view helper used
    // by the read methods.
    TPDDriveCage cage = SystemUtil.getStorageArray(systemWWN).findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    String newCageLocation = parameters.getLocation();
    // Only null is refused as a bad request. An empty string passes both this check and the length
    // check below, so it is accepted as a new location.
    if (newCageLocation == null) {
      throw ErrorsUtil.makeParameterBadRequest("Rack position", newCageLocation);
    }

    // The length limit is read per array from MAX_OBJDESC_LEN using the cage's array UID, so it
    // can differ from one array to another.
    long MAX_LENGTH = TPDConstant.MAX_OBJDESC_LEN.getValue(cage.getArrayUID()).longValue();
    if (newCageLocation.length() > MAX_LENGTH) {
      // Reports status 400 with the actual and the allowed length. For example, a 40-character
      // location against a limit of 32 produces the arguments "40" and "32".
      throw new BaseException("Rack position too long", 400).setExtendedErrorMessage(
          "Cage.location.long",
          new String[] {Integer.toString(newCageLocation.length()), Long.toString(MAX_LENGTH)});
    }

    // The executor performs the change and builds the task response; this method only validates
    // its inputs before handing them over.
    EditCageLocationExec exec =
        new EditCageLocationExec(baseUri, sessionToken, systemWWN, cage, newCageLocation);
    return exec.execute();
  }

  @Override
  public CageEditDialogDataViewV1 getDialogDataForEditCageLocation(URI baseUri,
      String sessionToken, String systemWWN, String driveCageUID) throws BaseException {

    // Uses checkUserPermissions, with one more null argument, instead of
    // validateOperationAuthorized. It checks the same CAGE_MODIFY operation as the edit itself, so
    // the dialog follows the same permission rule.
    SessionCommunicator.checkUserPermissions(baseUri, sessionToken, systemWWN, null, null,
        TPDOperation.CAGE_MODIFY);

    TPDDriveCage cage = SystemUtil.getStorageArray(systemWWN).findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    // The dialog data is built from the cage alone; no array or capacity unit is needed.
    CageEditDialogDataViewV1 wrapper = new CageEditDialogDataViewWrapperV1(cage);
    return wrapper;
  }

  @Override
  public ApplicationTaskResponse locateDriveCage(URI baseUri, String sessionToken, String systemWWN,
      String driveCageUID, LocateWrapper parameter) throws BaseException {

    // Authorization comes first, before the array or the cage is looked up.
    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    // The maximum comes from the array, and the allowed range is 1 to maxTime inclusive. With
    // maxTime 60, durations 0 and 61 are rejected while 1 and 60 pass.
    int maxTime = SystemUtils.getLocateMaxTime(storageArray);
    if (parameter.getDuration() < 1 || parameter.getDuration() > maxTime) {
      throw SystemUtils.createInvalidLocateTime(maxTime);
    }

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    // An atomic operation already running on this cage's UID blocks the locate. The message
    // arguments name the action and the kind of object.
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, cage.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] {"locate", "drive enclosure"});
    }

    // The false flag is used for a start and true in stopLocateDriveCage; the helper checks the
    // cage's current locate state against that flag and the array.
    ErrorsUtilHelper.validateLocateState(storageArray, false, cage, TPDOperation.CAGE_LOCATE,
        "drive enclosure");

    // The request carries the duration and the cage name, not the UID; the executor receives the
    // cage object and the original parameter as well.
    TPDLocateCage locateCage = new TPDLocateCage(parameter.getDuration(), cage.getName());
    LocateDriveCageExec exec = new LocateDriveCageExec(baseUri, sessionToken, parameter, systemWWN,
        cage, locateCage);

    return exec.execute();
  }

  @Override
  public ApplicationTaskResponse stopLocateDriveCage(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID) throws BaseException {

    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    // Same lookup and atomic-operation order as the start path, but with no duration check, since
    // the stop takes none.
    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    if (UserOperationExecutor.isInAtomicOperation(systemWWN, cage.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
          new String[] {"stop locate", "drive enclosure"});
    }

    // The true flag marks a stop, the counterpart to the false flag passed in locateDriveCage.
    ErrorsUtilHelper.validateLocateState(storageArray, true, cage, TPDOperation.CAGE_LOCATE,
        "drive enclosure");

    // The stop request uses duration 0. The start path rejects anything below 1, so only a stop
    // ever sends zero.
    TPDLocateCage locateCage = new TPDLocateCage(0, cage.getName());
    StopLocateDriveCageExec exec =
        new StopLocateDriveCageExec(baseUri, sessionToken, systemWWN, cage, locateCage);
    return exec.execute();
  }

  @Override
  public CageLocateDialogDataViewV1 getDialogDataForStartLocateDriveCage(URI baseUri,
      String sessionToken, String systemWWN, String driveCageUID) throws BaseException {
    TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
    if (array == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }
    // Passes a null capacity unit because only the raw cage object is needed to build the dialog.
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(null).getApiObject(baseUri, sessionToken,
        systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    // Runs the same atomic-operation check as locateDriveCage, so the dialog reports the conflict
    // before the user submits.
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, cage.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] {"locate", "drive enclosure"});
    }

    // The dialog wrapper gets both the array and the cage.
    CageLocateDialogDataViewV1 wrapper = new CageLocateDialogDataViewWrapperV1(array, cage);
    return wrapper;
  }

  @Override
  public CageStopLocateDialogDataViewV1 getDialogDataForStopLocateDriveCage(URI baseUri,
      String sessionToken, String systemWWN, String driveCageUID) throws BaseException {
    TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
    if (array == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    // As in the start dialog, a null capacity unit is enough because only the raw cage is used.
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(null).getApiObject(baseUri, sessionToken,
        systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    // Same conflict check as stopLocateDriveCage, with the "stop locate" wording.
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, cage.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
          new String[] {"stop locate", "drive enclosure"});
    }

    CageStopLocateDialogDataViewV1 stopLocateCage =
        new CageStopLocateDialogDataViewWrapperV1(array, cage);
    return stopLocateCage;
  }

  @Override
  public List<CageSfpViewV1> getCageSfps(URI baseUri, String sessionToken, String systemWWN,
      String driveCageUID, CapacityUnit capacityUnit) throws BaseException {
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(baseUri,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    // An empty list is returned when the cage reports no SFPs. Each SFP wrapper also receives the
    // cage.
    List<CageSfpViewV1> sfps = new ArrayList<CageSfpViewV1>();
    List<TPDCageInterfaceCardPortSFP> tpdSfps = cage.getSFPs();
    if (tpdSfps == null) {
      return sfps;
    } else {
      for (TPDCageInterfaceCardPortSFP cardPortSFP : tpdSfps) {
        CageSfpViewV1 sfp = new CageSfpViewWrapperV1(cardPortSFP, cage);
        sfps.add(sfp);
      }
    }
    return sfps;
  }

  @Override
  public List<CagePhysicalDiskViewV1> getCagePhysicalDisks(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, CapacityUnit capacityUnit) throws BaseException {
    TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
    if (array == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }
    // Kept as the wrapper type so the comparator below can reach getDiskState and getApiObject. It
    // is copied into the interface-typed list on return.
    List<CagePhysicalDiskViewWrapperV1> physicalDisks = new ArrayList<CagePhysicalDiskViewWrapperV1>();
    // A null capacity unit is passed, since only the raw cage is used here.
    TPDDriveCage tpdCage = (TPDDriveCage) getApiObjects(null).getApiObject(baseUri, sessionToken,
        systemWWN, driveCageUID);
    if (tpdCage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    // The states come from the array's system disks for this cage. They are matched to cage disks
    // by slot position in the loop below.
    Map<TPDDiskPosition, OverallState> diskStateMap = getDiskStateMap(array, tpdCage);
    // A null disk list is treated as empty, so the method then returns an empty list.
    List<TPDCageDisk> disks =
        tpdCage.getDisks() != null ? tpdCage.getDisks() : new ArrayList<TPDCageDisk>();
    for (TPDCageDisk disk : disks) {
      CagePhysicalDiskViewWrapperV1 physicalDisk =
          new CagePhysicalDiskViewWrapperV1(disk, tpdCage, array);
      // When no system disk shares this position, the map gives null and the wrapper keeps
      // whatever state it set itself.
      OverallState overallDiskState = diskStateMap.get(disk.getPosition());
      if (overallDiskState != null) {
        physicalDisk.setDiskState(overallDiskState);
      }
      physicalDisks.add(physicalDisk);
    }

    // Sorts first by disk state, then by drive ID. When either drive ID is null it compares slot
    // positions instead.
    Collections.sort(physicalDisks, new Comparator<CagePhysicalDiskViewWrapperV1>() {

      @Override
      public int compare(CagePhysicalDiskViewWrapperV1 a, CagePhysicalDiskViewWrapperV1 b) {
        // States are compared by identity first; only when they differ does their compareTo decide
        // the order.
        if (a.getDiskState() != b.getDiskState())
          return a.getDiskState().compareTo(b.getDiskState());
        // For example, if disk a has drive ID 5 and disk b has none, their cage-disk positions are
        // compared. A disk without an ID is thus ordered by its slot.
        if (a.getDriveId() == null || b.getDriveId() == null) {
          TPDDiskPosition adp = ((TPDCageDisk) a.getApiObject()).getPosition();
          TPDDiskPosition bdp = ((TPDCageDisk) b.getApiObject()).getPosition();
          return adp.compareTo(bdp);
        } else
          return a.getDriveId().compareTo(b.getDriveId());

      }

    });

    // A new list is needed because a List of wrappers cannot be returned as a List of the view
    // interface.
    return new ArrayList<CagePhysicalDiskViewV1>(physicalDisks);

  }

  /**
   * The raw Map return type lets callers assign the result to a typed map without a cast. An
   * unknown cage disk list from the array gives an empty map.
   */
  private Map getDiskStateMap(TPDStorageArray array, TPDDriveCage driveCage) {
    Map<TPDDiskPosition, OverallState> diskStateMap = new HashMap<TPDDiskPosition, OverallState>();
    // Asks the array for its system disks in this cage, not for the cage's own disk list; the two
    // are linked by position.
    List<TPDSystemDisk> disks = array.getDisks(driveCage);
    if (disks != null) {
      for (TPDSystemDisk disk : disks) {
        TPDDiskPosition position = disk.getPosition();
        OverallState overallState = OverallState.getState(disk.getOverallState());
        // The raw overall state is converted through OverallState.getState. If two disks report
        // the same position, the later one overwrites the earlier.
        diskStateMap.put(position, overallState);
      }
    }
    return diskStateMap;
  }

  @Override
  public int getCagePhysicalDisksSizeByCageName(URI baseUri, String sessionToken, String systemWWN,
      String driveCageName) {
    TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
    // Returns -1 when the array, the name or the cage list is null, when no cage has that name, or
    // when the matching cages all have null disk lists.
    int size = -1;
    List<CagePhysicalDiskViewWrapperV1> physicalDisks =
        new ArrayList<CagePhysicalDiskViewWrapperV1>();
    TPDDriveCage cage = null;
    if (array != null && driveCageName != null && array.getCages() != null) {
      for (TPDDriveCage driveCage : array.getCages()) {
        // Null cages are skipped. The name must match exactly, and the first matching cage with a
        // disk list decides the count.
        if (driveCage != null && driveCageName.equals(driveCage.getName())) {
          List<TPDCageDisk> disks = driveCage.getDisks();
          if (disks != null) {
            return disks.size();
          }
        }
      }
    }
    return size;
  }

  @Override
  public List<CagePowerSupplyViewV1> getCagePowerSupplies(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, CapacityUnit capacityUnit) throws BaseException {
    TPDDriveCage cage = (TPDDriveCage) getApiObjects(capacityUnit).getApiObject(baseUri,
        sessionToken, systemWWN, driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    TPDStorageArray storageArray = null;
    // The array is fetched through the session-aware lookup because each power supply wrapper is
    // built with it.
    storageArray = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }
    List<CagePowerSupplyViewV1> powerSupplies = new ArrayList<CagePowerSupplyViewV1>();
    List<TPDCagePowerSupply> tpdPowerSupplyList = cage.getPowerSupplies();
    // An empty list is returned when the cage reports no power supplies.
    if (tpdPowerSupplyList == null) {
      return powerSupplies;
    } else {
      for (TPDCagePowerSupply cagePowerSupply : tpdPowerSupplyList) {
        CagePowerSupplyViewV1 cagePowerSupplies =
            new CagePowerSupplyViewWrapperV1(cagePowerSupply, storageArray);
        powerSupplies.add(cagePowerSupplies);
      }
    }
    return powerSupplies;
  }

  @Override
  public ApplicationTaskResponse startLocateMagazine(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, String magazineUID, LocateWrapper parameter)
      throws BaseException {
    // Here the array is resolved before authorization is checked; stopLocateMagazine checks
    // authorization first.
    TPDStorageArray storageArray =
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }
    String systemType = storageArray.getSystemType().toString();

    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    // Same 1 to maxTime inclusive duration rule as the cage locate.
    int maxTime = SystemUtils.getLocateMaxTime(storageArray);
    if (parameter.getDuration() < 1 || parameter.getDuration() > maxTime) {
      throw SystemUtils.createInvalidLocateTime(maxTime);
    }
    TPDDriveCage cage = null;

    cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }
    // The magazine is looked up only within this cage, so a magazine UID from another cage is
    // refused as forbidden.
    TPDMagazine magazine = cage.findMagazineByUID(magazineUID);
    if (magazine == null) {
      throw ErrorsUtil.makeObjectForbidden("magazine", magazineUID);
    }

    // The atomic-operation check uses the magazine's UID, not the cage's.
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, magazine.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] {"locate", "magazine"});
    }

    // Uses the array-aware helper with the false start flag, as the cage locate does.
    ErrorsUtilHelper.validateLocateState(storageArray, false, magazine, TPDOperation.CAGE_LOCATE,
        "magazine");

    // The request names the magazine by cage name plus magazine ID, not by UID.
    TPDLocateCageMag locateCageMag =
        new TPDLocateCageMag(parameter.getDuration(), cage.getName(), magazine.getID());
    LocateDriveCageMagazineExec exec = new LocateDriveCageMagazineExec(baseUri, sessionToken,
        systemWWN, magazine, cage, locateCageMag);

    return exec.execute();

  }

  @Override
  public ApplicationTaskResponse stopLocateMagazine(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, String magazineUID) throws BaseException {
    // Authorization first, then the array, cage and magazine lookups, each throwing forbidden when
    // missing.
    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    TPDMagazine magazine = cage.findMagazineByUID(magazineUID);
    if (magazine == null) {
      throw ErrorsUtil.makeObjectForbidden("magazine", magazineUID);
    }

    // Same conflict check as the start, worded for "stop locate".
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, magazine.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
          new String[] {"stop locate", "magazine"});
    }

    // The true flag marks a stop.
    ErrorsUtilHelper.validateLocateState(storageArray, true, magazine, TPDOperation.CAGE_LOCATE,
        "magazine");

    // The stop request uses duration 0, matching the cage stop.
    TPDLocateCageMag locateCageMag = new TPDLocateCageMag(0, cage.getName(), magazine.getID());
    StopLocateDriveCageMagazineExec exec = new StopLocateDriveCageMagazineExec(baseUri,
        sessionToken, systemWWN, magazine, cage, locateCageMag);
    return exec.execute();
  }

  @Override
  public ApplicationTaskResponse startLocateInterfaceCard(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, String cardUID, LocateWrapper parameter)
      throws BaseException {
    // As in startLocateMagazine, the array is resolved before the authorization check.
    TPDStorageArray storageArray =
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }
    String systemType = storageArray.getSystemType().toString();

    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    // The card is searched by UID within this cage.
    TPDCageInterfaceCard card = cage.findInterfaceCardByUID(cardUID);
    if (card == null) {
      throw ErrorsUtil.makeObjectForbidden("interfacecard", cardUID);
    }

    // The conflict check uses the card's UID.
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, card.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
          new String[] {"locate", "interface card"});
    }

    // Card state is checked by ErrorsUtil.validateLocateState with the card's own locate flag, not
    // by the array-aware helper used for cages and magazines. false marks a start.
    ErrorsUtil.validateLocateState(false, card.getLocateON(), TPDOperation.CAGE_LOCATE,
        "interface card");
    // The request names the cage and carries the card's ID and the requested duration.
    TPDLocateCageIfCard locateCageIfCard =
        new TPDLocateCageIfCard(parameter.getDuration(), cage.getName(), card.getID());
    LocateDriveCageInterfaceCardExec exec = new LocateDriveCageInterfaceCardExec(baseUri,
        sessionToken, systemWWN, card, cage, locateCageIfCard);

    return exec.execute();
  }

  @Override
  public ApplicationTaskResponse stopLocateInterfaceCard(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, String cardUID) throws BaseException {
    // Authorization first, then the lookups, the same order as the other stop methods.
    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    TPDCageInterfaceCard card = cage.findInterfaceCardByUID(cardUID);
    if (card == null) {
      throw ErrorsUtil.makeObjectForbidden("interfacecard", cardUID);
    }

    if (UserOperationExecutor.isInAtomicOperation(systemWWN, card.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
          new String[] {"stop locate", "interface card"});
    }

    // true marks a stop and is checked against the card's current locate flag.
    ErrorsUtil.validateLocateState(true, card.getLocateON(), TPDOperation.CAGE_LOCATE,
        "interface card");
    // The stop request uses duration 0 with the same cage name and card ID as a start.
    TPDLocateCageIfCard locateCageIfCard = new TPDLocateCageIfCard(0, cage.getName(), card.getID());
    StopLocateDriveCageInterfaceCardExec exec = new StopLocateDriveCageInterfaceCardExec(baseUri,
        sessionToken, systemWWN, card, cage, locateCageIfCard);
    return exec.execute();
  }

  @Override
  public ApplicationTaskResponse startLocateCoolingFan(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, String fanUID, LocateWrapper parameter)
      throws BaseException {
    // The array is resolved before authorization, as in the other component start methods.
    TPDStorageArray storageArray =
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }
    String systemType = storageArray.getSystemType().toString();

    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    // The fan is searched by UID within this cage; a missing fan is refused as forbidden.
    TPDCageCoolingFan fan = cage.findCoolingFanByUID(fanUID);
    if (fan == null) {
      throw ErrorsUtil.makeObjectForbidden("fan", fanUID);
    }

    // The conflict check uses the fan's UID.
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, fan.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] {"locate", "cooling fan"});
    }

    // Start check against the fan's own locate flag, in the same form as the interface card path.
    ErrorsUtil.validateLocateState(false, fan.getLocateON(), TPDOperation.CAGE_LOCATE, "cooling fan");
    // The request carries the duration, the cage name and the fan's ID.
    TPDLocateCageCoolingFan locateCageCoolingFan =
        new TPDLocateCageCoolingFan(parameter.getDuration(), cage.getName(), fan.getID());
    LocateDriveCageCoolingFanExec exec = new LocateDriveCageCoolingFanExec(baseUri, sessionToken,
        systemWWN, fan, cage, locateCageCoolingFan);
    return exec.execute();
  }

  @Override
  public ApplicationTaskResponse stopLocateCoolingFan(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUID, String fanUID) throws BaseException {
    // Authorization first, then the array, cage and fan lookups.
    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    TPDCageCoolingFan fan = cage.findCoolingFanByUID(fanUID);
    if (fan == null) {
      throw ErrorsUtil.makeObjectForbidden("fan", fanUID);
    }

    if (UserOperationExecutor.isInAtomicOperation(systemWWN, fan.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] {"stop locate", "cooling fan"});
    }

    // true marks a stop, checked against the fan's current locate flag.
    ErrorsUtil.validateLocateState(true, fan.getLocateON(), TPDOperation.CAGE_LOCATE, "cooling fan");
    // Zero duration for the stop, as in the other stop methods.
    TPDLocateCageCoolingFan locateCageCoolingFan =
        new TPDLocateCageCoolingFan(0, cage.getName(), fan.getID());
    StopLocateDriveCageCoolingFanExec exec = new StopLocateDriveCageCoolingFanExec(baseUri,
        sessionToken, systemWWN, fan, cage, locateCageCoolingFan);

    return exec.execute();
  }

  @Override
  public CageMagazineViewV1 getCageMagazine(URI baseUri, String sessionToken, String systemWWN,
      String cageUid, String magazineUID, CapacityUnit capacityUnit) throws BaseException {
    TPDStorageArray storageArray = null;

    // Unlike getCageInterfaceCard and getCageCoolingFan, every failed lookup here throws
    // forbidden; none returns null.
    storageArray = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    TPDDriveCage cage = storageArray.findCageByUID(cageUid);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", cageUid);
    }

    // The magazine is searched within the given cage only.
    TPDMagazine magazine = cage.findMagazineByUID(magazineUID);
    if (magazine == null) {
      throw ErrorsUtil.makeObjectForbidden("magazine", magazineUID);
    }

    // The wrapper gets the magazine and its cage, as in getCageMagazines.
    CageMagazineViewV1 wrapper = new CageMagazineViewWrapperV1(magazine, cage);
    return wrapper;
  }

  @Override
  public CageComponentLocateDialogDataViewV1 getDialogDataForStartLocateDriveCageComponent(
      URI baseUri, String sessionToken, String systemWWN, String driveCageUID, String componentUID,
      CageComponentType type) throws BaseException {
    TPDStorageArray storageArray =
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    TPDBaseObject component = null;
    // The component is found by UID alone; the type argument is used only to name the object in
    // the forbidden error.
    component = cage.findComponent(componentUID);

    if (component == null) {
      throw ErrorsUtil.makeObjectForbidden(type.toString(), componentUID);
    }

    // The dialog wrapper receives the array, the cage and the generic component.
    CageComponentLocateDialogDataViewV1 componentWrapper =
        new CageComponentLocateDialogDataViewWrapperV1(storageArray, cage, component);
    return componentWrapper;
  }

  @Override
  public CageComponentStopLocateDialogDataViewV1 getDialogDataForStopLocateDriveCageComponent(
      URI baseUri, String sessionToken, String systemWWN, String driveCageUID, String compUID,
      CageComponentType type) throws BaseException {
    TPDStorageArray storageArray =
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUID);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUID);
    }

    TPDBaseObject component = null;
    // Same UID-only lookup as the start dialog; the type again only names the object in the error.
    component = cage.findComponent(compUID);

    if (component == null) {
      throw ErrorsUtil.makeObjectForbidden(type.toString(), compUID);
    }

    // The stop dialog is built from the same three objects as the start dialog.
    CageComponentStopLocateDialogDataViewV1 componentWrapper =
        new CageComponentStopLocateDialogDataViewWrapperV1(storageArray, cage, component);
    return componentWrapper;
  }

  @Override
  public ApplicationTaskResponse startLocatePowerSupply(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUid, String psUid, LocateWrapper parameter)
      throws BaseException {
    // Authorization first; the array is then resolved through the session-aware lookup.
    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    String systemType = storageArray.getSystemType().toString();
    // Only system types accepted by check8xxxSystemType can locate a power supply; others get an
    // invalid system type exception.
    if (!SystemUtils.check8xxxSystemType(systemType))
      throw SystemUtils.createInvalidSystemTypeException(systemType);

    if (storageArray.getVersion().lessThan(TPDCalculateUtil.makeTpdVersion("3.3.1.105"))) {
      throw new BaseException("Exception while executing locate", 500)
          .setExtendedErrorMessage("System.0039", new String[] {psUid});
    }

    // Same 1 to maxTime inclusive duration rule as the other locate starts.
    int maxTime = SystemUtils.getLocateMaxTime(storageArray);
    if (parameter.getDuration() < 1 || parameter.getDuration() > maxTime) {
      throw SystemUtils.createInvalidLocateTime(maxTime);
    }

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUid);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUid);
    }

    // The power supply is searched by UID within this cage.
    TPDCagePowerSupply psu = cage.findPowerSupplyByUID(psUid);
    if (psu == null) {
      throw ErrorsUtil.makeObjectForbidden("powersupply", psUid);
    }

    // The conflict check uses the power supply's UID.
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, psu.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", new String[] {"locate", "power supply"});
    }

    // false marks a start, checked against the power supply's own locate flag.
    ErrorsUtil.validateLocateState(false, psu.getLocateON(), TPDOperation.CAGE_LOCATE,
        "power supply");

    // The request carries the duration, the cage name and the power supply's ID.
    TPDLocateCagePsu locateCagePsu =
        new TPDLocateCagePsu(parameter.getDuration(), cage.getName(), psu.getID());
    LocateDriveCagePowerSupplyExec exec = new LocateDriveCagePowerSupplyExec(baseUri, sessionToken,
        systemWWN, psu, cage, locateCagePsu);
    return exec.execute();
  }

  @Override
  public ApplicationTaskResponse stopLocatePowerSupply(URI baseUri, String sessionToken,
      String systemWWN, String driveCageUid, String psUid) throws BaseException {
    SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
        TPDOperation.CAGE_LOCATE);

    // This stop path uses the plain getStorageArray lookup, while the start path uses the
    // session-aware one.
    TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);
    if (storageArray == null) {
      throw ErrorsUtil.makeObjectForbidden("array", systemWWN);
    }

    String systemType = storageArray.getSystemType().toString();
    // Applies the same system type and version checks as the start, so a stop is refused on the
    // same arrays.
    if (!SystemUtils.check8xxxSystemType(systemType))
      throw SystemUtils.createInvalidSystemTypeException(systemType);

    if (storageArray.getVersion().lessThan(TPDCalculateUtil.makeTpdVersion("3.3.1.105"))) {
      throw new BaseException("Exception while executing locate", 500)
          .setExtendedErrorMessage("System.0039", new String[] {psUid});
    }

    TPDDriveCage cage = storageArray.findCageByUID(driveCageUid);
    if (cage == null) {
      throw ErrorsUtil.makeObjectForbidden("driveenclosure", driveCageUid);
    }

    TPDCagePowerSupply psu = cage.findPowerSupplyByUID(psUid);
    if (psu == null) {
      throw ErrorsUtil.makeObjectForbidden("powersupply", psUid);
    }

    // Same conflict check as the start, worded for "stop locate".
    if (UserOperationExecutor.isInAtomicOperation(systemWWN, psu.getUID())) {
      throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
          "InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
          new String[] {"stop locate", "power supply"});
    }

    // true marks a stop, checked against the power supply's current locate flag.
    ErrorsUtil.validateLocateState(true, psu.getLocateON(), TPDOperation.CAGE_LOCATE,
        "power supply");

    // Zero duration for the stop, with the same cage name and power supply ID as a start.
    TPDLocateCagePsu locateCagePsu = new TPDLocateCagePsu(0, cage.getName(), psu.getID());
    LocateDriveCagePowerSupplyExec exec = new LocateDriveCagePowerSupplyExec(baseUri, sessionToken,
        systemWWN, psu, cage, locateCagePsu);
    return exec.execute();
  }

  /**
   * Builds a device map for one cage in this order: system and federation entries, then the nodes
   * and ports tied to the cage, then the cage itself, then its disks. childLimit is passed to the
   * port and disk steps.
   */
  @SuppressWarnings("rawtypes")
  @Override
  public DeviceMapIndex getMapIndex(UriInfo uriInfo, String sessionToken, String systemWWN,
      String cageUID, int childLimit, CapacityUnit capacityUnit) throws BaseException {

    // Initialize map index
    DeviceMapIndexWrapper mapIndex = new DeviceMapIndexWrapper(new String[] {"federations",
        "hw-systems", "hw-controller-nodes", "hw-ports", "hw-drive-cages", "hw-disks"});

    // Add federation and system entries
    SystemViewLogic systemViewLogic =
        ((SystemViewLogic) ServerResource.getLogicModule(ApiVersion.LATEST, SystemViewLogic.class));
    // The system view comes from the latest-version system logic module, with false as its last
    // argument.
    SystemViewV1 systemResource = systemViewLogic.getSystem(uriInfo.getBaseUri(), sessionToken,
        systemWWN, capacityUnit, false);
    // The returned system entry becomes the parent passed to the node and port step.
    DeviceMapEntry systemEntry =
        SystemMapUtil.addSystemAndFederationToMap(uriInfo, sessionToken, systemWWN, mapIndex,
            systemResource);

    // get cage
    CageViewV1 cageResource =
        getCage(uriInfo.getBaseUri(), sessionToken, systemWWN, cageUID, capacityUnit);

    // get ports dedicated for cage
    List<DeviceMapEntry> portEntries =
        HardwareMapUtil.addNodesAndPorts(uriInfo, sessionToken, systemWWN, cageResource, mapIndex,
            systemEntry, childLimit, capacityUnit);

    // add cage
    DeviceMapEntry cageEntry = MapUtil.addMapEntry(mapIndex, cageResource, uriInfo, portEntries);

    // get disks dedicated for cage
    PhysicalDiskViewLogic diskViewLogic = (PhysicalDiskViewLogic) ServerResource
        .getLogicModule(ApiVersion.LATEST, PhysicalDiskViewLogic.class);
    // Disks are fetched for this cage UID from the latest-version physical disk logic module.
    List<PhysicalDiskViewV1> diskResources = diskViewLogic.getPhysicalDisks(uriInfo.getBaseUri(),
        sessionToken, systemWWN, cageUID, capacityUnit);

    MapUtil.addMapEntries(mapIndex, diskResources, childLimit, uriInfo, cageEntry,
        new MapEntryValidator<PhysicalDiskViewV1>() {
          @Override
          public boolean isChild(PhysicalDiskViewV1 childResource, String parentUID) {
            // A disk counts as a child only when its cage UID equals the parent UID.
            // StringUtils.equals treats two nulls as equal and one null as unequal.
            return StringUtils.equals(childResource.getCageUID(), parentUID);
          }
        });

    // The map's origin is the cage entry's URI, not the system entry's.
    mapIndex.setOriginURI(cageEntry.getUri());

    return mapIndex;
  }
}
