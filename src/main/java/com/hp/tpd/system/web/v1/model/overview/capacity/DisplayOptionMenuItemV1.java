/*
 * Menu entry for one display option, built on MenuOptionV1 under the fixed name displayOption. It
 * also carries the RAID type and time range submenus given to its constructor and exposes them,
 * with their default fields, to JSON.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import com.hp.tpd.share.view.menu.MenuOptionV1;
import com.hp.tpd.share.view.menu.RaidLevelMenuItemV1;
import com.hp.tpd.share.view.menu.TimeRangeMenuItemV1;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

public class DisplayOptionMenuItemV1 extends MenuOptionV1<DisplayOptionMenuEnum> {
    private Collection<RaidLevelMenuItemV1> raidTypes = null;
    private String defaultRaidType = null;
    
    private Collection<TimeRangeMenuItemV1> timeRanges = null;
    private String defaultTimeRange = null;
    
    public DisplayOptionMenuItemV1(DisplayOptionMenuEnum key, Collection<RaidLevelMenuItemV1> raidTypes, Collection<TimeRangeMenuItemV1> timeRanges) {
        // The parent receives the constant name displayOption together with the enum key.
        super("displayOption", key);
        
        // Both collections are stored by reference, so later changes by the caller show up in the
        // JSON; a null argument stays null.
        this.raidTypes = raidTypes;
        this.timeRanges = timeRanges;
    }
    
    /**
     * The JSON name decides the property, so this getter is written as defaultRaidType despite the
     * method's name.
     */
    @JsonProperty("defaultRaidType")
    public String getDefaultDataType() { return defaultRaidType; }

    @JsonProperty("raidTypeMenu")
    public Collection<RaidLevelMenuItemV1> getRaidTypeMenu() { return raidTypes; }

    @JsonProperty("defaultTimeRange")
    public String getDefaultTimeRange() { return defaultTimeRange; }

    @JsonProperty("timeRangeMenu")
    public Collection<TimeRangeMenuItemV1> getTimeRangeMenu() { return timeRanges; }
}
