/*
 * Read-only JSON view that pairs an overall hardware state with a breakdown for each of controller
 * nodes, ports, drive cages and physical disks; all four breakdowns share the
 * HardwareHealthStateV1 shape.
 */
package com.hp.tpd.system.web.v1.model.overview.health;

import com.hp.tpd.share.web.wrappers.base.OverallState;

import org.codehaus.jackson.annotate.JsonProperty;

public interface HardwareStatesV1 {

    @JsonProperty("overallState")
    public OverallState getOverallState();

    @JsonProperty("controllerNodes")
    public HardwareHealthStateV1 getControllerNodeStates();

    @JsonProperty("ports")
    public HardwareHealthStateV1 getPortStates();

    @JsonProperty("driveCages")
    public HardwareHealthStateV1 getDriveCageStates();

    @JsonProperty("physicalDisks")
    public HardwareHealthStateV1 getPhysicalDiskStates();
}
