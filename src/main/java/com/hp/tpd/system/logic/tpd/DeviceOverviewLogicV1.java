package com.hp.tpd.system.logic.tpd;

import com.hp.tpd.foundation.intercomm.PreferencesCommunicator;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.logic.interfaces.OverviewLogic;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityPanelDataV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityPanelMenuV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.system.web.v1.model.overview.capacity.HistoricalPanelDataV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.SystemNodePanelDataV1;
import com.hp.tpd.system.web.v1.model.overview.health.HealthPanelDataV1;
import com.hp.tpd.system.web.v1.wrappers.overview.capacity.CapacityPanelDataWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.overview.capacity.CapacityPanelMenuWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.overview.capacity.HistoricalPanelDataWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.overview.capacity.SystemNodePanelDataWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.overview.health.HealthPanelDataWrapperV1;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Local implementation of OverviewLogic. Each panel reads the current user's preferences, resolves
 * the systems to show, and then asks a panel wrapper to fill itself in for those systems.
 */
public class DeviceOverviewLogicV1 implements OverviewLogic {
    /**
     * HealthPanel is rendered and contains health data for all systems. The
     * following request endpoint is used:
     * <UL>
     * <LI>GET {@value com.tpd.tpd.server.center.common.rest.RestConstants#SYSTEM_BASE_URL}{@value com.tpd.tpd.server.center.common.rest.RestConstants#OVERVIEW_BASE_URL}?type=healthPanel [?systemWWNs=]</LI>
     * </UL>
     * <p/>
     * Response codes:
     * <UL>
     * <LI>200 if successful</LI>
     * <LI>403 if the user doesn't have permissions a system</LI>
     * <LI>404 if the system can't be found</LI>
     * <LI>500 for server internal errors</LI>
     * <LI>503 for errors obtaining data from the array</LI>
     * </UL>
     * <p/>
     *
     * @param baseUri        the baseUri used to make the request
     * @param sessionToken   the session token used to access data
     * @param selectedSystems the selected systems
     * @return {@link HealthPanelDataWrapperV1} that is used to display health data in the view.
     * @throws BaseException an exception
     */
    @Override
    public HealthPanelDataV1 getHealthPanel(
            final URI baseUri,
            final String sessionToken,
            final String selectedSystems)
            throws BaseException {

        // Preferences are fetched before anything else because both the overall update and each
        // per-array update read them.
        List<PreferenceWrapperV1> prefs = PreferencesCommunicator.getPreferencesForCurrentUser(baseUri, sessionToken);

        // 1. parse and validate requester systems
        Collection<String> availableSystemWWNs = SystemUtil.parseAndValidateSystems(baseUri, sessionToken, null);

        // 2. build response
        HealthPanelDataWrapperV1 data = new HealthPanelDataWrapperV1();

        // Get systems to process based on selectedSystems
        Collection<String> systemsToProcess = SystemUtil.getSystemsToProcess(baseUri, sessionToken, selectedSystems);

        // update the overall health data
        data.updateForOverall(sessionToken, prefs, systemsToProcess, availableSystemWWNs);

        // update the array health data for each system
        for (String systemWWN : systemsToProcess) {
            // A failure on one system must not fail the whole panel. ignoreForbiddenException
            // absorbs only the forbidden case, so other errors still propagate to the caller.
            try {
                // The overall totals are computed before this loop. A system skipped here can
                // therefore still be counted in the overall figures.
                data.updateForArray(baseUri, sessionToken, prefs, systemWWN);
            } catch (BaseException ex) {
                // skip systems the user is not allowed to access
                SessionCommunicator.ignoreForbiddenException(ex);
            }
        }
        // The wrapper is returned as the model type. Systems the user may not access are missing
        // from the per-array data.
        return data;
    }

