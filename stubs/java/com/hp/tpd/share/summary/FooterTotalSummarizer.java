// Stand-in for the web framework (not available here): footer value = the total of the column.
package com.hp.tpd.share.summary;

import java.util.Collection;

public class FooterTotalSummarizer implements FooterSummarizer {

    @Override
    public Number summarize(Collection<? extends Number> values) {
        double total = 0;
        for (Number value : values) {
            if (value != null) {
                total += value.doubleValue();
            }
        }
        return total;
    }
}
