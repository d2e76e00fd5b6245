package com.hp.tpd.system.web.v1.model.overview.capacity;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Menu model for the capacity panel: the options offered and which one is the default.
 */
public interface CapacityPanelMenuV1 extends BaseGet {
    // Get the display options menu
    @JsonProperty("displayOptions")
    Collection<DisplayOptionMenuItemV1> getDisplayOptions();

    @JsonProperty("defaultDisplayOption")
    String getDefaultDisplayOption();

    /**
     * Excluded from JSON so Jackson does not treat it as a property; fills the menu for the
     * session and system.
     */
    @JsonIgnore
    void updateForArray(String sessionToken, String systemWWN) throws BaseException;
}
