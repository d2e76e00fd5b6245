// Stand-in for the web framework (not available here): JSON view of an array software version.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.VersionGet;
import com.tpd.inform.data.base.TPDVersion;

public class VersionGetWrapper implements VersionGet {

    private final TPDVersion version;

    public VersionGetWrapper(TPDVersion version) {
        this.version = version;
    }

    @Override
    public String getFull() {
        return version == null ? null : version.toStringWithBuildAndPatch(true);
    }

    /** The version text with its build but without the patches. */
    public String getFullWithoutPatches() {
        return version == null ? null : version.toStringWithBuildAndPatch(false);
    }
}
