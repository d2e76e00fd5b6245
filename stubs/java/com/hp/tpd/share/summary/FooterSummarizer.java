// Stand-in for the web framework (not available here): computes a table footer value from a column's values.
package com.hp.tpd.share.summary;

import java.util.Collection;

public interface FooterSummarizer {

    Number summarize(Collection<? extends Number> values);
}
