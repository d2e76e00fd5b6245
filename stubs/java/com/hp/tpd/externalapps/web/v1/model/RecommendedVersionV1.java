// Stand-in for the store front (not available here): the OS version recommended for an array, when the store knows one.
package com.hp.tpd.externalapps.web.v1.model;

import java.util.Calendar;

public class RecommendedVersionV1 {

    private final String version;
    private final String releaseNotesURI;
    private final String installationInstructionsURI;
    private final Calendar lastChecked;

    public RecommendedVersionV1(String version, String releaseNotesURI, String installationInstructionsURI,
            Calendar lastChecked) {
        this.version = version;
        this.releaseNotesURI = releaseNotesURI;
        this.installationInstructionsURI = installationInstructionsURI;
        this.lastChecked = lastChecked;
    }

    public String getVersion() {
        return version;
    }

    public String getReleaseNotesURI() {
        return releaseNotesURI;
    }

    public String getInstallationInstructionsURI() {
        return installationInstructionsURI;
    }

    /** When the store was asked. */
    public Calendar getLastChecked() {
        return lastChecked;
    }

    /** True when the store knows no recommended version. */
    public boolean isDataUnavailable() {
        return version == null;
    }

    /** True when the full version given is the recommended one or newer; false when none is known. */
    public boolean isUpToDate(String currentVersion) {
        if (version == null || currentVersion == null) {
            return false;
        }
        String[] current = currentVersion.split("\\D+");
        String[] recommended = version.split("\\D+");
        for (int i = 0; i < Math.max(current.length, recommended.length); i++) {
            long c = i < current.length && !current[i].isEmpty() ? Long.parseLong(current[i]) : 0;
            long r = i < recommended.length && !recommended[i].isEmpty() ? Long.parseLong(recommended[i]) : 0;
            if (c != r) {
                return c > r;
            }
        }
        return true;
    }
}
