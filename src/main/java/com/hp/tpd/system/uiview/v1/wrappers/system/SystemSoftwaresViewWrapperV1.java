/*
 * Exposes a storage array's software level to a view: the release version without patches, the
 * patch string, and one component-version wrapper per version the array reports. Each getter reads
 * the version from the wrapped array on every call, so nothing is cached between calls.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.SystemSoftwareComponentsViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSoftwaresViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDVersion;

import java.util.ArrayList;
import java.util.List;

public class SystemSoftwaresViewWrapperV1 extends DeviceGetWrapper implements SystemSoftwaresViewV1 {

    public SystemSoftwaresViewWrapperV1(TPDStorageArray actual) {
        super(actual);
    }

    @Override
    public String getReleaseVersion() {
        return new VersionGetWrapper(((TPDStorageArray)super.apiObject).getVersion()).getFullWithoutPatches();
    }

    @Override
    public String getPatches() {
        return ((TPDStorageArray)apiObject).getVersion().getPatches();
    }

    @Override
    public List<SystemSoftwareComponentsViewV1> getVersionDetails() {
        TPDStorageArray array = (TPDStorageArray)apiObject;
        List<SystemSoftwareComponentsViewV1> softwareComponentViews = new ArrayList<>();
        // Only this getter checks for a missing array; with no array it returns an empty list
        // rather than null.
        if(array != null){
            List<TPDVersion> componentVersions = array.getCompVersions(true);
            for(TPDVersion tpdVersion : componentVersions){
                // Each component version gets its own wrapper, and list order follows the order
                // returned by getCompVersions.
                SystemSoftwareComponentsViewV1 softwareComponentViewV1 = new SystemSoftwareComponentsViewWrapperV1(tpdVersion);
                softwareComponentViews.add(softwareComponentViewV1);
            }
        }
        return softwareComponentViews;
    }

}
