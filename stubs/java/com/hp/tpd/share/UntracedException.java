// Stand-in for the web framework (not available here): an error that is reported without a stack trace.
package com.hp.tpd.share;

public class UntracedException extends BaseException {

    private static final long serialVersionUID = 1L;

    public UntracedException(String message) {
        super(message);
    }
}
