// Stand-in for the web framework (not available here): the REST API versions and the X-API-Version mapping.
package com.hp.tpd.share.logic.module;

import com.hp.tpd.share.BaseException;

public enum ApiVersion {
    V1,
    LATEST;

    /** Maps an X-API-Version header ("1", "1.0", "v1"); none means the latest version. */
    public static ApiVersion mapVersion(String header) throws BaseException {
        if (header == null || header.trim().isEmpty()) {
            return LATEST;
        }
        String text = header.trim().toLowerCase();
        if (text.startsWith("v")) {
            text = text.substring(1);
        }
        if (text.equals("1") || text.startsWith("1.")) {
            return V1;
        }
        if (text.equals("latest")) {
            return LATEST;
        }
        throw new BaseException("Unsupported API version: " + header, 400);
    }
}
