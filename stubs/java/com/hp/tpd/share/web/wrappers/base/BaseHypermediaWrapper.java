// Stand-in for the web framework (not available here): base of the JSON views; holds their hypermedia links.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.share.web.model.hypermedia.HypermediaLink;

import java.util.ArrayList;
import java.util.List;

public class BaseHypermediaWrapper implements BaseHypermedia {

    private final List<HypermediaLink> links = new ArrayList<HypermediaLink>();

    public BaseHypermediaWrapper() {
    }

    @Override
    public List<HypermediaLink> getLinks() {
        return links;
    }

    public void addLink(HypermediaLink link) {
        links.add(link);
    }

    /** The first link of the given relation, or null. */
    public HypermediaLink getLink(String rel) {
        for (HypermediaLink link : links) {
            if (link.getRel() != null && link.getRel().equals(rel)) {
                return link;
            }
        }
        return null;
    }
}
