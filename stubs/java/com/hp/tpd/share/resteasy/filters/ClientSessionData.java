// Stand-in for the web framework (not available here): the session token and request headers of the current request.
package com.hp.tpd.share.resteasy.filters;

import java.util.Map;
import java.util.TreeMap;

public class ClientSessionData {

    private final String sessionToken;
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public ClientSessionData(String sessionToken, Map<String, String> headers) {
        this.sessionToken = sessionToken;
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /** A request header by name, any case (e.g. "X-API-Version", "locale"); null when absent. */
    public String getHeader(String name) {
        return headers.get(name);
    }
}
