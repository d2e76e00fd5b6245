package com.hp.tpd.system.uiview.v1.model.drivecage;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One measured use of a resource: the value, its share of the resource's capacity and the unit of
 * the value (e.g. KBps).
 */
public class ResourceMetrics {

    /**
     * All three are boxed, so a value never set is sent as JSON null rather than 0.
     */
    private Double value;
    private Double percent;
    private String units;

    @JsonProperty("value")
    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * Nothing here derives the percent from the value; each is set on its own.
     */
    @JsonProperty("percent")
    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    @JsonProperty("units")
    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
