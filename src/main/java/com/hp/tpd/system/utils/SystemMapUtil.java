package com.hp.tpd.system.utils;

import com.hp.tpd.foundation.map.DeviceMapEntry;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.foundation.map.MapUtil;
import com.hp.tpd.system.uiview.v1.model.system.SystemViewV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.federation.TPDFederationCluster;

import javax.ws.rs.core.UriInfo;

/**
 * Starts a device map: the system's federation, when it belongs to one, and the system under it.
 */
public final class SystemMapUtil {

    /**
     * The same word serves as the URI path segment and as the entry type.
     */
    private static final String FEDERATIONS = "federations";

    private SystemMapUtil() {
    }

    /**
     * Adds the federation of the system (if any) and the system to the map.
     *
     * @return the system's entry, the parent of the system's nodes and cages
     */
    public static DeviceMapEntry addSystemAndFederationToMap(UriInfo uriInfo, String sessionToken, String systemWWN,
            DeviceMapIndexWrapper mapIndex, SystemViewV1 systemResource) {
        DeviceMapEntry federationEntry = null;
        // The federation is looked up by system UID. Null means no federation, and the system
        // entry is then added with a null parent.
        TPDFederationCluster federation = TPDApi.getInstance().getFederationManager()
                .findFederationCluster(systemResource.getUID());
        if (federation != null) {
            String base = uriInfo.getBaseUri().toString();
            String uri = base + (base.endsWith("/") ? "" : "/") + FEDERATIONS + "/" + federation.getUID();
            federationEntry = mapIndex.addEntry(new DeviceMapEntry(uri, federation.getUID(), federation.getName(),
                    FEDERATIONS, "Federation " + federation.getName()));
        }
        return MapUtil.addMapEntry(mapIndex, systemResource, uriInfo, federationEntry);
    }
}
