package com.hp.tpd.system.logic.interfaces;

import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityPanelDataV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityPanelMenuV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.system.web.v1.model.overview.capacity.HistoricalPanelDataV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.SystemNodePanelDataV1;
import com.hp.tpd.system.web.v1.model.overview.health.HealthPanelDataV1;

import java.net.URI;

/**
 * The {@link OverviewLogic} interface defines service methods which service requests by the overview panel service when
 * running locally.
 */
public interface OverviewLogic extends LogicModule {

    /**
     * Obtains health panel data
     * @param requestURI is the URI used to make the REST request
     * @param sessionToken is the session key, required when running on a remote system.
     * @param selectedSystems comma separated list of system WWNs
     * @return object returned to the REST client to highlight the health panel
     * @throws BaseException is thrown for problems and contains an HTTP status code to be returned to the requestor
     */
    HealthPanelDataV1 getHealthPanel(java.net.URI requestURI, String sessionToken, String selectedSystems)
            throws BaseException;

    /**
     * Obtains the capacity panel data
     * @param requestURI is the URI used to make the REST request
     * @param sessionToken is the session key, required when running on a remote system.
     * @param selectedSystems comma separated list of system WWNs
     * @param displayOption optional parameter
     * @param thinOnly true or false
     * @param raidLevel deprecated
     * @param timeRange optional parameter
     * @param capacityUnit optional parameter
     * @return Returns the object returned to the REST client
     * @throws BaseException is thrown for problems and contains an HTTP status code to be returned to the requestor
     */
    CapacityPanelDataV1 getCapacityPanel(java.net.URI requestURI, String sessionToken, String selectedSystems,
            DisplayOptionMenuEnum displayOption, Boolean thinOnly, String raidLevel, TimeRange timeRange,
            CapacityUnit capacityUnit) throws BaseException;

    /**
     * Obtains history panel data
     * @param requestURI is the URI used to make the REST request
     * @param sessionToken is the session key, required when running on a remote system.
     * @param selectedSystems comma separated list of system WWNs
     * @param displayOption is an optional parameter SYSTEM_VIEW or MAX_VIEW
     * @param deviceType is an optional parameter.
     * @param thinOnly  is optional parameter true or false
     * @param raidLevel is an optional parameter.
     * @param timeRange is an optional parameter
     * @param capacityUnit is an optional parameter
     * @return Returns an object that describes the history panel
     * @throws BaseException is thrown for problems and contains an HTTP status code to be returned to the requestor
     */
    HistoricalPanelDataV1 getHistoricalPanel(java.net.URI requestURI, String sessionToken, String selectedSystems,
            DisplayOptionMenuEnum displayOption, String deviceType, Boolean thinOnly, String raidLevel,
            TimeRange timeRange, CapacityUnit capacityUnit) throws BaseException;

    /**
     * Get the menu wrapper
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system
     * @param selectedSystems comma separated list of system WWNs
     * @param displayOption optional parameter
     * @return Returns an object that defines the menu in the user interface.
     * @throws BaseException is thrown for problems and contains an HTTP status code to be returned to the requestor
     */
    CapacityPanelMenuV1 getCapacityPanelMenu(URI baseUri, String sessionToken, String selectedSystems,
            DisplayOptionMenuEnum displayOption) throws BaseException;

    /**
     * Obtain node port data
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session key, required when running on a remote system.
     * @param selectedSystems comma separated list of system WWNs
     * @param displayOption  optional parameter SYSTEM_VIEW or MAX_VIEW
     * @return Returns an object that describes the node port data.
     * @throws BaseException is thrown for problems and contains an HTTP status code to be returned to the requestor
     */
    SystemNodePanelDataV1 getNodePortData(java.net.URI baseUri, String sessionToken, String selectedSystems,
            DisplayOptionMenuEnum displayOption) throws BaseException;
}
