// Stand-in for the storage-array SDK (not available here): text helpers for array values.
package com.tpd.inform.util;

import java.math.BigInteger;

public final class TPDStringUtil {

    private TPDStringUtil() {
    }

    /** A WWN as 16 upper-case hex digits (null for null). */
    public static String getWWNString(BigInteger wwn) {
        if (wwn == null) {
            return null;
        }
        String hex = wwn.toString(16).toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < 16; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    /** True when both texts are equal, a null and an empty text counting as the same. */
    public static boolean nullOrEmptyEquals(String a, String b) {
        String x = a == null ? "" : a;
        String y = b == null ? "" : b;
        return x.equals(y);
    }
}
