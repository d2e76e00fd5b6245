// Stand-in for the storage-array SDK (not available here): default values used for unset fields.
package com.tpd.inform.data.base;

import java.math.BigInteger;

public final class DefaultValues {

    public static final BigInteger BIG_INT_NEG_1 = BigInteger.valueOf(-1);

    private DefaultValues() {
    }
}
