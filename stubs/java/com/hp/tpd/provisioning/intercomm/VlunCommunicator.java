// Stand-in for the provisioning service (not available here): the exports (VLUNs) of an array; the array stand-in holds none.
package com.hp.tpd.provisioning.intercomm;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;

import java.net.URI;

public class VlunCommunicator {

    private VlunCommunicator() {
    }

    /** Host name to the names of the volumes exported to it: empty, as the array holds no VLUNs. */
    public static Multimap<String, String> getExportedHost2Volumes(URI baseUri, String sessionToken,
            String systemWWN) throws BaseException {
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        return ArrayListMultimap.create();
    }
}
