// Stand-in for the web framework (not available here): a hypermedia link (relation and target URI).
package com.hp.tpd.share.web.wrappers.hypermedia;

import com.hp.tpd.share.web.model.hypermedia.HypermediaLink;

public class HypermediaLinkWrapperV1 implements HypermediaLink {

    private final String rel;
    private final String href;

    public HypermediaLinkWrapperV1(String rel, String href) {
        this.rel = rel;
        this.href = href;
    }

    @Override
    public String getRel() {
        return rel;
    }

    @Override
    public String getHref() {
        return href;
    }
}
