// Stand-in for the storage-array SDK (not available here): the hosts defined on an array and their paths to its ports.
package com.tpd.inform.api;

import java.util.ArrayList;
import java.util.List;

import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.host.TPDHostPath;
import com.tpd.inform.data.port.TPDPort;

/** Hosts come from the array's "hosts" list; a path goes to the port whose position (n:s:p) it names. */
public class TPDHostManagerIfc {

    private final TPDApi api;

    TPDHostManagerIfc(TPDApi api) {
        this.api = api;
    }

    public IList<TPDHost> getHosts(TPDStorageArray array) {
        return new IList<TPDHost>(array == null ? null : api.extra(array, "hosts", TPDHost.class));
    }

    /** Hosts with at least one path through the port. */
    public IList<TPDHost> getHosts(TPDPort port) {
        List<TPDHost> hosts = new ArrayList<TPDHost>();
        TPDStorageArray array = port == null ? null : api.getArray(port.getArrayUID());
        if (array != null) {
            for (TPDHost host : api.extra(array, "hosts", TPDHost.class)) {
                if (!paths(host, port).isEmpty()) {
                    hosts.add(host);
                }
            }
        }
        return new IList<TPDHost>(hosts);
    }

    /** The host's paths through the port. */
    public List<TPDHostPath> getHostPaths(TPDHost host, TPDPort port) throws TPDException {
        if (host == null || port == null || api.findObject(host.getUID()) != host) {
            throw new TPDException("Unknown host " + (host == null ? null : host.getName()));
        }
        return paths(host, port);
    }

    List<TPDHostPath> paths(TPDHost host, TPDPort port) {
        List<TPDHostPath> paths = new ArrayList<TPDHostPath>();
        String pos = port.getLpid() == null ? null : port.getLpid().toString();
        for (TPDHostPath path : TPDLocator.safe(host.getPaths())) {
            if (pos != null && pos.equals(path.getPortPos())) {
                paths.add(path);
            }
        }
        return paths;
    }
}
