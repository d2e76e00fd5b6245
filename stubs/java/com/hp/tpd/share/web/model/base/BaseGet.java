// Stand-in for the web framework (not available here): base of the JSON views answered by a GET.
package com.hp.tpd.share.web.model.base;

public interface BaseGet extends BaseHypermedia {
}
