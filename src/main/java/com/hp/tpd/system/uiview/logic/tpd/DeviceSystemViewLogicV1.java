/*
 * Serves the system-level views and actions of the UI API for storage arrays. It looks up an array
 * by WWN, checks access and operation rights, and then either wraps array data in view objects or
 * builds a TPD operation and hands it to an executor, whose execute() result it returns. Most read
 * methods return null for a shadow array. Actions check authorization, input ranges and
 * atomic-operation state before they build the operation. Raw space alerts are found by filtering
 * the array's alerts, indexing them by event type and keeping the lowest severity value from two
 * pattern families, and the device map chains node, port, cage and disk logic modules so that each
 * level's entries become parents for the next.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.google.common.base.Function;
import com.google.common.base.Throwables;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.UserOperationExecutor;
import com.hp.tpd.externalapps.intercomm.StoreFrontCommunicator;
import com.hp.tpd.externalapps.web.v1.model.RecommendedVersionV1;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.map.DeviceMapEntry;
import com.hp.tpd.foundation.map.DeviceMapIndex;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.foundation.map.MapEntryValidator;
import com.hp.tpd.foundation.map.MapUtil;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.performancereports.intercomm.ShowSRCommunicator;
import com.hp.tpd.performancereports.web.v1.model.growsr.GrowSRSystemDataV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.base.StringValue;
import com.hp.tpd.share.web.wrappers.base.TunesysWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.CageViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.ControllerNodeViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PhysicalDiskViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PortsViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.SystemViewLogic;
import com.hp.tpd.system.uiview.logic.tpd.executors.EditSystemExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.LocateSystemExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.SetEkmServersExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StartTunesysExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.StopLocateSystemExec;
import com.hp.tpd.system.uiview.logic.tpd.executors.UpdateSnapSpaceExec;
import com.hp.tpd.system.uiview.v1.model.chunklets.ChunkletCountViewV1;
import com.hp.tpd.system.uiview.v1.model.chunklets.ChunkletGridViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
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
import com.hp.tpd.system.uiview.v1.wrappers.chunklets.ChunkletGridViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ResourcesTimerManager;
import com.hp.tpd.system.uiview.v1.wrappers.system.DarEncryptionDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.EditSystemWrapper;
import com.hp.tpd.system.uiview.v1.wrappers.system.LocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SetEkmServersDialogDataWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SetEkmServersWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.StopLocateDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemCapacityViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemCompactionViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemConfigurationViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemCreateLicenseDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemEditDialogDataViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemOverviewViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemServicesViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemSettingsViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemSoftwaresViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemSwitchesViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemTunesysViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemUpdateSnapSpaceDialogDataViewWrapperV1;
import com.hp.tpd.system.utils.ChunkletsUtil;
import com.hp.tpd.system.utils.SystemMapUtil;
import com.hp.tpd.system.web.v1.model.SystemEncryptionStatusV1;
import com.hp.tpd.system.web.v1.wrappers.SystemEncryptionStatusWrapperV1;
import com.hp.tpd.upgrade.intercomm.UpgradeCommunicator;
import com.hp.tpd.upgrade.util.UpgradeUtils;
import com.hp.tpd.upgrade.web.v1.model.upgrade.PackageV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.api.TPDProvisioningManagerIfc;
import com.tpd.inform.api.direct.TPDApiAdapter;
import com.tpd.inform.api.internal.util.TPDValidationUtil;
import com.tpd.inform.data.array.TPDArrayDescriptors;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSysEncryptionStatus;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.array.TPDSystemParameters;
import com.tpd.inform.data.array.op.TPDLocateSys;
import com.tpd.inform.data.array.op.TPDSetSys;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDAlertState;
import com.tpd.inform.data.event.TPDEvent;
import com.tpd.inform.data.event.TPDEventSeverity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.provisioning.op.TPDTuneSystem;
import com.tpd.inform.data.service.TPDCIMConfig;
import com.tpd.inform.data.service.op.TPDSetCimConfig;
import com.tpd.inform.data.user.TPDArrayUser;
import com.tpd.inform.data.util.TPDCollectionUtil;
import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.util.TPDSPPlatform;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * Has no instance fields; every method works only from its arguments and from lookups made during
 * the call.
 */
public class DeviceSystemViewLogicV1 implements SystemViewLogic {
	private final static Logger logger = Logger
			.getLogger(DeviceSystemViewLogicV1.class);
	/**
	 * Compared with equals against the checkekm message, so only an exact match counts as a
	 * configured EKM in getDialogDataForDarEncryption.
	 */
	private static final String DAR_ENCRYPTION_EKM_SETTINGS_ARE_CORRECT = "EKM settings are correct.";
	/**
	 * Used with HOURS_IN_DAY to turn retention days into seconds in editSystem: 1 day is 1*24*3600
	 * = 86400 seconds.
	 */
	public static int SECONDS_IN_HOUR = 60 * 60;
	public static int HOURS_IN_DAY = 24;

	/**
	 * Creates a new helper on each call, carrying the capacity unit and whether UID lists are
	 * included in the wrappers it builds.
	 */
	private GetSystemViewApiObjects getApiObjects(
			final CapacityUnit capacityUnit, final boolean includeUIDLists) {
		return new GetSystemViewApiObjects(capacityUnit, includeUIDLists);
	}

	/**
	 * Fetches all system wrappers without UID lists, then sets each one's raw space alert to the
	 * worse of the system-pattern severity and the user-configured severity.
	 */
	@Override
	public List<SystemViewV1> getSystems(URI reqBaseURI, String sessionToken,
			CapacityUnit capacityUnit) throws BaseException {
		List<SystemViewV1> systems = getApiObjects(capacityUnit, false)
				.getWrappers(reqBaseURI, sessionToken);

		for (SystemViewV1 systemViewWrapper : systems) {
			// The array is looked up by the wrapper's UID, so its alerts and raw space thresholds
			// belong to the system being reported.
			TPDArrayManagerIfc arrayMgr = TPDApi.getInstance()
					.getArrayManager();
			TPDStorageArray array = arrayMgr.getArray(systemViewWrapper
					.getUID());

			IList<TPDAlert> alerts = TPDApi.getInstance().getEventManager()
					.getAlerts(array);
			// Resolved alerts and alerts in IGNOREDTHESESTATES are dropped first, so only open
			// alerts can raise the reported severity.
			Collection<TPDAlert> alerts2 = removeResolvedAndAutoFixed(alerts);

			// index by event type so we can grab relevant ones:
			ImmutableListMultimap<String, TPDAlert> index = Multimaps.index(
					alerts2, new Function<TPDAlert, String>() {
						// Keys each alert by its event type; the pattern checks in
						// getWorstSystemAlert and getWorstUserCapAlert run against these keys.
						@Override
						@Nullable
						public String apply(@Nullable TPDAlert o) {
							return o.getEvent().getType();
						}
					});

			// Report the more severe of the system raw space alerts and the
			// user configured raw space alert.
			TPDEventSeverity worstSystemAlert = getWorstSystemAlert(index);
			// Both helpers start from INFO, so when no alert matches, both return INFO and INFO is
			// reported.
			TPDEventSeverity worstUserCapAlert = getWorstUserCapAlert(array,
					index);

			// A lower state value is more severe. Example: system value 1 and user value 3 reports
			// the system alert. When the values are equal, the else branch reports the user alert,
			// which carries the same severity value.
			if (worstSystemAlert.getStateValue() < worstUserCapAlert
					.getStateValue()) {
				systemViewWrapper.setRawSpaceAlert(worstSystemAlert.toString());
			} else {
				systemViewWrapper
						.setRawSpaceAlert(worstUserCapAlert.toString());
			}
		}
		return systems;
	}

