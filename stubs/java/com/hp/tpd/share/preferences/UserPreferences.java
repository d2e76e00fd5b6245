// Stand-in for the web framework (not available here): the user's display preferences. No preference store is available, so a preference comes with the request as a header of its name; otherwise the default applies.
package com.hp.tpd.share.preferences;

import com.hp.tpd.share.resteasy.filters.ClientSessionData;
import com.hp.tpd.share.resteasy.filters.ClientSessionDataStore;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

public final class UserPreferences {

    private UserPreferences() {
    }

    public static String getPreferenceValue(String name, String defaultValue) {
        ClientSessionData session = ClientSessionDataStore.INSTANCE.getSessionData();
        String value = session == null ? null : session.getHeader(name);
        return value == null || value.trim().isEmpty() ? defaultValue : value.trim();
    }

    /** The capacity unit preference by its constant name (e.g. "TiB"); the default when unset or unknown. */
    public static CapacityUnit getUserCapacityUnit(String name, CapacityUnit defaultUnit) {
        String value = getPreferenceValue(name, null);
        if (value != null) {
            for (CapacityUnit unit : CapacityUnit.values()) {
                if (unit.name().equalsIgnoreCase(value)) {
                    return unit;
                }
            }
        }
        return defaultUnit;
    }
}
