// Stand-in for the framework's hypermedia helpers (not available here): adds a link to another service's resource, built from the request's base URI.
package com.hp.tpd.foundation.web;

import com.hp.tpd.share.web.wrappers.base.BaseHypermediaWrapper;
import com.hp.tpd.share.web.wrappers.hypermedia.HypermediaLinkWrapperV1;

import javax.ws.rs.core.UriInfo;

public class HypermediaUtil {

    private HypermediaUtil() {
    }

    /** Adds the link named after the resource. */
    public static void addLinkRelation(String module, String service, String resource, UriInfo uriInfo,
            BaseHypermediaWrapper wrapper, String systemWWN, String uid) {
        addLinkRelation(resource, module, service, resource, "", uriInfo, wrapper, systemWWN, uid);
    }

    /** Adds link rel: {base}/{module}/REST/{service}/{systemWWN}/{resource}/{uid}{suffix}. */
    public static void addLinkRelation(String rel, String module, String service, String resource, String suffix,
            UriInfo uriInfo, BaseHypermediaWrapper wrapper, String systemWWN, String uid) {
        String base = uriInfo.getBaseUri().toString();
        if (!base.endsWith("/")) {
            base += "/";
        }
        String href = base + module + "/REST/" + service + "/" + systemWWN + "/" + resource + "/" + uid
                + (suffix == null ? "" : suffix);
        wrapper.addLink(new HypermediaLinkWrapperV1(rel, href));
    }
}
