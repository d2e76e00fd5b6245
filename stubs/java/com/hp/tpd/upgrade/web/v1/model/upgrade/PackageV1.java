// Stand-in for the upgrade service (not available here): an OS package staged for an array.
package com.hp.tpd.upgrade.web.v1.model.upgrade;

public class PackageV1 {

    /** Whether a package can be installed on the array. */
    public enum Compatible {
        YES("yes"), NO("no");

        private final String value;

        Compatible(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The kinds of package. */
    public enum PackageType {
        OS, PATCH;

        /** A U-type patch is named after its patch number with a trailing U, e.g. "OS-3.3.1-P45U". */
        public static boolean isUTypePatch(String name) {
            return name != null && name.matches("(?i).*-P\\d+U$");
        }
    }

    // The upgrade stand-in stages no package, so none is ever made and these stay unset.
    private String name;
    private String supportsRevert;
    private String compatible;

    public String getName() {
        return name;
    }

    /** The version a revert package goes back to; null for other packages. */
    public String getSupportsRevert() {
        return supportsRevert;
    }

    /** A {@link Compatible} value. */
    public String getCompatible() {
        return compatible;
    }
}
