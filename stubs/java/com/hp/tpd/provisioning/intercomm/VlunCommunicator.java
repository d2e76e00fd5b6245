// Stand-in for the provisioning service (not available here): the exports (VLUNs) of an array, from its hosts in the array stand-in.
package com.hp.tpd.provisioning.intercomm;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.host.TPDHost;

import java.net.URI;

public class VlunCommunicator {

    private VlunCommunicator() {
    }

    /** Host name to the names of the volumes exported to it. */
    public static Multimap<String, String> getExportedHost2Volumes(URI baseUri, String sessionToken,
            String systemWWN) throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        Multimap<String, String> result = ArrayListMultimap.create();
        for (TPDHost host : TPDApi.getInstance().getHostManager().getHosts(array)) {
            result.putAll(host.getName(), host.getExportedVolumes());
        }
        return result;
    }
}