	/**
	 * Built by double-brace initialisation, which makes an anonymous HashSet subclass and is why
	 * it declares a serialVersionUID. Alerts in any of these four states are dropped by
	 * removeResolvedAndAutoFixed even when isResolved() is false.
	 */
	static HashSet<TPDAlertState> IGNOREDTHESESTATES = new HashSet<TPDAlertState>() {
		private static final long serialVersionUID = 8718119224383139408L;

		{
			add(TPDAlertState.AUTOFIXED);
			add(TPDAlertState.FIXED);
			add(TPDAlertState.REMOVED);
			add(TPDAlertState.ACKED);
		}
	};

	/**
	 * Returns the alerts that are neither resolved nor in an ignored state. Removal goes through
	 * the iterator of the list returned by cloneList, which avoids ConcurrentModificationException
	 * while looping. An empty input gives an empty collection.
	 */
	private Collection<TPDAlert> removeResolvedAndAutoFixed(
			IList<TPDAlert> alerts) {
		List<TPDAlert> rtn = alerts.cloneList();

		for (Iterator<TPDAlert> al = rtn.iterator(); al.hasNext();) {
			TPDAlert next = al.next();
			if (next.isResolved()) {
				al.remove();
			} else if (IGNOREDTHESESTATES.contains(next.getState())) {
				al.remove();
			}

		}
		return rtn;
	}

	/**
	 * Reinterprets the list through an unchecked double cast. The cast checks no element and
	 * creates no new list, so a wrong target type only shows up as a ClassCastException when an
	 * element is later read as A.
	 */
	@SuppressWarnings({ "unchecked" })
	public <A extends TPDBaseObject, B extends TPDBaseObject> List<A> convert(
			List<B> list) {
		return (List<A>) (List<?>) list;
	}

	/**
	 * Returns the most severe user-configured raw space alert. It returns INFO when the array has
	 * no user threshold set, even if such alerts exist.
	 */
	public TPDEventSeverity getWorstUserCapAlert(TPDStorageArray array,
			ImmutableListMultimap<String, TPDAlert> indexedAlerts) {
		if (!hasUserCapacity(array)) {
			return TPDEventSeverity.INFO;
		}

		TPDEventSeverity worstsoFar = TPDEventSeverity.INFO; // init to INFO as
																// this is our
																// lowest value.
		for (String s : indexedAlerts.keys()) {
			// matches() needs the whole event type to equal the fixed text, and the comparison is
			// case-sensitive.
			if (userConfiguredMatcher.matcher(s).matches()) {

				for (TPDAlert tpdAlert : indexedAlerts.get(s)) {
					TPDEventSeverity severity = tpdAlert.getEvent()
							.getSeverity();
					// A smaller state value means more severe, so this keeps the minimum; for
					// example, values 4, 2 and 3 leave the alert with 2.
					if (severity.getStateValue() < worstsoFar.getStateValue()) {
						worstsoFar = severity;
					}
				}
			}
		}
		return worstsoFar;
	}

	/**
	 * Does the same minimum search as getWorstUserCapAlert, but over event types matching
	 * systemAlertMatcher and without any threshold precondition.
	 */
	private TPDEventSeverity getWorstSystemAlert(
			Multimap<String, TPDAlert> indexedAlerts) {
		TPDEventSeverity worstSoFar = TPDEventSeverity.INFO; // init to INFO as
																// this is our
																// lowest value.
		for (String s : indexedAlerts.keys()) {
			if (systemAlertMatcher.matcher(s).matches()) {

				for (TPDAlert alert : indexedAlerts.get(s)) {
					TPDEvent event = alert.getEvent();
					TPDEventSeverity potentiallyWorse = event.getSeverity();

					if (worstSoFar == null
							|| potentiallyWorse.getStateValue() < worstSoFar
									.getStateValue()) {
						worstSoFar = potentiallyWorse;
					}
				}
			}
		}
		return worstSoFar;
	}

	/**
	 * True when any of the FC, NL or SSD raw space alert thresholds is non-zero; when all three
	 * are zero, user-configured alerts are ignored.
	 */
	private boolean hasUserCapacity(TPDStorageArray array) {
		TPDSystemParameters parameters = array.getParameters();
		return parameters.getRawSpaceAlertFC() != 0
				|| parameters.getRawSpaceAlertNL() != 0
				|| parameters.getRawSpaceAlertSSD() != 0;
	}

	/**
	 * Needs text before " raw space allocation" and before " alert". Because matching is
	 * case-sensitive, the user-configured type, which starts with a capital "Raw", does not match
	 * it, so the two patterns cover separate alert types.
	 */
	private static Pattern systemAlertMatcher = Pattern
			.compile("(.+) raw space allocation (.+) alert");

	/**
	 * Matches exactly one event type text, used only when the array has a user threshold set.
	 */
	private static Pattern userConfiguredMatcher = Pattern
			.compile("Raw space allocation user configured alert");

	/**
	 * Passes the UID as both of the last two arguments of getWrapper and returns its result
	 * unchanged.
	 */
	@Override
	public SystemViewV1 getSystem(URI reqBaseURI, String sessionToken,
			String systemUid, CapacityUnit capacityUnit, boolean includeUIDLists)
			throws BaseException {
		SystemViewV1 system = getApiObjects(capacityUnit, includeUIDLists)
				.getWrapper(reqBaseURI, sessionToken, systemUid, systemUid);

		return system;
	}

	@Override
	public SystemSoftwaresViewV1 getSystemSoftwares(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);
		// A shadow array gets no view and null is returned; the settings, services, switches,
		// configuration, capacity and compaction getters follow the same rule.
		if (array.isShadowObject()) {
			return null;
		}

