// Stand-in for the web framework (not available here): footer value = the total of the column's positive values (negative values mean "not applicable").
package com.hp.tpd.share.summary;

import java.util.Collection;

public class FooterPositiveValueSummarizer implements FooterSummarizer {

    @Override
    public Number summarize(Collection<? extends Number> values) {
        double total = 0;
        for (Number value : values) {
            if (value != null && value.doubleValue() > 0) {
                total += value.doubleValue();
            }
        }
        return total;
    }
}
