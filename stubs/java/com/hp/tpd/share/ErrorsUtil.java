// Stand-in for the web framework (not available here): factories for the module's standard errors.
package com.hp.tpd.share;

import com.hp.tpd.share.chrp.errors.MessageRegistryStore;

import java.util.Arrays;

public final class ErrorsUtil {

    private ErrorsUtil() {
    }

    /** 403: the object does not exist or the session may not see it. */
    public static BaseException makeObjectForbidden(String objectType, Object objectId) {
        return make(403, "Errors.OBJECT_FORBIDDEN", objectType, String.valueOf(objectId));
    }

    /** 400: a request parameter has a value that is not accepted. */
    public static BaseException makeParameterBadRequest(String parameter, Object value) {
        return make(400, "Errors.PARAMETER_BAD_REQUEST", parameter, String.valueOf(value));
    }

    /** 403: the action is not allowed now; the message comes from the registry key and its arguments. */
    public static BaseException makeInvalidAction(String parameter, Object action, String messageId, String... args) {
        String message = MessageRegistryStore.INSTANCE.doesLocalizedMessageExist(messageId)
                ? MessageRegistryStore.INSTANCE.getLocalizedMessage(messageId, args == null ? null : Arrays.asList(args))
                : "The " + parameter + " " + action + " cannot be performed (" + messageId
                        + (args == null || args.length == 0 ? "" : " " + Arrays.toString(args)) + ").";
        return new BaseException(message, 403).setExtendedErrorMessage(messageId, args);
    }

    /**
     * The array cannot be reached. The arrays here are in memory and always connected, so this is
     * reached for a WWN that names no array: 404.
     */
    public static BaseException reportArrayConnectionFailed(String systemWWN) {
        return make(404, "Errors.ARRAY_CONNECTION_FAILED", systemWWN);
    }

    /** Fails with an invalid action unless the object's locate state is the required one. */
    public static void validateLocateState(boolean requiredLocateState, boolean locateState, Object operation,
                                           String objectName) throws BaseException {
        if (requiredLocateState != locateState) {
            throw makeInvalidAction("operation", operation,
                    locateState ? "InvalidAction.ALREADY_LOCATING" : "InvalidAction.NOT_LOCATING",
                    new String[] { objectName });
        }
    }

    private static BaseException make(int status, String messageId, String... args) {
        String message = MessageRegistryStore.INSTANCE.getLocalizedMessage(messageId, Arrays.asList(args));
        return new BaseException(message, status).setExtendedErrorMessage(messageId, args);
    }
}
