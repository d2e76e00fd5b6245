// Stand-in for the web framework (not available here): cache of array answers kept during requests.
package com.hp.tpd.share.web.cache;

/**
 * The arrays are in memory and every read goes to them, so nothing is cached and a flush has nothing to drop.
 */
public enum RequestCache {
    INSTANCE;

    public void flushCache() {
    }
}
