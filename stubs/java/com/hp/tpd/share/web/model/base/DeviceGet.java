// Stand-in for the web framework (not available here): JSON view of one object of a storage array.
package com.hp.tpd.share.web.model.base;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.base.TPDBaseObject;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public interface DeviceGet extends BaseGet {

    @JsonProperty("uid")
    String getUID();

    @JsonProperty("name")
    String getName();

    @JsonProperty("state")
    OverallState getState();

    @JsonProperty("systemWWN")
    String getSystemWWN();

    /** Unit in which the view reports capacities. */
    @JsonIgnore
    void setCapacityUnit(CapacityUnit capacityUnit);

    /** The wrapped array object, typed as the caller expects it. */
    @JsonIgnore
    <T extends TPDBaseObject> T getApiObject();
}
