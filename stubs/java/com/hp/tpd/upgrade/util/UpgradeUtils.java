// Stand-in for the upgrade service's helpers (not available here): versions of OS package names.
package com.hp.tpd.upgrade.util;

import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpgradeUtils {

    private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)+");

    private UpgradeUtils() {
    }

    /** The version in a package name such as "OS-3.3.1.410"; null when it holds none. */
    public static TPDVersion tpdVersionFromString(String packageName) {
        if (packageName == null) {
            return null;
        }
        Matcher matcher = VERSION.matcher(packageName);
        return matcher.find() ? TPDCalculateUtil.makeTpdVersion(matcher.group()) : null;
    }

    /** Above 0 when the staged version is newer than the current one, below 0 when older, else 0. */
    public static int compareStagedToCurrentWithPatch(TPDVersion staged, TPDVersion current) {
        if (current.lessThan(staged)) {
            return 1;
        }
        return staged.lessThan(current) ? -1 : 0;
    }
}