    /**
     * CapacityPanel is rendered and contains capacity data for all systems.
     * The following request endpoint is used:
     * <UL>
     * <LI>GET {@value com.tpd.tpd.server.center.common.rest.RestConstants#SYSTEM_BASE_URL}{@value com.tpd.tpd.server.center.common.rest.RestConstants#OVERVIEW_BASE_URL}?type=capacity [?systemWWNs=]</LI>
     * </UL>
     * <p/>
     * Response codes:
     * <UL>
     * <LI>200 if successful</LI>
     * <LI>403 if the user doesn't have permissions a system (ignored)</LI>
     * <LI>404 if the system can't be found</LI>
     * <LI>500 for server internal errors</LI>
     * <LI>503 for errors obtaining data from the array</LI>
     * </UL>
     * <p/>
     *
     * @param requestURI     the baseUri used to make the request
     * @param xAuthToken     the session token used to access data
     * @param selectedSystems the selected systems
     * @param displayOption    param can be used to determine whether to display chargeable or usable capacity.
     * @param thinOnly         param can be used to determine whether to display thinProvisioned or fat provisioned capacity.
     * @param raidLevel        can be used to determine whether to display capacity for a specific RAID type.
     * @param timeRange        sent back.
     * @param capacityUnit     param is sent back.
     * @return {@link CapacityPanelDataWrapperV1} that is used to display capacity data in the view.
     * @throws BaseException an exception
     */
    @Override public CapacityPanelDataV1 getCapacityPanel(final URI requestURI, final String xAuthToken,
            String selectedSystems, final DisplayOptionMenuEnum displayOption, final Boolean thinOnly,
            final String raidLevel, final TimeRange timeRange, final CapacityUnit capacityUnit)
            throws BaseException {

        // Unlike the health panel, there is no per-system try/catch here. Any handling of
        // forbidden systems happens inside updateForArrays.
        List<PreferenceWrapperV1> prefs = PreferencesCommunicator.getPreferencesForCurrentUser(requestURI, xAuthToken);

        // validate requested systems
        List<String> systemsToProcess = new ArrayList<>(
                SystemUtil.getSystemsToProcess(requestURI, xAuthToken, selectedSystems));

        // build response
        CapacityPanelDataWrapperV1 data = new CapacityPanelDataWrapperV1(capacityUnit, displayOption);

        // update the capacity data for each system
        data.updateForArrays(requestURI, xAuthToken, prefs, systemsToProcess, thinOnly, raidLevel, timeRange);

        // The display option and capacity unit are fixed when the wrapper is built, so they apply
        // to every system in the response.
        return data;
    }

    /**
     * HistoricalPanel is rendered and contains historical data for all systems.
     * The following request endpoint is used:
     * <UL>
     * <LI>GET {@value com.tpd.tpd.server.center.common.rest.RestConstants#SYSTEM_BASE_URL}{@value com.tpd.tpd.server.center.common.rest.RestConstants#OVERVIEW_BASE_URL}?type=historical [?systemWWNs=]</LI>
     * </UL>
     * <p/>
     * Response codes:
     * <UL>
     * <LI>200 if successful</LI>
     * <LI>403 if the user doesn't have permissions a system (ignored)</LI>
     * <LI>404 if the system can't be found</LI>
     * <LI>500 for server internal errors</LI>
     * <LI>503 for errors obtaining data from the array</LI>
     * </UL>
     * <p/>
     *
     * @param requestURI     the baseUri used to make the request
     * @param xAuthToken     the session token used to access data
     * @param selectedSystems param can be used to request systems based on WWNs.
     * @param displayOption param can be one of SYSTEM_VIEW or MAX_VIEW
     * @param deviceType param selects the device type to display.
     * @param thinOnly param can be used to determine whether to display thin provisioned or fat provisioned capacity.
     * @param raidLevel optional RAID level.
     * @param timeRange the time range to display.
     * @param capacityUnit param is sent back.
     * @return {@link HistoricalPanelDataWrapperV1} that is used to display historical data in the view.
     * @throws BaseException an exception
     */
    @Override
    public HistoricalPanelDataV1 getHistoricalPanel(final URI requestURI, final String xAuthToken,
            String selectedSystems, final DisplayOptionMenuEnum displayOption, final String deviceType,
            final Boolean thinOnly, final String raidLevel, final TimeRange timeRange,
            final CapacityUnit capacityUnit) throws BaseException {

        // Preferences are passed to updateForArrays together with the resolved system list.
        List<PreferenceWrapperV1> prefs = PreferencesCommunicator.getPreferencesForCurrentUser(requestURI, xAuthToken);

        // validate requested systems
        List<String> systemsToProcess = new ArrayList<>(
                SystemUtil.getSystemsToProcess(requestURI, xAuthToken, selectedSystems));

        // build response
        HistoricalPanelDataWrapperV1 data = new HistoricalPanelDataWrapperV1(capacityUnit, displayOption);

        // update the historical data for each system
        data.updateForArrays(requestURI, xAuthToken, prefs, systemsToProcess, deviceType, thinOnly, raidLevel,
                timeRange);

        // The device type, thin filter, RAID level and time range are all forwarded unchanged to
        // updateForArrays.
        return data;
    }

