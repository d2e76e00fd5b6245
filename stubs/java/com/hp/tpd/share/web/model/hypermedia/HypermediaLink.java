// Stand-in for the web framework (not available here): a hypermedia link of a JSON view (relation and target).
package com.hp.tpd.share.web.model.hypermedia;

import org.codehaus.jackson.annotate.JsonProperty;

public interface HypermediaLink {

    @JsonProperty("rel")
    String getRel();

    @JsonProperty("href")
    String getHref();
}
