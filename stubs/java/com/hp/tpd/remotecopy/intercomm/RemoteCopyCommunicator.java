// Stand-in for the remote copy service (not available here): remote copy links from the array stand-in's clusters.
package com.hp.tpd.remotecopy.intercomm;

import com.hp.tpd.remotecopy.web.v1.model.RCLinkV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDRemoteCopyManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.rc.TPDRemoteCopyCluster;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class RemoteCopyCommunicator {

    private RemoteCopyCommunicator() {
    }

    /** One link per array of the cluster that has a remote copy configuration; none without a cluster. */
    public static List<RCLinkV1> getLinks(URI baseUri, String sessionToken, String clusterUID,
            String remoteCopyUID) {
        List<RCLinkV1> links = new ArrayList<RCLinkV1>();
        if (clusterUID == null) {
            return links;
        }
        TPDRemoteCopyManagerIfc manager = TPDApi.getInstance().getRemoteCopyManager();
        for (TPDStorageArray array : TPDApi.getInstance().getArrays()) {
            TPDRemoteCopyCluster cluster = manager.findCluster(array.getUID());
            if (cluster != null && clusterUID.equals(cluster.getUID()) && manager.getRemoteCopy(array) != null) {
                links.add(new RCLinkV1(cluster.getName()));
            }
        }
        return links;
    }
}
