// Stand-in for the web framework (not available here): the menu of an overview panel.
package com.hp.tpd.share.view.menu;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The systems it can show and those selected.
 */
public interface PanelMenuV1 extends BaseGet {

    @JsonProperty("availableSystems")
    List<SystemWrapperV1> getAvailableSystems();

    @JsonProperty("selectedSystems")
    List<SystemWrapperV1> getSelectedSystems();
}
