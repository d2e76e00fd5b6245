// Stand-in for the storage-array SDK (not available here): checked error of an array call.
package com.tpd.inform.data.exception;

public class TPDException extends Exception {

    private static final long serialVersionUID = 1L;

    public TPDException(String message) {
        super(message);
    }

    public TPDException(String message, Throwable cause) {
        super(message, cause);
    }
}
