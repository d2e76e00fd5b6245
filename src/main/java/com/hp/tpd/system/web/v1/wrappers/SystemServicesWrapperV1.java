/*
 * Reports whether the VASA service is enabled, read from a TPDVASAConfig held as
 * DeviceGetWrapper's apiObject.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.web.v1.model.SystemServicesV1;
import com.tpd.inform.data.service.TPDVASAConfig;

public class SystemServicesWrapperV1 extends DeviceGetWrapper implements SystemServicesV1 {

    public SystemServicesWrapperV1() {
        // Installs a fresh config so that getVasaState works without a source object.
        super.apiObject = new TPDVASAConfig();
    }

    public SystemServicesWrapperV1(TPDVASAConfig actual) {
        super(actual);
    }

    @Override
    public boolean getVasaState() {
        return ((TPDVASAConfig) super.apiObject).isServiceEnabled();
    }

}
