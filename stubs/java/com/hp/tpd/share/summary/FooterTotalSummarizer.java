// Stand-in for the web framework (not available here): footer rule = the total of the column.
package com.hp.tpd.share.summary;

public class FooterTotalSummarizer implements FooterSummarizer {
}
