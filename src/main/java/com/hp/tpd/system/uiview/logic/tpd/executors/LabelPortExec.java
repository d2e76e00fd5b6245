/*
 * Sets the label of one port on a storage array as a user operation task, then waits until the
 * cached array shows that label. The execute method starts the task under a localized name with
 * the port as its object. The executeUpdate method sends the label through the array manager and
 * polls the cached array with a validator. A null label sends nothing and marks the task as a
 * no-operation.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.task.TPDTaskType;
import com.tpd.inform.util.TPDStringUtil;

import java.net.URI;
import java.util.List;

public class LabelPortExec extends UpdateOperationExecutor {

    private TPDPort port;
    /**
     * A null label means no change: executeUpdate then sends nothing to the array.
     */
    private final String label;

    /**
     * Instantiates a new label port wrapper.
     * 
     * @param reqBaseURI
     *            the base uri
     * @param sessionToken
     *            the session token
     * @param systemWWN
     *            the system world-wide name
     * @param port
     *            the port to label
     * @param label
     *            the label to assign if not null
     * @throws BaseException
     *             the base exception
     */
    public LabelPortExec(URI reqBaseURI, String sessionToken,
            String systemWWN, TPDPort port, String label) throws BaseException {
        // The port's UID goes to the base constructor along with the request context, so the port
        // must not be null here.
        super(reqBaseURI, sessionToken, systemWWN, port.getUID());
        this.port = port;
        this.label = label;
    }

    public void executeUpdate() throws Exception {
        if (this.label != null) {
            TPDApi.getInstance().getArrayManager().labelPort(this.port, this.label);

            ObjectUpdateValidator validator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject updatedObj) {
                    // The cached object is the whole storage array, since the wait is keyed by the
                    // port's array UID.
                    TPDStorageArray arrayFromCache = (TPDStorageArray) updatedObj;
                    TPDPort foundPort = null;

                    // Ports are matched by UID, and the first match wins.
                    List<TPDPort> ports = arrayFromCache.getAllPorts();
                    for (TPDPort portFromCache : ports) {
                        if (LabelPortExec.this.port.getUID().equals(portFromCache.getUID())) {
                            foundPort = portFromCache;
                            break;
                        }
                    }

                    // A port missing from the cache counts as not yet updated. A found port counts
                    // only when its label matches the requested one under
                    // TPDStringUtil.nullOrEmptyEquals.
                    return foundPort == null ? false : TPDStringUtil.nullOrEmptyEquals(foundPort.getLabel(), LabelPortExec.this.label);
                }
            };
            // The task is marked as checking before the blocking wait.
            super.setApplicationTaskCheckIfUpdated();
            waitForObjectToUpdate(this.port.getArrayUID(), validator);
        } else {
        	super.setApplicationTaskNoOperation();
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String taskName = ViewUtils.localizedString("OperationTaskName.LABEL_PORT", "Label Port");
        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, this.port);
    }

}