		SystemSoftwaresViewV1 softwareViewV1 = new SystemSoftwaresViewWrapperV1(
				array);
		return softwareViewV1;
	}

	@Override
	public SystemSettingsViewV1 getSystemSettings(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);
		if (array.isShadowObject()) {
			return null;
		}

		SystemSettingsViewV1 settingsViewV1 = new SystemSettingsViewWrapperV1(
				array);
		return settingsViewV1;
	}

	@Override
	public SystemServicesViewV1 getSystemServices(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);
		if (array.isShadowObject()) {
			return null;
		}

		SystemServicesViewV1 servicesView = new SystemServicesViewWrapperV1(
				array);
		return servicesView;
	}

	@Override
	public SystemSwitchesViewV1 getSystemSwitches(URI baseUri,
			String sessionToken, String systemWWN, CapacityUnit capUnit)
			throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);
		if (array.isShadowObject()) {
			return null;
		}

		// Unlike the simpler getters, this wrapper also receives the base URI, the session token
		// and the capacity unit.
		SystemSwitchesViewV1 switchesView = new SystemSwitchesViewWrapperV1(
				array, baseUri, sessionToken, capUnit);
		return switchesView;
	}

	@Override
	public SystemConfigurationViewV1 getSystemConfiguration(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);
		if (array.isShadowObject()) {
			return null;
		}

		SystemConfigurationViewV1 configurationViewV1 = new SystemConfigurationViewWrapperV1(
				array, baseUri, sessionToken);
		return configurationViewV1;
	}

	@Override
	public SystemOverviewViewV1 getSystemOverview(URI baseUri,
			String sessionToken, String systemWWN, CapacityUnit capacityUnit)
			throws BaseException {
		final TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);

		// The recommended version is fetched before the wrapper is built because the wrapper takes
		// it as a constructor argument.
		final RecommendedVersionV1 recommendedVersion = StoreFrontCommunicator
				.getStoreServOsRecommendedVersion(baseUri, systemWWN);

		SystemOverviewViewV1 systemOverview = new SystemOverviewViewWrapperV1(
				array, baseUri, sessionToken, systemWWN, capacityUnit,
				recommendedVersion);
		systemOverview.setCapacityUnit(capacityUnit);

		// Create and start the timer that polls for resources
		ResourcesTimerManager.INSTANCE.createAndExecuteTimer(baseUri,
				sessionToken);

		// The upgrade lookup runs only on the service processor platform; elsewhere the available
		// upgrade version stays as the wrapper set it.
		if (TPDSPPlatform.isRunningOnSP()) {
			// Any exception in this block is logged and swallowed, so the overview is still
			// returned, only without an upgrade version.
			try {
				Response getOSPackageresponse = UpgradeCommunicator
						.getOSPackages(baseUri, sessionToken, systemWWN,
								"ALL", true);
				@SuppressWarnings("unchecked")
				List<PackageV1> entity = (List<PackageV1>) getOSPackageresponse
						.getEntity();

				TPDVersion currentVersion = array.getVersion();
				// Packages are taken in the order the response lists them, and the break below
				// makes the first qualifying package win.
				for (PackageV1 wrapper : entity) {

					if (PackageV1.PackageType.isUTypePatch(wrapper.getName())) {
						// Skip U-type patches
						continue;
					}

					// A package with any supportsRevert value, true or false, counts as a revert
					// and is skipped.
					boolean isRevertTo = (wrapper.getSupportsRevert() != null);

					// Skip if the stagedPkgName is a revert
					if (!isRevertTo) {
						String stagedPkgName = wrapper.getName();
						TPDVersion stagedVersion = UpgradeUtils
								.tpdVersionFromString(stagedPkgName);

						// Names that do not parse to a version give null and are skipped. Only a
						// staged version that compares greater than the current one, patch level
						// included, is checked further.
						if (stagedVersion != null
								&& UpgradeUtils
										.compareStagedToCurrentWithPatch(
												stagedVersion, currentVersion) > 0) {
							// A second call fetches the full package info, because compatibility
							// is read only from that entity.
							Response response = UpgradeCommunicator
									.getOSPackageInfo(baseUri, sessionToken,
											systemWWN, stagedPkgName, true);
							PackageV1 osPkgInfoWrapper = (PackageV1) response
									.getEntity();

							// Only the exact YES value qualifies; null or any other value moves on
							// to the next package. replace removes every "OS-" occurrence from the
							// stored name.
							if (osPkgInfoWrapper.getCompatible() != null
									&& osPkgInfoWrapper.getCompatible().equals(
											PackageV1.Compatible.YES.getValue())) {
								systemOverview
										.setAvailableVersionToUpgrade(stagedPkgName
												.replace("OS-", ""));
								break;
							}
						}
					}
				}

			} catch (Exception ex) {
				logger.error("Error while getting available OS version for upgrade. ",
						ex);
			}
		}

		return systemOverview;
	}

	/**
	 * Sets the caller's unit on the wrapper after construction, as getSystemCompaction does.
	 */
	@Override
	public SystemCapacityViewV1 getSystemCapacity(URI baseUri,
			String sessionToken, String systemWWN, CapacityUnit capacityUnit)
			throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);
		if (array.isShadowObject()) {
			return null;
		}

		SystemCapacityViewV1 capacityViewV1 = new SystemCapacityViewWrapperV1(
				array);
		capacityViewV1.setCapacityUnit(capacityUnit);
		return capacityViewV1;
	}

	@Override
	public SystemCompactionViewV1 getSystemCompaction(URI baseUri,
			String sessionToken, String systemWWN, CapacityUnit capacityUnit)
			throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);
		if (array.isShadowObject()) {
			return null;
		}

		SystemCompactionViewV1 viewV1 = new SystemCompactionViewWrapperV1(array);
		viewV1.setCapacityUnit(capacityUnit);
		return viewV1;
	}

	/**
	 * Reads the encryption status from the array manager's cache, using the waiting variant when
	 * waitForCacheUpdate is true. NoSuchFieldException reaches the caller, which turns it into a
	 * null status or a 403 "being collected" error.
	 */
	private static TPDSysEncryptionStatus getEncryptionStatus(
			TPDStorageArray array, boolean waitForCacheUpdate)
			throws NoSuchFieldException {
		TPDSysEncryptionStatus encryptionStatus = null;

		try {
			if (waitForCacheUpdate) {
				encryptionStatus = TPDApi.getInstance().getArrayManager()
						.getCachedEncryptionStatusWait(array.getUID());
			} else {
				encryptionStatus = TPDApi.getInstance().getArrayManager()
						.getCachedEncryptionStatus(array.getUID());
			}

			return encryptionStatus;
		} catch (NoSuchFieldException nsfe) {
			throw nsfe;
		}
	}

	/**
	 * A missing array gets a forbidden error and a shadow array gets null. The permission check
	 * for the encryption-view operation runs only for non-shadow arrays and throws forbidden when
	 * it fails.
	 */
	@Override
	public SystemEncryptionStatusV1 getSystemEncryption(final URI baseURI,
			final String sessionToken, final String systemWWN)
			throws BaseException {
		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

		if (array == null) {
			throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
		}

		if (array.isShadowObject()) {
			return null;
		}

		String operationName = TPDOperation.CONTROL_ENCRYPTION_VIEW.getOperationName();

		TPDArrayUser arrayUser = TPDApiAdapter.getInstance().getSessionArrayUser(array.getUID());

		if (!TPDValidationUtil.isOperationAllowed(array.getUID(),
				operationName, arrayUser)) {
			throw ErrorsUtil.makeObjectForbidden("encryption status", systemWWN);
		}

		TPDSysEncryptionStatus encryptionStatus;
		try {
			// A status that is still being collected becomes null rather than an error, so the
			// wrapper is built without a status.
			encryptionStatus = getEncryptionStatus(array, true);
		} catch (NoSuchFieldException e) {
			encryptionStatus = null;
		}

		return new SystemEncryptionStatusWrapperV1(array, encryptionStatus);
	}

	/**
	 * Applies a grow-SR request first, then collects all edits into one TPDSetSys plus an optional
	 * CIM config and runs them through EditSystemExec. If the grow-SR call throws, the method
	 * stops before any system attribute is sent.
	 */
	@Override
	public ApplicationTaskResponse editSystem(URI baseUri, String sessionToken,
			final String systemWWN, final EditSystemWrapper parameter)
			throws BaseException {

		TPDStorageArray storageArray = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);

		if (parameter.getGrowSRData() != null) {
			ShowSRCommunicator.growSRSystem(baseUri, sessionToken, systemWWN,
					parameter.getGrowSRData());
		}

		// Set all attributes for tpd
		TPDSetSys editSys = new TPDSetSys((String) null);
		// Each setter receives the parameter value as given; this method makes no range checks on
		// these values.
		editSys.setNewName(parameter.getSystemName());
		editSys.setRawSpaceAlertFC(parameter.getRawSpaceAlertFC());
		editSys.setRawSpaceAlertNL(parameter.getRawSpaceAlertNL());
		editSys.setRawSpaceAlertSSD(parameter.getRawSpaceAlertSSD());
		editSys.setOverprovRatioLimit(parameter.getOverprovRatioLimit());
		editSys.setOverprovRatioWarning(parameter.getOverprovRatioWarning());
		editSys.setHostDIF(parameter.getHostDataIntegrity());
		editSys.setHostDIFTemplate(parameter.getHostDataIntegrityTemplate());

		// Descriptors are set only when at least one of owner, comments, location or contact is
		// non-null. The builder then receives all four, so the ones not given are passed as null.
		if (parameter.getOwner() != null
				|| parameter.getComments() != null | parameter.getLocation() != null
				| parameter.getContact() != null) {
			TPDArrayDescriptors descriptors = TPDArrayDescriptors.newBuilder()
					.setOwner(parameter.getOwner())
					.setComment(parameter.getComments())
					.setContact(parameter.getContact())
					.setLocation(parameter.getLocation()).build();
			editSys.setDescriptors(descriptors);
		}

		// The current CIM config is read from the array's service objects, keyed by class name. If
		// there is none, cimConfig stays empty but is still passed to the executor.
		final TPDCIMConfig config = (TPDCIMConfig) SystemServicesViewWrapperV1
				.getServiceObjects(storageArray).get(
						TPDCIMConfig.class.getName());
		final TPDSetCimConfig cimConfig = new TPDSetCimConfig();

		if (config != null) {

			String policy = config.getCimPolicy();
			String newPolicy = null;
			cimConfig.setHttpsState(parameter.getCimHttpsState());
			cimConfig.setHttpState(parameter.getCimHttpState());
			cimConfig.setSlpState(parameter.getCimSlpState());

			// Turning replica entity on rewrites "no_replica_entity" to "replica_entity". A policy
			// that is null or has no "no_replica_entity" leaves cimConfig's policy unset.
			if ((parameter.getCimReplicaEntityPolicy() != null)
					&& parameter.getCimReplicaEntityPolicy()) {
				if (policy != null && policy.contains("no_replica_entity")) {
					newPolicy = policy.replace("no_replica_entity",
							"replica_entity");
					cimConfig.setPolicy(newPolicy);
				}
			} else if ((parameter.getCimReplicaEntityPolicy() != null)
					&& !parameter.getCimReplicaEntityPolicy()) {
				// Turning it off turns "replica_entity" into "no_replica_entity". A policy holding
				// neither token is passed through replace unchanged and still set, and a null flag
				// leaves the policy untouched.
				if (policy != null && !policy.contains("no_replica_entity")) {
					newPolicy = policy.replace("replica_entity",
							"no_replica_entity");
					cimConfig.setPolicy(newPolicy);
				}
			}
		}

		// A value of -1 or less means the field was not given, and days take precedence over
		// hours. Example: days=2 gives 2*24*3600 = 172800 seconds; with days unset, hours=5 gives
		// 5*3600 = 18000. With both unset, no retention is set.
		if(parameter.getMaxVolumeRetentionInDays() > -1){
			editSys.setMaxVolumeRetention(parameter.getMaxVolumeRetentionInDays()*HOURS_IN_DAY*SECONDS_IN_HOUR);
		} else if(parameter.getMaxVolumeRetentionInHours() > -1){
			editSys.setMaxVolumeRetention(parameter.getMaxVolumeRetentionInHours()*SECONDS_IN_HOUR);
		}

		editSys.setAllowWrtbackSingleNode(parameter
				.getAllowWrtbackSingleNode());

		editSys.setAllowWrtbackUpgrade(parameter
				.getAllowWrtbackUpgrade());

		// The executor receives the built operations together with the original parameter object.
		EditSystemExec exec = new EditSystemExec(baseUri, sessionToken,
				systemWWN, editSys, parameter, cimConfig);

		return exec.execute();
	}

	/**
	 * Builds the edit dialog data. A failure while fetching grow-SR data does not fail the dialog;
	 * the exception's message is stored in the dialog instead.
	 */
	@Override
	public SystemEditDialogDataViewV1 getDialogData(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);

		SystemEditDialogDataViewV1 dialogDataV1 = new SystemEditDialogDataViewWrapperV1(
				array);

		try {
			GrowSRSystemDataV1 growSRSystemDataV1 = ShowSRCommunicator
					.getDialogDataForGrowSRSystem(baseUri, sessionToken,
							systemWWN);

			dialogDataV1.setGrowSRSystem(growSRSystemDataV1);
		} catch (Exception e) {
			dialogDataV1.setGrowSRErrorMessage(e.getMessage());
		}
		return dialogDataV1;
	}

	/**
	 * Checks run in a fixed order: authorization, duration range, no atomic operation on the
	 * system, then locate state. The locate operation is built and executed only after all of them
	 * pass.
	 */
	@Override
	public ApplicationTaskResponse locateSystem(URI baseUri,
			String sessionToken, final String systemWWN,
			LocateWrapper parameter) throws BaseException {
        SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null, TPDOperation.SYSTEM_LOCATE);
		TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);

		int maxTime = SystemUtils.getLocateMaxTime(storageArray);

		// The duration must lie in 1..maxTime inclusive; for example, with maxTime 60, the values
		// 0 and 61 fail while 1 and 60 pass.
		if (parameter.getDuration() < 1
				|| parameter.getDuration() > maxTime) {
			throw SystemUtils.createInvalidLocateTime(maxTime);
		}

		if (UserOperationExecutor.isInAtomicOperation(systemWWN, systemWWN)) {
			throw ErrorsUtil.makeInvalidAction("operation",
					TPDOperation.SYSTEM_LOCATE,
							"InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
							"locate", "system");
		}

		// Passes false here, while stopLocateSystem passes true to the same state check.
		ErrorsUtilHelper.validateLocateState(storageArray, false, storageArray,
				TPDOperation.SYSTEM_LOCATE, "system");
		// The second argument is the negation of includeCages, so includeCages=true passes false.
		TPDLocateSys locateSys = new TPDLocateSys(parameter.getDuration(),
				!parameter.isIncludeCages(), null);

		LocateSystemExec exec = new LocateSystemExec(baseUri, sessionToken,
				parameter, systemWWN, locateSys);

		return exec.execute();
	}

	/**
	 * Follows locateSystem without a duration: the authorization, atomic-operation and
	 * locate-state checks all come before the executor.
	 */
	@Override
	public ApplicationTaskResponse stopLocateSystem(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {
        SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null, TPDOperation.SYSTEM_LOCATE);
		TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);
		if (UserOperationExecutor.isInAtomicOperation(systemWWN, systemWWN)) {
			throw ErrorsUtil.makeInvalidAction("operation",
					TPDOperation.SYSTEM_LOCATE,
							"InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
							"stop locate", "system");
		}

		ErrorsUtilHelper.validateLocateState(storageArray, true, storageArray,
				TPDOperation.SYSTEM_LOCATE, "system");

		StopLocateSystemExec exec = new StopLocateSystemExec(baseUri,
				sessionToken, systemWWN);
		return exec.execute();
	}

	/**
	 * Refuses dialog data for starting locate while an atomic operation is running on the system,
	 * matching the check the locate action itself makes.
	 */
	@Override
	public LocateDialogDataViewV1 getDialogDataForStartLocateSystem(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);

		if (UserOperationExecutor.isInAtomicOperation(systemWWN, systemWWN)) {
			throw ErrorsUtil.makeInvalidAction("operation",
					TPDOperation.SYSTEM_LOCATE,
					"InvalidAction.ATOMIC_OPERATION_IN_PROGRESS", "locate",
					"system");
		}

		LocateDialogDataViewV1 wrapper = new LocateDialogDataViewWrapperV1(
				array);
		return wrapper;
	}

	@Override
	public StopLocateDialogDataViewV1 getDialogDataForStopLocateSystem(
			URI baseUri, String sessionToken, String systemWWN)
			throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);

		if (UserOperationExecutor.isInAtomicOperation(systemWWN, systemWWN)) {
			throw ErrorsUtil.makeInvalidAction("operation",
					TPDOperation.SYSTEM_LOCATE,
					"InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
					"stop locate", "system");
		}

		StopLocateDialogDataViewV1 wrapper = new StopLocateDialogDataViewWrapperV1(
				array);
		return wrapper;
	}

	@Override
	public SystemCreateLicenseDialogDataViewV1 getDialogDataForCreateLicenseSystem(
			URI baseUri, String sessionToken, String systemWWN)
			throws BaseException {
		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);

		SystemCreateLicenseDialogDataViewV1 dialogDataV1 = new SystemCreateLicenseDialogDataViewWrapperV1(
				array);

		return dialogDataV1;
	}

	@Override
	public SystemTunesysViewV1 getDialogDataForTunesys(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {

		TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri,
				sessionToken, systemWWN);

		SystemTunesysViewV1 wrapper = new SystemTunesysViewWrapperV1(array,
				Boolean.FALSE);
		return wrapper;
	}

	/**
	 * The analyze-only flag becomes the tune operation's dry-run flag and is passed on even when
	 * null; no other tuning option is set here.
	 */
	@Override
	public ApplicationTaskResponse startTunesys(URI baseUri,
			String sessionToken, final String systemWWN,
			final TunesysWrapper parameters) throws BaseException {

        SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null, TPDOperation.TUNE_SYSTEM);
		SystemUtil.getStorageArray(systemWWN);
		Boolean dryRun = parameters.getAnalyzeOnly();

		TPDTuneSystem tpdTuneSystem = new TPDTuneSystem();
		tpdTuneSystem.setDryRun(dryRun);

		StartTunesysExec appTask = new StartTunesysExec(baseUri, sessionToken,
				systemWWN, tpdTuneSystem);

		return appTask.execute();
	}

	@Override
	public SystemUpdateSnapSpaceDialogDataViewV1 getDialogDataForUpdateSnapSpace(
			URI baseUri, String sessionToken, String systemWWN)
			throws BaseException {

        // Permissions are checked before the array and its volumes are read.
        SessionCommunicator.checkUserPermissions(baseUri, sessionToken, systemWWN, null, null, TPDOperation.SYSTEM_UPDATE_SNAP_SPACE);
		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

		// Check to see that there are vvs that support updaterefspace on
		// this array
		TPDApi instance = TPDApi.getInstance();
		TPDProvisioningManagerIfc pm = instance.getProvisioningManager();
		IList<TPDVolume> volumes = pm.getVolumes(array);
		boolean haveVirtCopyVVs = false;
		// Stops at the first volume that is a virtual copy or a remote copy snapshot, since the
		// scan only needs to know that one exists.
		for (TPDVolume volume : volumes) {
			if (volume.isVirtualCopy() || volume.isRemoteCopySnapshot()) {
				haveVirtCopyVVs = true;
				break;
			}
		}
		// With no such volume, the dialog is refused with status 403 and the extended code.
		if (!haveVirtCopyVVs) {
			throw new BaseException(
					"Skipping refresh. No tpvv, tdvv, or snap volumes.",
					403).setExtendedErrorMessage(
					"InvalidAction.UPDATE_SNAP_SPACE_NO_VOL");
		}

		SystemUpdateSnapSpaceDialogDataViewV1 wrapper = new SystemUpdateSnapSpaceDialogDataViewWrapperV1(
				array);
		return wrapper;
	}

	/**
	 * Authorizes and starts the executor without repeating the volume scan that its dialog makes.
	 */
	@Override
	public ApplicationTaskResponse updateSnapSpace(URI baseUri,
			String sessionToken, final String systemWWN) throws BaseException {

        SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null, TPDOperation.SYSTEM_UPDATE_SNAP_SPACE);
		SystemUtil.getStorageArray(systemWWN);

		UpdateSnapSpaceExec appTask = new UpdateSnapSpaceExec(baseUri,
				sessionToken, systemWWN);

		return appTask.execute();
	}

	/**
	 * Only the enable operation chooses a key manager; for any other operation, both keyManager
	 * and restrictKeyManager stay null.
	 */
	@Override
	public DarEncryptionDialogDataViewV1 getDialogDataForDarEncryption(
			URI baseUri, String sessionToken, String systemWWN,
			TPDOperation operation) throws BaseException {
		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

		String keyManager = null;
		Boolean restrictKeyManager = null;

		if (array == null) {
			throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
		}

		// only the enable operation preselects a key manager
		if (operation == TPDOperation.CONTROL_ENCRYPTION_ENABLE) {
			String checkEkmMessage = null;
			// The default is LKM with the choice locked, and it stays that way when the checkekm
			// message differs from the expected text.
			keyManager = "LKM";
			restrictKeyManager = true;

			try {
				checkEkmMessage = TPDApi.getInstance().getArrayManager()
						.getCachedCheckEkmMessageWait(array);

				// equals is called on the returned message and compared against the exact constant
				// text.
				if (checkEkmMessage.equals(DAR_ENCRYPTION_EKM_SETTINGS_ARE_CORRECT)) {
					// EKM is already configured: preselect EKM and decide
					// whether the selection is restricted
					TPDSysEncryptionStatus encryptionStatus = getEncryptionStatus(
							array, true);

					// A null cached status is reported as a 403 "unknown" error instead of
					// choosing a key manager.
					if (encryptionStatus == null) {
						throw new BaseException(
								"Encryption status unknown", 403)
								.setExtendedErrorMessage("System.Encryption.unknown");
					}

					// Example: with EKM configured, server names set and encryption disabled, the
					// result is keyManager EKM with the restriction off; the same case with
					// encryption enabled gives EKM locked; empty server names keep LKM locked.
					if (StringUtils.isNotEmpty(encryptionStatus
							.getEKMServerNames())) {
						keyManager = "EKM";

						if (!encryptionStatus.isEnabled()) {
							// encryption not enabled yet, so the key manager
							// can still be changed
							restrictKeyManager = false;
						}
					}
				}
			} catch (TPDException e) {
				// Array errors are reported with the system name and a detail string built from
				// the exception's message and its root cause's message, each followed by a period.
				BaseException baseException = new BaseException(
						"Error getting encryption status.");
				baseException.setExtendedErrorMessage(
						"System.Encryption.errorGetStatus",
						new String[] { array.getName(),
								e.getMessage() + ". "
										+ Throwables.getRootCause(e).getMessage()
										+ "." });
				throw baseException;
			} catch (NoSuchFieldException nsfe) {
				// A status that is still being collected maps to a 403 error asking the user to
				// try again.
				throw new BaseException(
						"The action cannot be performed because encryption status is currently being collected from the system. Try again.",
						403)
						.setExtendedErrorMessage("System.Encryption.beingCollected");
			}
		}

		DarEncryptionDialogDataViewWrapperV1 wrapper = new DarEncryptionDialogDataViewWrapperV1(
				systemWWN, "", null, keyManager,
				restrictKeyManager);

		wrapper.setSystemName(array.getName());
		return wrapper;
	}

	/**
	 * Checks, in order, the base DAR minimum version, then the EKM minimum if checkEkmVer is true,
	 * then also the checkekm minimum if isCheckEkmCommand is true; the first failing check throws
	 * 403. isCheckEkmCommand has no effect when checkEkmVer is false.
	 */
	public static void validateSupportedDarEncryptionVersion(
			TPDStorageArray array, boolean checkEkmVer,
			boolean isCheckEkmCommand) throws BaseException {
		TPDVersion arrayVersion = array.getVersion();

		// Validate DAR is a supported version
		boolean supportedDarVersion = arrayVersion
				.greaterThanEquals(TPDSysEncryptionStatus.DAR_ENCRYPTION_MIN_VERSION);

		if (!supportedDarVersion) {
			throw new BaseException(
					"DAR Encryption not supported for this 3PAR OS version.",
					403)
					.setExtendedErrorMessage("System.Encryption.unsupportedDarVersion");
		}

		// validate Ekm is a supported version
		if (checkEkmVer) {
			boolean supportedEkmVersion = arrayVersion
					.greaterThanEquals(TPDSysEncryptionStatus.DAR_ENCRYPTION_SETEKM_MIN_VERSION);

			if (!supportedEkmVersion) {
				throw new BaseException(
						"Enterprise Key Manager commands for DAR Encryption not supported for this 3PAR OS version.",
						403)
						.setExtendedErrorMessage("System.Encryption.unsupportedEkmVersion");
			}

			// Validate the version supports controlencryption checkekm
			if (isCheckEkmCommand) {
				boolean supportedCheckEkmVer = arrayVersion
						.greaterThanEquals(TPDSysEncryptionStatus.DAR_ENCRYPTION_CHECKEKM_MIN_VERSION);

				if (!supportedCheckEkmVer) {
					throw new BaseException(
							"Check EKM servers not supported for this 3PAR OS version.",
							403)
							.setExtendedErrorMessage("System.Encryption.unsupportedCheckedEkmVersion");
				}
			}
		}
	}

	/**
	 * A null array or a null license counts as unlicensed and throws the same 403 as a license
	 * without DAR enabled.
	 */
	public static void validateDarEncryptionIsLicensed(TPDStorageArray array)
			throws BaseException {
		boolean isDarLicensed = (array != null && array.getLicense() != null ? array
				.getLicense().isDAREncryptionEnabled() : false);

		if (!isDarLicensed) {
			throw new BaseException("Not Licensed for DAR Encryption.", 403)
					.setExtendedErrorMessage("System.Encryption.notLicensed");
		}
	}

	/**
	 * Builds one chunklet count per cage. initChunkletsMaps pre-fills the map, then the normal and
	 * spare chunks of every disk in each cage are added to that cage's entry.
	 */
	@Override
	public ChunkletGridViewV1 getChunkletCageGrid(URI reqBaseURI,
			String sessionToken, String systemWWN) throws BaseException {
		SessionCommunicator.validateSystemAccessible(reqBaseURI, sessionToken,
				systemWWN);

		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
		if (array.isShadowObject()) {
			return null;
		}

		// LinkedHashMap keeps the order in which initChunkletsMaps inserts cages, so the grid rows
		// follow that order.
		LinkedHashMap<String, ChunkletCountViewV1> cageUIDtoChunkletCount = new LinkedHashMap<String, ChunkletCountViewV1>();

		ChunkletsUtil.initChunkletsMaps(array, cageUIDtoChunkletCount, null,
				null);

		// A null cage list is treated as empty, which gives a grid with no cages iterated and an
		// empty available-cages list.
		List<TPDDriveCage> cages = array.getCages() != null ? array.getCages()
				: Collections.<TPDDriveCage> emptyList();

		for (TPDDriveCage tpdDriveCage : cages) {
			List<TPDSystemDisk> disks = array.getDisks(tpdDriveCage);
			// Cages without disks keep whatever counts initChunkletsMaps gave them.
			if (disks == null || disks.isEmpty()) {
				continue;
			}

			ChunkletCountViewV1 chunkletsCount = cageUIDtoChunkletCount
					.get(tpdDriveCage.getUID());

			for (TPDSystemDisk disk : disks) {
				// Each disk contributes twice, once with its normal chunks and once with its spare
				// chunks, and both calls are tagged with the disk's device type.
				ChunkletsUtil.processChunklets(chunkletsCount,
						disk.getDevType(), disk.getNormalChunks());

				ChunkletsUtil.processChunklets(chunkletsCount,
						disk.getDevType(), disk.getSpareChunks());

			}
		}

		List<ChunkletCountViewV1> countList = new ArrayList<ChunkletCountViewV1>();

		countList.addAll(cageUIDtoChunkletCount.values());

		ChunkletGridViewWrapperV1 wrapper = new ChunkletGridViewWrapperV1(
				countList);
		wrapper.setSystemWWN(systemWWN);
		wrapper.setAvailableDevTypes(array.getAvailableDevTypes());
		wrapper.setAvailableCages(TPDCollectionUtil.makeNames(cages));

		// countList holds the same count objects as the map, because addAll copies references and
		// not the objects.
		ChunkletsUtil.addChunkletCountViewLinks(reqBaseURI, systemWWN,
				cageUIDtoChunkletCount, null, array);

		return wrapper;
	}

	/**
	 * Per-disk version for one cage: initChunkletsMaps finds the cage by name and fills
	 * diskIDtoChunkletCount, keyed by disk ID.
	 */
	@Override
	public ChunkletGridViewV1 getChunkletCageGrid(URI reqBaseURI,
			String sessionToken, String systemWWN, String cageName)
			throws BaseException {
		SessionCommunicator.validateSystemAccessible(reqBaseURI, sessionToken,
				systemWWN);

		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
		if (array.isShadowObject()) {
			return null;
		}

		List<TPDDriveCage> cages = array.getCages();

		LinkedHashMap<Long, ChunkletCountViewV1> diskIDtoChunkletCount = new LinkedHashMap<Long, ChunkletCountViewV1>();

		TPDDriveCage cage = ChunkletsUtil.initChunkletsMaps(array, cageName,
				diskIDtoChunkletCount);

		List<TPDSystemDisk> disks = array.getDisks(cage);

		if (disks != null && !disks.isEmpty()) {

			for (TPDSystemDisk disk : disks) {

				ChunkletCountViewV1 chunkletsCount = diskIDtoChunkletCount
						.get(disk.getID());

				// Disks missing from the pre-filled map are skipped, so only disks set up by
				// initChunkletsMaps are counted and linked.
				if (chunkletsCount == null) {
					continue;
				}

				ChunkletsUtil.processChunklets(chunkletsCount,
						disk.getDevType(), disk.getNormalChunks());
				ChunkletsUtil.processChunklets(chunkletsCount,
						disk.getDevType(), disk.getSpareChunks());

				// The counts are looked up by disk ID, but the link is built from the disk UID.
				ChunkletsUtil.addChunkletCountViewDiskLink(reqBaseURI,
						systemWWN, chunkletsCount, disk.getUID());
			}
		}

		List<ChunkletCountViewV1> countList = new ArrayList<ChunkletCountViewV1>();

		countList.addAll(diskIDtoChunkletCount.values());

		ChunkletGridViewWrapperV1 wrapper = new ChunkletGridViewWrapperV1(
				countList);
		wrapper.setSystemWWN(systemWWN);
		wrapper.setAvailableDevTypes(array.getAvailableDevTypes());
		// Unlike the all-cages grid, a null cage list here leaves availableCages unset.
		if (cages != null) {
			wrapper.setAvailableCages(TPDCollectionUtil.makeNames(cages));
		}

		return wrapper;
	}

	/**
	 * Builds a device map rooted at the system: nodes attach to the system, ports to nodes, cages
	 * to ports or to the system, and disks to cages, with childLimit passed to every level.
	 */
	@Override
	public DeviceMapIndex getMapIndex(UriInfo uriInfo, String sessionToken,
			String systemWWN, final int childLimit, CapacityUnit capacityUnit)
			throws BaseException {

		// Get the system resource
		DeviceMapIndexWrapper mapIndex = new DeviceMapIndexWrapper(
				new String[] { "federations", "hw-systems",
						"hw-controller-nodes", "hw-ports",
						"hosts", "virtual-volumes",
						"hw-drive-cages", "hw-disks" });
		// UID lists are not requested for the system resource here.
		SystemViewV1 systemResource = getApiObjects(capacityUnit, false)
				.getWrapper(uriInfo.getBaseUri(), sessionToken, systemWWN,
						systemWWN);
		// The returned system entry is the parent for nodes and cages, and at the end it supplies
		// the map's origin URI.
		DeviceMapEntry systemEntry = SystemMapUtil.addSystemAndFederationToMap(
				uriInfo, sessionToken, systemWWN, mapIndex, systemResource);

		// Get node resources
		ControllerNodeViewLogic nodeViewLogic = ServerResource.getLogicModule(
				ApiVersion.LATEST, ControllerNodeViewLogic.class);
		// Every level is read through the LATEST API logic module, not through this class's own
		// version.
		List<ControllerNodeViewV1> nodeResources = nodeViewLogic
				.getControllerNodes(uriInfo.getBaseUri(), sessionToken,
						systemWWN, capacityUnit);
		List<DeviceMapEntry> nodeEntries = MapUtil.addMapEntries(mapIndex,
				nodeResources, childLimit, uriInfo, systemEntry,
				new MapEntryValidator<ControllerNodeViewV1>() {
					@Override
					public boolean isChild(ControllerNodeViewV1 childResource,
							String parentUID) {
						return StringUtils.equals(
								childResource.getSystemWWN(), parentUID);
					}
				});

		// Get port resources
		PortsViewLogic portViewLogic = ServerResource.getLogicModule(
				ApiVersion.LATEST, PortsViewLogic.class);
		List<PortsViewV1> portResources = portViewLogic.getPorts(
				uriInfo.getBaseUri(), sessionToken, systemWWN);
		// The port entries returned here become the parents of the cages below.
		List<DeviceMapEntry> portEntries = MapUtil.addMapEntries(mapIndex,
				portResources, childLimit, uriInfo, nodeEntries,
				new MapEntryValidator<PortsViewV1>() {
					@Override
					public boolean isChild(PortsViewV1 childResource,
							String parentUID) {
						return StringUtils.equals(childResource.getNodeUID(),
								parentUID);
					}
				});

		// Create a map of port UID -> resource for Cage resource mapping lookup
		// below
		Map<String, PortsViewV1> portUid2resource = portResources.stream()
				.collect(Collectors.toMap(DeviceGet::getUID, p -> p));

		// Get cage resources
		CageViewLogic cageViewLogic = ServerResource.getLogicModule(
				ApiVersion.LATEST, CageViewLogic.class);
		// The parents of cages are the port entries plus the system entry appended just below.
		// portUid2resource, built with Collectors.toMap, would throw IllegalStateException if two
		// ports shared a UID.
		List<CageViewV1> cageResources = cageViewLogic.getCages(
				uriInfo.getBaseUri(), sessionToken, systemWWN, capacityUnit);

		// add the system as a parent object for cages
		portEntries.add(systemEntry);
		// The list passed here is the one MapUtil returned for ports, with systemEntry added to it
		// in place by the line above.
		List<DeviceMapEntry> cageEntries = MapUtil.addMapEntries(mapIndex,
				cageResources, childLimit, uriInfo, portEntries,
				new MapEntryValidator<CageViewV1>() {
					@Override
					public boolean isChild(CageViewV1 childResource,
							String parentUID) {
						// A parent found among the ports is matched by connection; any other
						// parent UID, which here means the system's, falls back to comparing the
						// cage's system WWN.
						if (portUid2resource.containsKey(parentUID)) {
							// This is the preferred check
							return HardwareMapUtil.isConnectedToPort(
									childResource,
									portUid2resource.get(parentUID), false);
						} else {
							// backup check for system
							return StringUtils.equals(
									childResource.getSystemWWN(), parentUID);
						}
					}
				});

		// Get pd resources...
		PhysicalDiskViewLogic diskViewLogic = ServerResource.getLogicModule(
				ApiVersion.LATEST, PhysicalDiskViewLogic.class);
		List<PhysicalDiskViewV1> diskResources = diskViewLogic.getPhysicalDisks(
				uriInfo.getBaseUri(), sessionToken, systemWWN, capacityUnit);
		// Disk entries attach to cages by cage UID, and the returned list is not kept because
		// disks are the last level.
		MapUtil.addMapEntries(mapIndex, diskResources, childLimit, uriInfo,
				cageEntries, new MapEntryValidator<PhysicalDiskViewV1>() {
					@Override
					public boolean isChild(PhysicalDiskViewV1 childResource,
							String parentUID) {
						return StringUtils.equals(childResource.getCageUID(),
								parentUID);
					}
				});
		// Set domain origin
		mapIndex.setOriginURI(systemEntry.getUri());

		return mapIndex;
	}

	/**
	 * A missing array gets a forbidden error and a status still being collected gets a 403 retry
	 * error; a null status from the cache is passed on to the wrapper as is.
	 */
	@Override
	public SetEkmServersDialogDataV1 getSetEkmServersDialogData(URI baseUri,
			String sessionToken, String systemWWN) throws BaseException {
		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

		if (array == null) {
			throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
		}

		TPDSysEncryptionStatus encryptionStatus;
		try {
			encryptionStatus = getEncryptionStatus(array, true);
		} catch (NoSuchFieldException e) {
			throw new BaseException(
					"The action cannot be performed because encryption status is currently being collected from the system. Try again.",
					403)
					.setExtendedErrorMessage("System.Encryption.beingCollected");
		}
		return new SetEkmServersDialogDataWrapperV1(encryptionStatus,
				array.getName());
	}

	@Override
	public ApplicationTaskResponse setEkmServers(URI reqBaseURI,
			String sessionToken, String systemWWN,
			JsonActionParameters<SetEkmServersV1> parameters)
			throws BaseException {
		// Parameters are converted to the wrapper type first. Then the EKM server names, user name
		// and password are checked in that order, and the first null or empty one throws 400 with
		// its own extended code.
		SetEkmServersWrapperV1 setEkmWrapper = (SetEkmServersWrapperV1) parameters
				.convert(SetEkmServersWrapperV1.class);

		if (StringUtils.isEmpty(setEkmWrapper.getEkmServerNames())) {
			throw new BaseException("EKM server name is required", 400)
					.setExtendedErrorMessage("System.0033");
		}
		if (StringUtils.isEmpty(setEkmWrapper.getUserName())) {
			throw new BaseException("User name is required ", 400)
					.setExtendedErrorMessage("System.0034");
		}
		if (StringUtils.isEmpty(setEkmWrapper.getPassword())) {
			throw new BaseException("Password is required ", 400)
					.setExtendedErrorMessage("System.0035");
		}

		SetEkmServersExec exec = new SetEkmServersExec(reqBaseURI,
				sessionToken, systemWWN, setEkmWrapper);
		return exec.execute();
	}

	/**
	 * Returns the cached checkekm message as text, waiting for the cache; errors map the same way
	 * as in getDialogDataForDarEncryption.
	 */
	@Override
	public StringValue checkEkmServers(URI reqBaseURI,
			String sessionToken, String systemWWN) throws BaseException {
		String checkEkmMessage = null;
		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);

		if (array == null) {
			throw ErrorsUtil.makeObjectForbidden("System", systemWWN);
		}

		try {
			checkEkmMessage = TPDApi.getInstance().getArrayManager()
					.getCachedCheckEkmMessageWait(array);
		} catch (TPDException e) {
			BaseException baseException = new BaseException(
					"Error executing controlencryption checkekm.");
			baseException.setExtendedErrorMessage(
					"System.Encryption.errorGetStatus",
					new String[] { array.getName(),
							e.getMessage() + ". "
									+ Throwables.getRootCause(e).getMessage()
									+ "." });
			throw baseException;
		} catch (NoSuchFieldException nsfe) {
			throw new BaseException(
					"The action cannot be performed because encryption status is currently being collected from the system. Try again.",
					403)
					.setExtendedErrorMessage("System.Encryption.beingCollected");
		}

		return new StringValue(checkEkmMessage);
	}
}
