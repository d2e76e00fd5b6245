/*
 * Adapts TPDSystemParameters to SystemParametersV1, passing through as longs the raw-space alert
 * values for FC, NL and SSD and the maximum volume retention.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.system.web.v1.model.SystemParametersV1;
import com.tpd.inform.data.array.TPDSystemParameters;

public class SystemParametersWrapperV1 implements SystemParametersV1 {

    private TPDSystemParameters actual = null;

    /**
     * Leaves actual null, and each getter dereferences it, so values exist only after the
     * one-argument constructor.
     */
    public SystemParametersWrapperV1() {
    }

    public SystemParametersWrapperV1(TPDSystemParameters actual) {
        this.actual = actual;
    }

    @Override
    public long getFcRawSpaceAlert() {
        return actual.getRawSpaceAlertFC();
    }

    @Override
    public long getNlRawSpaceAlert() {
        return actual.getRawSpaceAlertNL();
    }

    @Override
    public long getSsdRawSpaceAlert() {
        return actual.getRawSpaceAlertSSD();
    }

    @Override
    public long getMaxVolumeRetention() {
        return actual.getMaxVolumeRetention();
    }

}
