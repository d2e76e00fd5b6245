/*
 * Device view that exposes capacity elements, per device type resource usages and historical
 * capacity as JSON lists; only the historical list has a setter, so it can be attached after the
 * rest is built.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.DeviceGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemCapacityViewV1 extends DeviceGet {
	
    @JsonProperty("capacityElements")
    List<SystemCapacityElementViewV1> getCapacityElements();

    @JsonProperty("deviceTypeResourceUsages")
    List<DiskResourceUsageViewV1> getDeviceTypeResourceUsages();
    
    @JsonProperty("historicalCapacity")
    List<SystemHistoricalCapacityElementViewV1>  getHistoricalCapacity(); 
    void setHistoricalCapacity(List<SystemHistoricalCapacityElementViewV1>  historicalCapacity); 
}
