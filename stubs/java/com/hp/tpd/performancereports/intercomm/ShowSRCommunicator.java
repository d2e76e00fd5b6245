// Stand-in for the reports service (not available here): the arrays of the array stand-in keep no report store, so there is nothing to grow.
package com.hp.tpd.performancereports.intercomm;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.performancereports.uiview.web.v1.wrappers.report.growsr.GrowSRDataViewWrapperV1;
import com.hp.tpd.performancereports.web.v1.model.growsr.GrowSRSystemDataV1;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.data.array.TPDStorageArray;

import java.net.URI;

public class ShowSRCommunicator {

    private ShowSRCommunicator() {
    }

    /** 404 for an unknown system; otherwise nothing to do. */
    public static void growSRSystem(URI baseUri, String sessionToken, String systemWWN,
            GrowSRDataViewWrapperV1 growSRData) throws BaseException {
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
    }

    public static GrowSRSystemDataV1 getDialogDataForGrowSRSystem(URI baseUri, String sessionToken,
            String systemWWN) throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        return new GrowSRSystemDataV1(systemWWN, array.getName());
    }
}