    /**
     * Gets the drop-down Menu object.
     * @param baseUri base URI used to make the REST request, mandatory
     * @param sessionToken session key, required when running on a remote system, mandatory
     * @param selectedSystems  obtain data for selected systems based on systemWWN, optional parameter
     * @param displayOption options are SYSTEM_VIEW or MAX_VIEW.
     * @return capacity menu object
     * @throws BaseException wraps a specific error and HTTP response code.
     */
    @Override public CapacityPanelMenuV1 getCapacityPanelMenu(final URI baseUri, final String sessionToken,
            final String selectedSystems, final DisplayOptionMenuEnum displayOption) throws BaseException {

        // validate requested systems
        List<String> systemsToProcess = new ArrayList<>(
                SystemUtil.getSystemsToProcess(baseUri, sessionToken, selectedSystems));

        // build response
        CapacityPanelMenuWrapperV1 menu = new CapacityPanelMenuWrapperV1(displayOption);

        // Update menu choices with systems
        Collection<String> availableSystemWWNs = SystemUtil.parseAndValidateSystems(baseUri, sessionToken, null);
        // The selected systems are compared against all available systems, so the menu can offer
        // both the chosen systems and the rest as choices.
        menu.updateSystems(systemsToProcess, availableSystemWWNs);

        // Update menu with array specific choices
        for (String systemWWN : systemsToProcess) {
            // A forbidden system is skipped and the menu is still returned. Any other
            // BaseException ends the request.
            try {
                // The base URI is not passed here; only the session token and the system WWN are.
                menu.updateForArray(sessionToken, systemWWN);
            } catch (BaseException ex) {
                // skip systems the user is not allowed to access
                SessionCommunicator.ignoreForbiddenException(ex);
            }
        }
        // The menu holds system choices for every selected system, but array-specific choices only
        // for the systems that could be read.
        return menu;
    }

    /**
     * Get node port data for the currently selected systems.
     * @param requestURI the baseUri used to make the request or null if running on the array
     * @param xAuthToken the session token used to access data
     * @param selectedSystems param can be used to request systems based on WWNs.
     * @param displayOption param can be used to indicate that the system view or max view is to be used.
     * @return SystemNodePanelDataWrapperV1
     * @throws BaseException is thrown for any problems.
     */
    @Override
    public SystemNodePanelDataV1 getNodePortData(final URI requestURI, final String xAuthToken,
            String selectedSystems, final DisplayOptionMenuEnum displayOption) throws BaseException {
        // Get the preferences that control certain behaviors
        List<PreferenceWrapperV1> prefs = PreferencesCommunicator.getPreferencesForCurrentUser(requestURI, xAuthToken);

        // validate type and systems
        List<String> systemsToProcess = new ArrayList<>(
                SystemUtil.getSystemsToProcess(requestURI, xAuthToken, selectedSystems));

        // build response
        SystemNodePanelDataV1 data = new SystemNodePanelDataWrapperV1(displayOption);

        // update the node data for each system
        data.updateForArrays(requestURI, xAuthToken, prefs, systemsToProcess);

        // The returned object is built through the SystemNodePanelDataWrapperV1 constructor.
        return data;
    }
}
