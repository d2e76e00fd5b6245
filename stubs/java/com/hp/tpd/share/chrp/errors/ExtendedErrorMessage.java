// Stand-in for the web framework (not available here): a message-registry id with its arguments, attached to an error.
package com.hp.tpd.share.chrp.errors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtendedErrorMessage {

    private final String messageId;
    private final List<Object> messageArgs;

    public ExtendedErrorMessage(String messageId, Object... messageArgs) {
        this.messageId = messageId == null ? "" : messageId;
        this.messageArgs = messageArgs == null ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(messageArgs));
    }

    public String getMessageId() {
        return messageId;
    }

    public List<Object> getMessageArgs() {
        return messageArgs;
    }

    /** The registry text of the id formatted with the arguments, or the id when the registry has none. */
    public String getMessage() {
        return MessageRegistryStore.INSTANCE.getLocalizedMessage(messageId, messageArgs);
    }
}
