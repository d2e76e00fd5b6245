/*
 * Resource-usage view that adds the CPU count and CPU speed, which Jackson serializes under
 * "cpuCount" and "cpuSpeed". Both fields start at -1, but the only constructor always overwrites
 * them with the caller's values.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.system.uiview.v1.model.controllernode.LocalizedResourceUsageType;
import com.tpd.inform.data.stats.TPDResourceUsage;

import org.codehaus.jackson.annotate.JsonProperty;

public class CpuResourceUsageViewWrapperV1 extends ResourceUsageViewWrapperV1 {
	
	int cpuCount = -1;
	int cpuSpeed = -1;

	public CpuResourceUsageViewWrapperV1(TPDResourceUsage actual, LocalizedResourceUsageType type, int cpuCount, int cpuSpeed) {
		super(actual, type);
		this.cpuCount = cpuCount;
		this.cpuSpeed = cpuSpeed;
	}

    @JsonProperty("cpuCount")
	public int getCpuCount() {
		return cpuCount;
	}

    @JsonProperty("cpuSpeed")
	public int getCpuSpeed() {
		return cpuSpeed;
	}
}
