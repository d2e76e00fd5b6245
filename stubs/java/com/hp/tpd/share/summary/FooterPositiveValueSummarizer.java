// Stand-in for the web framework (not available here): footer rule = the total of the column's positive values (negative values mean "not applicable").
package com.hp.tpd.share.summary;

public class FooterPositiveValueSummarizer implements FooterSummarizer {
}
