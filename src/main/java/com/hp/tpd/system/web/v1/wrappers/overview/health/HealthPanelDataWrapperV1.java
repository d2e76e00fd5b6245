/*
 * Gathers everything a health panel shows: the available and selected systems, the hardware states
 * of each system, the new alert counts and the user preferences. The constructor starts every part
 * empty or NORMAL. updateForOverall fills the two system lists, and updateForArray, called once
 * per system, merges that system's hardware and alert data. Each update appends or adds on and
 * clears nothing, so results pile up across calls.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.health;

import com.hp.tpd.foundation.intercomm.PreferencesCommunicator;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.view.menu.SystemWrapperV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.overview.health.AlertsCountV1;
import com.hp.tpd.system.web.v1.model.overview.health.HardwareStatesV1;
import com.hp.tpd.system.web.v1.model.overview.health.HealthPanelDataV1;
import com.tpd.inform.api.TPDApi;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class HealthPanelDataWrapperV1 extends BaseGetWrapper<HealthPanelDataWrapperV1>
		implements HealthPanelDataV1, Comparable<HealthPanelDataWrapperV1> {

    /**
     * The worst hardware state over all systems passed to updateForArray.
     */
    private OverallState overallState;

    private HardwareStatesWrapperV1 hardwareData;

    private List<PreferenceWrapperV1> userPreferences;

    private List<SystemWrapperV1> availableSystems;

    private List<SystemWrapperV1> selectedSystems;

    /**
     * Alert totals summed over every system passed to updateForArray.
     */
    private AlertsCountWrapperV1 newAlertsData;

    public HealthPanelDataWrapperV1() {
        super();
        this.overallState = OverallState.NORMAL;
        this.hardwareData = new HardwareStatesWrapperV1();
        this.userPreferences = new ArrayList<PreferenceWrapperV1>();
        this.availableSystems = new ArrayList<SystemWrapperV1>();
        this.selectedSystems = new ArrayList<SystemWrapperV1>();
        this.newAlertsData = new AlertsCountWrapperV1();
    }

    @Override
    public List<SystemWrapperV1> getAvailableSystems() {
        return availableSystems;
    }

    @Override
    public List<SystemWrapperV1> getSelectedSystems() {
        return selectedSystems;
    }

    @Override
    public OverallState getOverallState() {
        return this.overallState;
    }

    @Override
    public HardwareStatesV1 getHardware() {
        return this.hardwareData;
    }

    @Override
    public AlertsCountV1 getNewAlerts() {
        return this.newAlertsData;
    }

    @Override
    public List<PreferenceWrapperV1> getUserPreferences() {
        return this.userPreferences;
    }

	/**
	 * Each WWN is turned into a SystemWrapperV1 with its array name from TPDApi. The entries are
	 * appended, so calling again repeats them. Empty collections leave the lists unchanged.
	 */
	public void updateForOverall(String sessionToken, List<PreferenceWrapperV1> prefs,
			Collection<String> selectedSystemWWN, Collection<String> availableSystemWWNs) throws BaseException {
	    for(String availSystem : availableSystemWWNs){
			availableSystems.add(new SystemWrapperV1(availSystem, TPDApi.getInstance().getArrayName(availSystem)));
	    }
	    for(String selectedSystem : selectedSystemWWN){
			selectedSystems.add(new SystemWrapperV1(selectedSystem, TPDApi.getInstance().getArrayName(selectedSystem)));
	    }
	}

    public void updateForArray(URI requestURI, String sessionToken,
            List<PreferenceWrapperV1> prefs, String systemWWN)
            throws BaseException {
        // Gets the cumulative worst state of hardwareData, which covers every system updated so
        // far.
        OverallState worstState = this.hardwareData.updateForArray(requestURI,
                sessionToken, prefs, systemWWN);
        if (worstState.worseThan(this.overallState)) {
            this.overallState = worstState;
        }
        
        // Adds this system's alert counts onto the counts from earlier systems.
        this.newAlertsData.updateForArray(requestURI,
				sessionToken, prefs, systemWWN);
	
		// The fetched preferences are appended on each call, so updating several systems adds the
		// list once per system.
		List<PreferenceWrapperV1> preferences = PreferencesCommunicator.getPreferences(requestURI,sessionToken);
        this.userPreferences.addAll(preferences);
    }

	@Override
	public int compareTo(HealthPanelDataWrapperV1 o) {
		if (this.equals(o))
			return 0;
		return new Integer(this.hashCode()).compareTo(o.hashCode());
	}

	@Override
	public int hashCode() {
		// hashCode and equals both include newAlertsData, so alert differences are taken into
		// account by both.
		return Objects.hash(this.hardwareData, this.newAlertsData, this.overallState, this.userPreferences);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (obj.getClass() != getClass()) {
			return false;
		}
		final HealthPanelDataWrapperV1 rhs = (HealthPanelDataWrapperV1) obj;
		// The available and selected system lists play no part in equality.
		return new EqualsBuilder().append(this.hardwareData, rhs.hardwareData)
				.append(this.newAlertsData, rhs.newAlertsData)
				.append(this.overallState, rhs.overallState).append(this.userPreferences, rhs.userPreferences)
				.isEquals();
	}

}
