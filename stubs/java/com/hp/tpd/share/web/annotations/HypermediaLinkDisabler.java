// Stand-in for the web framework (not available here): marks the method that enables a link.
package com.hp.tpd.share.web.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the wrapper method (UriInfo, session token) that tells whether the link of the given relation and
 * HTTP method is enabled for the caller.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HypermediaLinkDisabler {

    String rel();

    String method();
}
