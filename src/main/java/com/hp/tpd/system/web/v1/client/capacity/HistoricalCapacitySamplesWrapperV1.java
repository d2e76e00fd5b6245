package com.hp.tpd.system.web.v1.client.capacity;

import com.hp.tpd.system.web.v1.model.capacity.HistoricalCapacitySamplesV1;

import java.util.List;

/**
 * The capacity samples of one device type; a wrapper with no device type and no samples stands for
 * "no data".
 */
public class HistoricalCapacitySamplesWrapperV1 implements HistoricalCapacitySamplesV1 {

    /**
     * Both fields start null, so a new wrapper already means "no data". For real data, set the
     * device type and the samples together.
     */
    private String deviceType = null;
    private List<HistoricalCapacityWrapperV1> samples = null;

    public HistoricalCapacitySamplesWrapperV1() {
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public List<HistoricalCapacityWrapperV1> getSamples() {
        return samples;
    }

    /**
     * The list is kept as given, so later changes to it show in the result.
     */
    public void setSamples(List<HistoricalCapacityWrapperV1> samples) {
        this.samples = samples;
    }
}
