// Stand-in for the web framework (not available here): checked error with an HTTP status and an extended message.
package com.hp.tpd.share;

import com.hp.tpd.share.chrp.errors.ExtendedErrorMessage;

public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int status;
    private ExtendedErrorMessage extendedErrorMessage;

    public BaseException(String message) {
        this(message, 500);
    }

    public BaseException(String message, int status) {
        super(message);
        this.status = status;
    }

    public BaseException(Throwable cause) {
        this(cause == null ? null : cause.getMessage(), cause);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
        this.status = cause instanceof BaseException ? ((BaseException) cause).getStatus() : 500;
    }

    /** The HTTP status this error is answered with. */
    public int getStatus() {
        return status;
    }

    public int getHttpStatusCode() {
        return status;
    }

    public ExtendedErrorMessage getExtendedErrorMessage() {
        return extendedErrorMessage;
    }

    /** Attaches a registry message (id and arguments) to this error. */
    public BaseException setExtendedErrorMessage(String messageId, String... args) {
        this.extendedErrorMessage = new ExtendedErrorMessage(messageId, args);
        return this;
    }
}
