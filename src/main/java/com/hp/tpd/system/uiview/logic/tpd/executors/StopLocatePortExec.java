/*
 * Stops locate on a port by sending a cage-port locate request through the cage that holds it,
 * then confirms the result. Unlike the cage-component executors, it extends
 * UpdateOperationExecutor directly and tracks the port UID itself. Without STR it starts a
 * resources timer and cancels the port's locate timer. With STR, the validator first reads the
 * locate flag from the matching cage port and falls back to the port's own flag. On models matched
 * by checkV400Model the wait also polls cage data; other models use the plain cache wait. Both
 * completion hooks clear the port's locate-changing mark.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.uiview.v1.wrappers.node.ResourcesTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDLocateCagePort;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.event.internal.TPDEventComponentType;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

public class StopLocatePortExec extends UpdateOperationExecutor {

    /**
     * Request passed unchanged to locateCagePort.
     */
    private TPDLocateCagePort locateCagePort = null;
    /**
     * Cage the request is sent through; it is only used for the array call.
     */
    private TPDDriveCage foundCage = null;
    private TPDPort port = null;

    public StopLocatePortExec(URI reqBaseURI, String sessionToken, String systemWWN,
            TPDDriveCage foundCage, TPDPort port, TPDLocateCagePort locateCagePort) throws BaseException {
        // The port UID is the object this task updates; the cage is not given to the superclass.
        super(reqBaseURI, sessionToken, systemWWN, port.getUID());
        this.foundCage = foundCage;
        this.port = port;
        this.locateCagePort = locateCagePort;
        WrapperUtil.setLocateChanging(port.getUID());
    }

    @Override
    public void executeUpdate() throws Exception {
        super.setApplicationTaskExecCommand(
                TPDOperation.CAGE_LOCATE.getOperationName(array.getVersion()));

        TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
        arrayManager.locateCagePort(foundCage, locateCagePort);

        if (!SystemUtils.isSTRSupported(array)) {
            // A resources timer is created and run for this session before the port's locate timer
            // is cancelled.
            initTimer(reqBaseURI, getSessionToken());
            SystemLocateTimerManager.getInstance().cancelTimer(port);
        } else {
            // No maximum cache wait is set here, unlike the cage-component executors.
            super.setApplicationTaskCheckIfUpdated();

            ObjectUpdateValidator stopLocatevalidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;
                    List<TPDPort> ports = arrayFromCache.getAllPorts();
                    Optional<TPDPort> portFromCache = Optional.empty();
                    if (ports != null && !ports.isEmpty()) {
                        // Ports are matched by UID across every port of the cached array; a null
                        // or empty list leaves the Optional empty.
                        portFromCache = ports.stream()
                                .filter(p -> p.getUID().equals(port.getUID())).findFirst();
                    }
                    if (portFromCache.isPresent()) {
                        // If the array maps the port to a cage port, that cage port's locate flag
                        // decides; otherwise the port's own flag is used.
                        TPDCageInterfaceCardPort cagePort = arrayFromCache.findCagePort(portFromCache.get());
                        if (cagePort != null) {
                            return !cagePort.getLocateON();
                        } else {
                            return !portFromCache.get().getLocateON();
                        }
                    }
                    // A port missing from the cache counts as not yet updated, so the wait
                    // continues.
                    return false;
                }
            };

            if (SystemUtils.checkV400Model(array.getModel())) {
                // This model gets a polling wait with the array UID, 30000L and the CAGE component
                // type, so cage data is re-read while waiting.
                waitForObjectToUpdateWithPoll(port.getArrayUID(), stopLocatevalidator, 30000L, port.getArrayUID(),
                        TPDEventComponentType.CAGE);
            } else {
                waitForObjectToUpdate(port.getArrayUID(), stopLocatevalidator);
            }
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        return super.execute(
                ViewUtils.localizedString("OperationTaskName.STOP_LOCATE_PORT", "Stop Locate Port",
                        new String[0]),
                TPDTaskType.USER_OPERATION, 4, port);
    }

    @Override
    protected void setApplicationTaskDone(boolean success) {
        super.setApplicationTaskDone(success);
        // Removes the mark once the superclass has finished the task, whatever the outcome.
        WrapperUtil.removeLocateChanging(port.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception exception) {
        super.updateApplicationTask(exception);
        WrapperUtil.removeLocateChanging(port.getUID());
    }

    /**
     * Hands the request URI and session token to the shared ResourcesTimerManager instance, which
     * creates and runs the timer.
     */
    private static void initTimer(URI reqBaseURI, String sessionToken) {
        ResourcesTimerManager.INSTANCE.createAndExecuteTimer(reqBaseURI, sessionToken);
    }
}
