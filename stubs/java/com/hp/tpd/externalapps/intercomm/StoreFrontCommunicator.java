// Stand-in for the store front (not available here): a store with nothing purchased and no support contract, so it recommends no version.
package com.hp.tpd.externalapps.intercomm;

import com.hp.tpd.externalapps.web.v1.model.RecommendedVersionV1;

import java.net.URI;
import java.util.Calendar;

public class StoreFrontCommunicator {

    private StoreFrontCommunicator() {
    }

    /** Nothing purchased: the answer carries no version, checked now. */
    public static RecommendedVersionV1 getStoreServOsRecommendedVersion(URI baseUri, String systemWWN) {
        return new RecommendedVersionV1(null, null, null, Calendar.getInstance());
    }
}
