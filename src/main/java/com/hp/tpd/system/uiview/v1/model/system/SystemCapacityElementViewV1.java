/*
 * Pairs a capacity type label and unit with an allocated-capacity view and an overview-capacity
 * view in one JSON element. The two-argument constructor sets only type and unit. The nested views
 * must be attached through their setters and stay null otherwise.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.annotate.JsonProperty;

public class SystemCapacityElementViewV1 {

    private String type;
    private CapacityUnit capacityUnit;
    private AllocatedCapacityViewV1 allocatedCapacity;
    private OverviewCapacityViewV1 overviewCapacity;

    // Constructors
    public SystemCapacityElementViewV1() {

    }

    public SystemCapacityElementViewV1(String type, CapacityUnit capacityUnit) {
        super();
        this.type = type;
        this.capacityUnit = capacityUnit;
    }

    @JsonProperty(value = "type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty(value = "capacityUnit")
    public String getCapacityUnit() {
        // Calls toString on the unit, so the unit must be set by the two-argument constructor or
        // setCapacityUnit before serialization, or a NullPointerException is thrown.
        return capacityUnit.toString();
    }

    public void setCapacityUnit(CapacityUnit capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    @JsonProperty(value = "allocatedCapacity")
    public AllocatedCapacityViewV1 getAllocatedCapacity() {
        return allocatedCapacity;
    }

    public void setAllocatedCapacity(AllocatedCapacityViewV1 allocatedCapacity) {
        this.allocatedCapacity = allocatedCapacity;
    }

    @JsonProperty(value = "overviewCapacity")
    public OverviewCapacityViewV1 getOverviewCapacity() {
        return overviewCapacity;
    }

    public void setOverviewCapacity(OverviewCapacityViewV1 overviewCapacity) {
        this.overviewCapacity = overviewCapacity;
    }

}
