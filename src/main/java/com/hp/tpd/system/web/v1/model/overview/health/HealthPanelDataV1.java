/*
 * Read-only JSON contract for the health panel, extending BaseGet. It bundles the available and
 * selected systems, an overall state, the hardware breakdown from HardwareStatesV1, the new-alert
 * counts from AlertsCountV1 and the user's preferences.
 */
package com.hp.tpd.system.web.v1.model.overview.health;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.share.view.menu.SystemWrapperV1;
import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface HealthPanelDataV1 extends BaseGet {
    @JsonProperty("availableSystems")
    public List<SystemWrapperV1> getAvailableSystems();

    @JsonProperty("selectedSystems")
    public List<SystemWrapperV1> getSelectedSystems();

    @JsonProperty("overallState")
    public OverallState getOverallState();
    
    @JsonProperty("hardware")
    public HardwareStatesV1 getHardware();
    
    @JsonProperty("newAlerts")
    public AlertsCountV1 getNewAlerts();
    
    /**
     * The JSON key is preferences, not the getter's name.
     */
    @JsonProperty("preferences")
    public List<PreferenceWrapperV1> getUserPreferences();
}
