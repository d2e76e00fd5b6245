// Stand-in for the web framework (not available here): logger over java.util.logging.
package com.hp.tpd.share.logger;

import java.util.logging.Level;

public class Logger {

    private final java.util.logging.Logger jul;

    private Logger(java.util.logging.Logger jul) {
        this.jul = jul;
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }

    public boolean isDebugEnabled() {
        return jul.isLoggable(Level.FINE);
    }

    public void debug(String message) {
        jul.log(Level.FINE, message);
    }

    public void info(String message) {
        jul.log(Level.INFO, message);
    }

    public void info(String message, Throwable e) {
        jul.log(Level.INFO, message, e);
    }

    public void warn(String message) {
        jul.log(Level.WARNING, message);
    }

    public void warn(String message, Throwable e) {
        jul.log(Level.WARNING, message, e);
    }

    public void error(String message) {
        jul.log(Level.SEVERE, message);
    }

    public void error(String message, Throwable e) {
        jul.log(Level.SEVERE, message, e);
    }

    /** An error with a message code in front of the text. */
    public void error(int code, String message) {
        jul.log(Level.SEVERE, "[" + code + "] " + message);
    }
}
