// Stand-in for the web framework (not available here): marks a view getter whose column gets a footer summary.
package com.hp.tpd.share.summary;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FooterSummarize {

    /** The rule by which the footer value is computed from the column's values. */
    Class<? extends FooterSummarizer> using();
}
