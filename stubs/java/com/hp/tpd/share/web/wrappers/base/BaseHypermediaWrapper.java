// Stand-in for the web framework (not available here): base of the JSON views; holds their hypermedia links.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.share.web.model.hypermedia.HypermediaLink;
import com.hp.tpd.share.web.wrappers.hypermedia.HypermediaLinkWrapperV1;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.jboss.resteasy.spi.touri.ObjectToURI;
import org.jboss.resteasy.spi.touri.URITemplate;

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

    /**
     * Adds the "self" link: the collection URI followed by the wrapper's @URITemplate filled from its
     * own properties (e.g. {UID} from getUID()). Nothing is added for a wrapper without a template.
     */
    public void addSelfLink(URI collectionUri) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(URITemplate.class)) {
                String base = collectionUri.toString();
                String path = ObjectToURI.getInstance().resolveURI(this);
                addLink(new HypermediaLinkWrapperV1("self", base.endsWith("/") ? base + path : base + "/" + path));
                return;
            }
        }
    }
}
