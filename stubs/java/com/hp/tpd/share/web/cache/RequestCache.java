// Stand-in for the web framework (not available here): cache of array answers kept during requests.
package com.hp.tpd.share.web.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flushing it makes the next reads go to the array again.
 */
public enum RequestCache {
    INSTANCE;

    private final Map<String, Object> cache = new ConcurrentHashMap<String, Object>();

    public void flushCache() {
        cache.clear();
    }
}
