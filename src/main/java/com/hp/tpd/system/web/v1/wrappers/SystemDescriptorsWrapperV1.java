/*
 * Extends the shared DescriptorsGetWrapper for storage-array descriptors by adding the owner,
 * which is read on each call by casting the stored apiObject to TPDArrayDescriptors.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.share.web.wrappers.base.DescriptorsGetWrapper;
import com.hp.tpd.system.web.v1.model.SystemDescriptorsV1;
import com.tpd.inform.data.array.TPDArrayDescriptors;

public class SystemDescriptorsWrapperV1 extends DescriptorsGetWrapper implements SystemDescriptorsV1 {

    public SystemDescriptorsWrapperV1() {
    }

    public SystemDescriptorsWrapperV1(TPDArrayDescriptors actual) {
        super(actual);
    }

    @Override
    public String getOwner() {
        return ((TPDArrayDescriptors) this.apiObject).getOwner();
    }

}
