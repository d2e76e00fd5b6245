// Stand-in for the web framework (not available here): a rule that computes a table footer value from a column's values; the host here computes no footers, so it names the rule only.
package com.hp.tpd.share.summary;

public interface FooterSummarizer {
}
