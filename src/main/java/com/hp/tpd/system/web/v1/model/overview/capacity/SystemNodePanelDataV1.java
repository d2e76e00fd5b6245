/*
 * Contract for the system node panel. updateForArrays fills it for the given systems using the
 * request URI, session token and preferences. Jackson then serializes the display option, a system
 * name and a list of NodePortsCountV1, one per node.
 */
package com.hp.tpd.system.web.v1.model.overview.capacity;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.model.base.BaseGet;

import java.net.URI;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemNodePanelDataV1 extends BaseGet {
    @JsonProperty("displayOption")
    DisplayOptionMenuEnum getDisplayOption();

    @JsonProperty("systemName")
    String getSystemName();

    @JsonProperty("nodesInformation")
    List<NodePortsCountV1> getNodesInformation();

    void updateForArrays(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs,
            List<String> systemWWNs) throws BaseException;
}
