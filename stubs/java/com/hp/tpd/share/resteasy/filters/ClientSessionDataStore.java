// Stand-in for the web framework (not available here): holds the session data of the request the current thread serves.
package com.hp.tpd.share.resteasy.filters;

public enum ClientSessionDataStore {
    INSTANCE;

    private final ThreadLocal<ClientSessionData> current = new ThreadLocal<>();

    public ClientSessionData getSessionData() {
        return current.get();
    }

    public void setSessionData(ClientSessionData data) {
        current.set(data);
    }

    public void clear() {
        current.remove();
    }
}
