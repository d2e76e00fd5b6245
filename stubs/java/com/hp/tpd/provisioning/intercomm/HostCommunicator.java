// Stand-in for the provisioning service (not available here): the hosts of an array and their paths, from the array stand-in.
package com.hp.tpd.provisioning.intercomm;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.provisioning.uiview.v1.model.host.HostViewV1;
import com.hp.tpd.provisioning.uiview.v1.wrappers.host.HostViewWrapperV1;
import com.hp.tpd.provisioning.web.v1.model.host.HostPathV1;
import com.hp.tpd.provisioning.web.v1.model.host.HostV1;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.host.TPDHostPath;
import com.tpd.inform.data.port.TPDPort;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HostCommunicator {

    private HostCommunicator() {
    }

    /** Every path of every host of the array, with the array port it goes through. */
    public static List<HostPathV1> getHostPathsForArray(URI baseUri, String sessionToken, String systemWWN)
            throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        List<HostPathV1> result = new ArrayList<HostPathV1>();
        for (TPDHost host : hosts(array)) {
            for (TPDPort port : ports(array)) {
                for (TPDHostPath path : paths(host, port)) {
                    result.add(new HostPathV1(position(port)));
                }
            }
        }
        return result;
    }

    /** The hosts with a path through the port. */
    public static List<HostViewV1> getViewHostsForPort(URI baseUri, String sessionToken, String systemWWN,
            String portUID) throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        List<HostViewV1> result = new ArrayList<HostViewV1>();
        for (TPDPort port : ports(array)) {
            if (port.getUID() != null && port.getUID().equals(portUID)) {
                for (TPDHost host : TPDApi.getInstance().getHostManager().getHosts(port)) {
                    result.add(new HostViewWrapperV1(host));
                }
            }
        }
        return result;
    }

    /** The host with that UID; 404 when the array has none. */
    public static HostV1 getSingle(URI baseUri, String sessionToken, String systemWWN, String hostUID,
            String fields) throws BaseException {
        TPDStorageArray array = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        for (TPDHost host : hosts(array)) {
            if (host.getUID() != null && host.getUID().equals(hostUID)) {
                return new HostViewWrapperV1(host);
            }
        }
        throw new BaseException("The host " + hostUID + " was not found", 404);
    }

    private static List<TPDHost> hosts(TPDStorageArray array) {
        List<TPDHost> hosts = TPDApi.getInstance().getHostManager().getHosts(array);
        return hosts != null ? hosts : Collections.<TPDHost>emptyList();
    }

    private static List<TPDPort> ports(TPDStorageArray array) {
        List<TPDPort> ports = array.getAllPorts();
        return ports != null ? ports : Collections.<TPDPort>emptyList();
    }

    private static List<TPDHostPath> paths(TPDHost host, TPDPort port) throws BaseException {
        try {
            List<TPDHostPath> paths = TPDApi.getInstance().getHostManager().getHostPaths(host, port);
            return paths != null ? paths : Collections.<TPDHostPath>emptyList();
        } catch (TPDException e) {
            throw new BaseException(e.getMessage(), 503);
        }
    }

    /** node:slot:port of the port. */
    private static String position(TPDPort port) {
        return port.getLpid() == null ? null : port.getLpid().toString();
    }
}
