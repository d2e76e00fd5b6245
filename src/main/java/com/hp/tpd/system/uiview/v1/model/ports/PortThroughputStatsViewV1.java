/*
 * Defines the JSON form of a port's throughput. There are three ResourceMetrics (total, read and
 * write), each with a value, a percent and units. It also carries the port's maximum and actual
 * rates as text and the actual rate as a number with its own unit. The setters have no annotation
 * and serve server code that fills an implementation; only the getters' keys reach clients.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.system.uiview.v1.model.drivecage.ResourceMetrics;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Throughput of a port: read, write and total data rates against the port's rate.
 */
public interface PortThroughputStatsViewV1 extends DeviceGet {
    @JsonProperty("portLpid")
    String getPortLpid();

    @JsonProperty("totalData")
    ResourceMetrics getTotalData();

    void setTotalData(ResourceMetrics totalData);

    @JsonProperty("read")
    ResourceMetrics getRead();

    void setRead(ResourceMetrics read);

    @JsonProperty("write")
    ResourceMetrics getWrite();

    void setWrite(ResourceMetrics write);

    @JsonProperty("maxRate")
    String getMaxRate();

    void setMaxRate(String maxRate);

    @JsonProperty("actualRate")
    String getActualRate();

    void setActualRate(String actualRate);

    @JsonProperty("actualRateKB")
    Double getActualRateKB();

    void setActualRateKB(Double actualRateKB);

    @JsonProperty("actualRateKBUnits")
    String getActualRateKBUnits();

    void setActualRateKBUnits(String units);

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @JsonProperty("dataAvailable")
    Boolean getDataAvailable();

    void setDataAvailable(Boolean dataAvailable);
}
