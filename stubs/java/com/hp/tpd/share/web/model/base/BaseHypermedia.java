// Stand-in for the web framework (not available here): a JSON view that carries hypermedia links.
package com.hp.tpd.share.web.model.base;

import com.hp.tpd.share.web.model.hypermedia.HypermediaLink;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface BaseHypermedia {

    @JsonProperty("links")
    List<HypermediaLink> getLinks();
}
