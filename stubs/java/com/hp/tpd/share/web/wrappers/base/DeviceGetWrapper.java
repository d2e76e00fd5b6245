// Stand-in for the web framework (not available here): base of the JSON views of one array object.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The subclasses read the wrapped SDK object from apiObject.
 */
public class DeviceGetWrapper extends BaseHypermediaWrapper implements DeviceGet {

    protected TPDBaseObject apiObject;

    private CapacityUnit capacityUnit;
    /** Id shown instead of the wrapped object's own, e.g. the selected cage of an array schematic. */
    private Long id;

    public DeviceGetWrapper() {
    }

    public DeviceGetWrapper(TPDBaseObject apiObject) {
        this.apiObject = apiObject;
    }

    @Override
    public String getUID() {
        return apiObject.getUID();
    }

    @JsonProperty("id")
    public Long getId() {
        return id != null ? id : Long.valueOf(apiObject.getID());
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return apiObject.getName();
    }

    @Override
    public OverallState getState() {
        return OverallState.getState(apiObject.getOverallState());
    }

    /** WWN of the array the object belongs to (the array's own for an array). */
    @Override
    public String getSystemWWN() {
        return apiObject.getArrayUID();
    }

    /** Name of the array the object belongs to. */
    @JsonProperty("systemName")
    public String getSystemName() {
        if (apiObject instanceof TPDStorageArray) {
            return apiObject.getName();
        }
        return TPDApi.getInstance().getArrayName(apiObject.getArrayUID());
    }

    public CapacityUnit getCapacityUnit() {
        return capacityUnit;
    }

    @Override
    public void setCapacityUnit(CapacityUnit capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    @Override
    @JsonIgnore
    @SuppressWarnings("unchecked")
    public <T extends TPDBaseObject> T getApiObject() {
        return (T) apiObject;
    }
}
