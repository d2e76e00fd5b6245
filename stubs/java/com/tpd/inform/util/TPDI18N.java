// Stand-in for the storage-array SDK (not available here): the SDK's display texts (English only).
package com.tpd.inform.util;

import java.util.HashMap;
import java.util.Map;

public final class TPDI18N {

    private static final Map<String, String> TEXTS = new HashMap<String, String>();

    static {
        TEXTS.put("IfcPort.sas.disabled", "Disabled");
        TEXTS.put("IfcPort.sas.offline", "Offline");
        TEXTS.put("portConfig.confirm.offline",
                "The port is taken offline while the new configuration is applied.");
        TEXTS.put("port.offline.hosts",
                "Host(s) {0} are connected through port {1} and lose this path while it is offline.");
    }

    private TPDI18N() {
    }

    /** The text of a key in a bundle; an unknown key gives the key itself. */
    public static String getString(String bundle, String key) {
        String text = TEXTS.get(key);
        return text == null ? key : text;
    }

    /** Shown for a value the array reports as invalid. */
    public static String INVALID() {
        return "--";
    }

    /** Shown for an invalid node:slot:port position. */
    public static String INVALID_NSP() {
        return "-:-:-";
    }
}
