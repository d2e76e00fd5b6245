// Stand-in for the upgrade service (not available here): no OS package is ever staged for the arrays of the array stand-in.
package com.hp.tpd.upgrade.intercomm;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.upgrade.web.v1.model.upgrade.PackageV1;

import javax.ws.rs.core.Response;
import java.net.URI;
import java.util.ArrayList;

public class UpgradeCommunicator {

    private UpgradeCommunicator() {
    }

    /** The staged packages of the type ("ALL" for every type), as a List of PackageV1: none. */
    public static Response getOSPackages(URI baseUri, String sessionToken, String systemWWN, String type,
            boolean details) throws BaseException {
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        return Response.ok(new ArrayList<PackageV1>()).build();
    }

    /** The staged package of that name as a PackageV1; 404 as none is staged. */
    public static Response getOSPackageInfo(URI baseUri, String sessionToken, String systemWWN, String packageName,
            boolean details) throws BaseException {
        SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        return Response.status(Response.Status.NOT_FOUND).build();
    }
}
