/*
 * Supplies the menu for the capacity panel, which has three display options. The system and disk
 * capacity options each offer every RAID level and six time ranges from one day to twelve months.
 * The host-configuration option offers neither. The option list is built on the first
 * updateForArray call and kept afterwards.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.view.menu.PanelMenuV1;
import com.hp.tpd.share.view.menu.PanelMenuWrapperV1;
import com.hp.tpd.share.view.menu.RaidLevelMenuEnum;
import com.hp.tpd.share.view.menu.RaidLevelMenuItemV1;
import com.hp.tpd.share.view.menu.TimeRangeMenuEnum;
import com.hp.tpd.share.view.menu.TimeRangeMenuItemV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.CapacityPanelMenuV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuItemV1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class CapacityPanelMenuWrapperV1 extends PanelMenuWrapperV1<CapacityPanelMenuWrapperV1>
        implements CapacityPanelMenuV1, PanelMenuV1 {

    private Collection<DisplayOptionMenuItemV1> displayOptions = null;
    private DisplayOptionMenuEnum displayOption = null;
    
    /**
     * Fixed default, kept as a query-string fragment naming the system capacity option.
     */
    private String defaultDisplayOption = "displayOption=CAP_SYSTEM_CAPACITY";

    public CapacityPanelMenuWrapperV1(DisplayOptionMenuEnum displayOption) {
        this.displayOption = displayOption;
    }

    @Override
    public Collection<DisplayOptionMenuItemV1> getDisplayOptions() {
        return displayOptions;
    }

    @Override
    public String getDefaultDisplayOption() {
        return defaultDisplayOption;
    }

    /**
     * Builds the RAID-level and time-range lists on every call but assigns them only while the
     * option list is still null, so later calls leave the first result in place.
     */
    @Override
    public void updateForArray(String sessionToken, String systemWWN) throws BaseException {
        Collection<RaidLevelMenuItemV1> raidLevels = new ArrayList<RaidLevelMenuItemV1>();
        // One item per RaidLevelMenuEnum constant, in declaration order.
        for (RaidLevelMenuEnum item : RaidLevelMenuEnum.values()) {
            raidLevels.add(new RaidLevelMenuItemV1(item));
        }

        Collection<TimeRangeMenuItemV1> timeRanges = new ArrayList<TimeRangeMenuItemV1>();
        timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.ONE_DAY));
        timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.ONE_WEEK));
        timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.ONE_MONTH));
        timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.THREE_MONTHS));
        timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.SIX_MONTHS));
        timeRanges.add(new TimeRangeMenuItemV1(TimeRangeMenuEnum.TWELVE_MONTHS));
        
        // The two capacity options share the same raidLevels and timeRanges collection instances.
        if (displayOptions == null) {
	        displayOptions = new ArrayList<DisplayOptionMenuItemV1>();
	        displayOptions.add(new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.CAP_SYSTEM_CAPACITY, raidLevels, timeRanges));
	        displayOptions.add(new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.CAP_DISK_CAPACITY, raidLevels, timeRanges));
	        // The host-configuration option gets null for both submenus rather than empty
	        // collections.
	        displayOptions.add(new DisplayOptionMenuItemV1(DisplayOptionMenuEnum.CAP_HOST_CONFIGURATION, null, null));
        }
    }

    @Override
    public int compareTo(CapacityPanelMenuWrapperV1 o) {
        // Orders by hash code alone, so any two menus with the same hash compare as 0, whether
        // equal or not.
        return new Integer(hashCode()).compareTo(o.hashCode());
    }
    
    @Override
    public int hashCode() {
        // Combines the superclass hash with the option list and the default; the displayOption
        // field takes no part in hashing or equality.
        return Objects.hash(super.hashCode(),
        		displayOptions,
                defaultDisplayOption);
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }

        CapacityPanelMenuWrapperV1 rhs = (CapacityPanelMenuWrapperV1) obj;
        return new EqualsBuilder()
                      .appendSuper(super.equals(obj))
                      .append(displayOptions, rhs.displayOptions)
                      .append(defaultDisplayOption, rhs.defaultDisplayOption).isEquals();
    }
}
