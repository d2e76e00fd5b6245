/*
 * Presents a TPDVersion as a software component through DeviceGetWrapper. It casts the stored
 * apiObject back to TPDVersion to read its show level and to build the version view.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;
import com.hp.tpd.system.web.v1.model.SoftwareComponentV1;
import com.tpd.inform.data.base.TPDVersion;

public class SoftwareComponentWrapperV1 extends DeviceGetWrapper implements SoftwareComponentV1 {

    public SoftwareComponentWrapperV1() {
        super();
    }

    public SoftwareComponentWrapperV1(TPDVersion actual) {
        super(actual);
    }

    @Override
    public String getUID() {
        return null;
    }

    @Override
    public boolean getDefault() {
        // A show level of zero marks the default component, and any other value gives false.
        return ((TPDVersion) super.apiObject).getShowLevel() == 0;
    }

    @Override
    public VersionGet getVersion() {
        return new VersionGetWrapper(((TPDVersion) super.apiObject));
    }

    @Override
    public String getSystemWWN() {
        return super.apiObject.getParentUID();
    }

}
