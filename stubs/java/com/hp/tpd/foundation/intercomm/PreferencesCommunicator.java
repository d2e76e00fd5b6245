// Stand-in for the preferences service (not available here): no preferences are stored, so every user has none.
package com.hp.tpd.foundation.intercomm;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class PreferencesCommunicator {

    private PreferencesCommunicator() {
    }

    public static List<PreferenceWrapperV1> getPreferences(URI baseUri, String sessionToken) {
        return new ArrayList<PreferenceWrapperV1>();
    }

    public static List<PreferenceWrapperV1> getPreferencesForCurrentUser(URI baseUri, String sessionToken) {
        return new ArrayList<PreferenceWrapperV1>();
    }
}
