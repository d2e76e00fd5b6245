// Stand-in for the web framework (not available here): a request body that does not convert to the expected object (400).
package com.hp.tpd.share.converters;

import com.hp.tpd.share.BaseException;

public class ConversionException extends BaseException {

    private static final long serialVersionUID = 1L;

    public ConversionException(String message, Throwable cause) {
        super(message, 400);
        initCause(cause);
    }
}
