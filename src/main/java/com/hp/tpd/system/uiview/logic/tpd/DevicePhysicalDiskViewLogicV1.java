/*
 * Serves physical-disk views and start/stop locate actions on the magazine that holds a disk. Read
 * calls delegate to a GetPhysicalDiskViewApiObjects helper built per call with the requested
 * capacity unit, optionally scoped by a cage UID. Each locate action resolves the array the
 * session can reach and maps the disk to its cage and magazine. It refuses to run while an atomic
 * operation holds that magazine or when the locate-state check fails, and otherwise runs an
 * executor. getMapIndex assembles a device map from federation and system through nodes, ports and
 * cage down to the disk, which becomes the map's origin.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UserOperationExecutor;
import com.hp.tpd.foundation.map.DeviceMapEntry;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.foundation.map.MapUtil;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.CageViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PhysicalDiskViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.SystemViewLogic;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocateDiskMagazineExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StopLocateDiskMagazineExec;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentStopLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.DiskOverviewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageComponentLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageComponentStopLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.physicaldisk.DiskOverviewWrapperV1;
import com.hp.tpd.system.utils.SystemMapUtil;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.array.op.TPDLocateCageMag;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.UriInfo;

public class DevicePhysicalDiskViewLogicV1 implements PhysicalDiskViewLogic {

	/**
	 * A new helper per request, carrying the capacity unit for the views it returns.
	 */
	private GetPhysicalDiskViewApiObjects getApiObjects( CapacityUnit capacityUnit ) {
		return new GetPhysicalDiskViewApiObjects( capacityUnit );
	}

	/**
	 * Also passes a cage UID; used only by the cage-scoped getPhysicalDisks overload.
	 */
	private GetPhysicalDiskViewApiObjects getApiObjects( CapacityUnit capacityUnit, String cageUID) {
		return new GetPhysicalDiskViewApiObjects( capacityUnit, cageUID );
	}

	@Override
	public PhysicalDiskViewV1 getPhysicalDisk( final URI reqBaseURI, final String sessionToken, final String systemWWN, final String diskUid, CapacityUnit capacityUnit )
		throws BaseException {
		// The cast relies on the helper producing a PhysicalDiskViewV1; any other type would raise
		// ClassCastException.
		PhysicalDiskViewV1 disk = (PhysicalDiskViewV1) getApiObjects(capacityUnit).getWrapper( reqBaseURI, sessionToken, systemWWN, diskUid );
		return disk;
	}

	@Override
	public List<DiskOverviewV1> getDiskOverview( URI reqBaseURI, String sessionToken ) throws BaseException {

		List<DiskOverviewV1> counts = new ArrayList<DiskOverviewV1>();

		// One overview entry per accessible array, in the order SystemUtil returns them.
		for( TPDStorageArray array : SystemUtil.getAccessibleArrays( reqBaseURI, sessionToken ) ) {
			DiskOverviewV1 count = new DiskOverviewWrapperV1( array );
			counts.add( count );
		}

		return counts;
	}

	@Override
	public ApplicationTaskResponse locateDiskMagazine( final URI baseUri,
										  final String sessionToken,
										  final String systemWWN,
										  final String diskUID,
										  final LocateWrapper parameter )
	  throws BaseException {

		final TPDStorageArray storageArray = SystemUtil.getAccessibleSystem( baseUri, sessionToken, systemWWN );
		int maxTime = SystemUtils.getLocateMaxTime( storageArray);
		// The duration must lie in 1..maxTime inclusive, where maxTime comes from the array; with
		// maxTime 15, for example, 0 and 16 are rejected while 1 and 15 pass.
		if( parameter.getDuration() < 1 || parameter.getDuration() > maxTime) {
			throw SystemUtils.createInvalidLocateTime(maxTime);
		}

		// getMagazineObject already throws for an unknown disk or cage, so the null check below
		// covers only a disk with no magazine.
		final TPDMagazine mag = getMagazineObject( storageArray, diskUID );

		if( mag == null ) {
			throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
					"InvalidAction.DRIVE_NO_MAG");
		}

		// The cage is looked up from the magazine's parent UID, and its name goes into the locate
		// command.
		final TPDDriveCage cage = storageArray.findCageByUID( mag.getParentUID() );

		if( cage == null ) {
			throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
					"InvalidAction.DRIVE_NO_CAGE");
		}

		// Locate is refused while an atomic operation holds this magazine's UID on this system.
		if (UserOperationExecutor.isInAtomicOperation(systemWWN, mag.getUID())) {
			throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
					"InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
					"locate", "physical disk magazine");
		}
		// false selects the start-locate state check; the stop path passes true.
		ErrorsUtilHelper.validateLocateState( storageArray, false, mag, TPDOperation.CAGE_LOCATE, "physical disk magazine");

		// The command carries the validated duration, the cage name and the magazine ID.
		final TPDLocateCageMag locateCageMag = new TPDLocateCageMag( parameter.getDuration(), cage.getName(), mag.getID() );

		final LocateDiskMagazineExec exec = new LocateDiskMagazineExec( baseUri, sessionToken, systemWWN, mag, cage, locateCageMag );

		return exec.execute();
	}

	@Override
	public ApplicationTaskResponse stopLocateDiskMagazine( final URI baseUri,
											  final String sessionToken,
											  final String systemWWN,
											  final String diskUID )
	  throws BaseException {

		final TPDStorageArray storageArray = SystemUtil.getAccessibleSystem( baseUri, sessionToken, systemWWN );

		final TPDMagazine mag = getMagazineObject( storageArray, diskUID );

		// Unlike the start path, a missing magazine or cage is reported as a forbidden object
		// rather than an invalid action.
		if( mag == null ) {
			throw ErrorsUtil.makeObjectForbidden("DiskMagazine", diskUID);
		}

		final TPDDriveCage cage = storageArray.findCageByUID( mag.getParentUID() );

		if( cage == null ) {
			throw ErrorsUtil.makeObjectForbidden("DriveEnclosure", mag.getParentUID());
		}

		if (UserOperationExecutor.isInAtomicOperation(systemWWN, mag.getUID())) {
			throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
					"InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
					"stop locate", "physical disk magazine");
		}
		ErrorsUtilHelper.validateLocateState( storageArray, true, mag, TPDOperation.CAGE_LOCATE, "physical disk magazine");

		// A zero duration is sent because the stop path takes no duration from the caller.
		final TPDLocateCageMag locateCageMag = new TPDLocateCageMag( 0, cage.getName(), mag.getID() );

		final StopLocateDiskMagazineExec exec = new StopLocateDiskMagazineExec( baseUri, sessionToken, systemWWN, mag, cage, locateCageMag );

		return exec.execute();
	}

	@Override
	public CageComponentLocateDialogDataViewV1 getDialogDataForStartLocateDiskMagazine( final URI baseUri,
			final String sessionToken,
			final String systemWWN,
			final String diskUID )
			throws BaseException {

		final TPDStorageArray array = SystemUtil.getAccessibleSystem( baseUri, sessionToken, systemWWN );

		// Disk, cage and magazine are resolved inline, and each missing level is reported as a
		// forbidden object of the matching kind.
		final TPDSystemDisk disk = array.findSystemDiskByUID( diskUID );
		if(disk == null) {
			throw ErrorsUtil.makeObjectForbidden("Drive", diskUID);
		}
		final TPDDriveCage cage = SystemUtils.getCageFromDisk(array, disk);
		if(cage == null) {
			throw ErrorsUtil.makeObjectForbidden("DriveEnclosure", disk.getCageName());
		}
		final TPDMagazine mag = SystemUtils.getMagFromDisk(cage, disk);
		if(mag == null) {
			throw ErrorsUtil.makeObjectForbidden("DiskMagazine", diskUID);
		}
		if (UserOperationExecutor.isInAtomicOperation(systemWWN, mag.getUID())) {
			throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
					"InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
					"locate", "physical disk magazine");
		}
		// Only the atomic-operation check is made here; the locate state is not validated when
		// building dialog data.
		CageComponentLocateDialogDataViewV1 wrapper = new CageComponentLocateDialogDataViewWrapperV1(array, cage, mag);

		return wrapper;
	}

	@Override
	public CageComponentStopLocateDialogDataViewV1 getDialogDataForStopLocateDiskMagazine( final URI baseUri,
			final String sessionToken,
			final String systemWWN,
			final String diskUID )
			throws BaseException {

		final TPDStorageArray storageArray = SystemUtil.getAccessibleSystem( baseUri, sessionToken, systemWWN );
		final TPDSystemDisk disk = storageArray.findSystemDiskByUID( diskUID );

		if(disk == null) {
			throw ErrorsUtil.makeObjectForbidden("Drive", diskUID);
		}
		final TPDDriveCage cage = SystemUtils.getCageFromDisk(storageArray, disk);
		if(cage == null) {
			throw ErrorsUtil.makeObjectForbidden("DriveEnclosure", disk.getCageName());
		}
		// getMagazineObject repeats the disk and cage lookups just done, so the earlier checks
		// only decide which error a missing disk or cage produces.
		final TPDMagazine mag = getMagazineObject( storageArray, diskUID );
		if(mag == null) {
			throw ErrorsUtil.makeObjectForbidden("DiskMagazine", diskUID);
		}
		if (UserOperationExecutor.isInAtomicOperation(systemWWN, mag.getUID())) {
			throw ErrorsUtil.makeInvalidAction("operation", TPDOperation.CAGE_LOCATE,
					"InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
					"stop locate", "physical disk magazine");
		}
		CageComponentStopLocateDialogDataViewV1 wrapper = new CageComponentStopLocateDialogDataViewWrapperV1(storageArray, cage, mag);
		return wrapper;
	}


	/**
	 * Resolves the disk, then its cage, then the magazine. A missing disk or cage throws a
	 * forbidden-object error, but a cage with no magazine for the disk returns null, and each
	 * caller handles that case.
	 */
	private TPDMagazine getMagazineObject( final TPDStorageArray storageArray, final String diskUid ) throws BaseException {

		final TPDSystemDisk disk = storageArray.findSystemDiskByUID( diskUid );

		if( disk == null ) {
			throw ErrorsUtil.makeObjectForbidden("Drive", diskUid);
		}

		final TPDDriveCage cage = SystemUtils.getCageFromDisk( storageArray, disk );

		if( cage == null ) {
			throw ErrorsUtil.makeObjectForbidden("DriveEnclosure", disk.getCageName());
		}

		final TPDMagazine mag = SystemUtils.getMagFromDisk( cage, disk );

		return mag;
	}


	@Override
	public List<PhysicalDiskViewV1> getPhysicalDisks( URI reqBaseURI, String sessionToken, CapacityUnit capacityUnit )
		throws BaseException {
		// Lists disks without a system WWN; the overloads below narrow the listing to one system,
		// and to one system plus a cage.
		List<PhysicalDiskViewV1> disks = getApiObjects(capacityUnit).getWrappers( reqBaseURI, sessionToken );
		return disks;
	}

	@Override
	public List<PhysicalDiskViewV1> getPhysicalDisks( URI reqBaseURI,
													  String sessionToken,
													  String systemWWN,
													  CapacityUnit capacityUnit )
		throws BaseException {
		List<PhysicalDiskViewV1> disks = getApiObjects(capacityUnit).getWrappers( reqBaseURI, sessionToken, systemWWN );
		return disks;
	}

	@Override
	public List<PhysicalDiskViewV1> getPhysicalDisks( URI reqBaseURI,
													  String sessionToken,
													  String systemWWN,
													  String cageUID,
													  CapacityUnit capacityUnit ) throws BaseException {
		List<PhysicalDiskViewV1> disks = getApiObjects(capacityUnit, cageUID).getWrappers( reqBaseURI, sessionToken, systemWWN );
		return disks;
	}

	@Override
	public PhysicalDiskViewV1 getPhysicalDisk( URI reqBaseURI,
											   String sessionToken,
											   String diskUid,
											   CapacityUnit capacityUnit ) throws BaseException {
		// Finds the disk by UID alone, with no system WWN given.
		PhysicalDiskViewV1 disk =  (PhysicalDiskViewV1) getApiObjects(capacityUnit).getWrapperWithUID( reqBaseURI, sessionToken, diskUid );
		return disk;
	}

	@Override
	public DeviceMapIndex getMapIndex( UriInfo uriInfo,
									   String sessionToken,
									   String systemWWN,
									   String diskUID,
									   int childLimit,
									   CapacityUnit capacityUnit )
			throws BaseException {


		// These names set up the map's sections, ordered from federations down to disks.
		DeviceMapIndexWrapper mapIndex = new DeviceMapIndexWrapper( new String[] {
				"federations",
				"hw-systems",
				"hw-controller-nodes",
				"hw-ports",
				"hw-drive-cages",
				"hw-disks"
		} );

		// Sibling logic modules are fetched from ServerResource at the latest API version rather
		// than constructed here.
		final SystemViewLogic systemViewLogic =
				(SystemViewLogic) ServerResource.getLogicModule( ApiVersion.LATEST,
						SystemViewLogic.class );

		final SystemViewV1 systemResource =
				systemViewLogic.getSystem( uriInfo.getBaseUri(),
						sessionToken,
						systemWWN,
						capacityUnit,
						false );

		final DeviceMapEntry systemEntry = SystemMapUtil.addSystemAndFederationToMap(uriInfo,
				sessionToken,
				systemWWN,
				mapIndex,
				systemResource );

		// The disk is fetched before the cage because the cage UID comes from the disk view.
		final PhysicalDiskViewV1 diskResource =
				this.getPhysicalDisk( uriInfo.getBaseUri(),
						sessionToken,
						systemWWN,
						diskUID,
						capacityUnit );

		final CageViewLogic cageViewLogic =
				(CageViewLogic) ServerResource.getLogicModule( ApiVersion.LATEST,
						CageViewLogic.class );

		final CageViewV1 cageResource =
				cageViewLogic.getCage( uriInfo.getBaseUri(),
						sessionToken,
						systemWWN,
						diskResource.getCageUID(),
						capacityUnit );
		// The returned port entries are passed along with the cage to addMapEntry below.
		List<DeviceMapEntry> portEntries = HardwareMapUtil.addNodesAndPorts(uriInfo,
				sessionToken,
				systemWWN,
				cageResource,
				mapIndex,
				systemEntry,
				childLimit,
				capacityUnit );

		final DeviceMapEntry cageEntry = MapUtil.addMapEntry( mapIndex,
				cageResource,
				uriInfo,
				portEntries );

		// The disk entry is linked under the cage entry, and its URI becomes the map's origin.
		final DeviceMapEntry diskEntry = MapUtil.addMapEntry( mapIndex,
				diskResource,
				uriInfo,
				cageEntry );

		mapIndex.setOriginURI( diskEntry.getUri() );

		return mapIndex;
	}
}
