// Stand-in for the web framework (not available here): JSON view of one path between a host and a port.
package com.hp.tpd.share.web.model.base;

import org.codehaus.jackson.annotate.JsonProperty;

public interface HostPathGet {

    @JsonProperty("hostOS")
    String getHostOS();

    @JsonProperty("hbaManufacturer")
    String getHbaManufacturer();

    @JsonProperty("hbaModel")
    String getHbaModel();

    @JsonProperty("zoneName")
    String getZoneName();

    @JsonProperty("zoneState")
    String getZoneState();
}
