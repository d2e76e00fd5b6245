// Stand-in for the web framework (not available here): marks a view getter whose value is indexed for search.
package com.hp.tpd.share.search;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IndexFieldForSearch {
}
