/*
 * Switches on the locate indicator of one battery in a controller node, run as a user task.
 * Construction marks the battery's UID as changing in WrapperUtil, and the done and error hooks
 * remove that mark. execute builds a localized task name and hands control to the inherited
 * execute with the node. executeUpdate first records the locate command and timer on the task,
 * then calls locateNodeBattery. On arrays without STR support a local locate timer is scheduled;
 * otherwise the method waits on the cached array until a battery with the same UID reports locate
 * on.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.op.TPDLocateNodeComponent;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.List;
import java.util.Optional;

public class NodeLocateBatteryExec extends NodeComponentUpdateExec {
    /**
     * The locate request sent to the array; its getTimer value goes both onto the task and to the
     * local timer.
     */
    private TPDLocateNodeComponent locateNodeComponent = null;
    private TPDBattery battery = null;

    /**
     * Instance a new executor object
     * @param reqBaseURI
     *            Request URI.
     * @param sessionToken
     *            Session token.
     * @param systemWWN
     *            wwn
     * @param battery
     *            Battery.
     */
    public NodeLocateBatteryExec(URI reqBaseURI,
                                 String sessionToken,
                                 String systemWWN,
                                 TPDBattery battery,
                                 TPDControllerNode node,
                                 TPDLocateNodeComponent locateNodeComponent) throws BaseException {
        // The battery's UID is the component key for the base executor, so battery must be
        // non-null here.
        super(reqBaseURI, sessionToken, systemWWN, node, battery.getUID());

        this.locateNodeComponent = locateNodeComponent;
        this.battery = battery;

        // The UID stays marked from construction until one of the two task-finish hooks clears it.
        WrapperUtil.setLocateChanging(battery.getUID());
    }

    public void executeUpdate() throws Exception {
        // The command is recorded on the task before the manager call, so it is present even if
        // locateNodeBattery fails.
        super.setApplicationTaskLocateExecCommand(TPDOperation.NODE_LOCATE.getOperationName(array.getVersion()),
                locateNodeComponent.getTimer());

        TPDArrayManagerIfc manager = TPDApi.getInstance().getArrayManager();
        manager.locateNodeBattery(node, locateNodeComponent);

        // When STR is not supported the timer manager takes over with the timer, battery, request
        // URI and session token, and no wait on the cache takes place.
        if (!SystemUtils.isSTRSupported(array)) {
            SystemLocateTimerManager.getInstance().schedule(locateNodeComponent.getTimer(), battery, reqBaseURI,
                    getSessionToken());
        } else {
            super.setApplicationTaskCheckIfUpdated();

            // Wait until the cached battery reports locate ON.
            ObjectUpdateValidator locateValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray arrayFromCache = (TPDStorageArray) object;

                    // The node is resolved by name in the cached array, because the object handed
                    // to the validator is the refreshed array and not the node held in the field.
                    TPDControllerNode node = arrayFromCache.getNode(NodeLocateBatteryExec.this.node.getName());
                    // Batteries are matched by UID rather than by position or ID; a null or empty
                    // list leaves the Optional empty, which reads as not yet updated.
                    List<TPDBattery> batteries = node.getBatteries();
                    Optional<TPDBattery> optBattery =  Optional.empty();
                    if ((batteries != null) && !batteries.isEmpty()) {
                        // findFirst means that only the first battery with a matching UID has its
                        // locate flag checked.
                        optBattery = batteries.stream().filter(tpdBattery -> tpdBattery.getUID().equals(battery.getUID()))
                                .findFirst();
                    }
                    return optBattery.isPresent() && optBattery.get().getLocateON();
                }
            };

            waitForObjectToUpdate(battery.getArrayUID(), locateValidator);
        }
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        String defaultTaskName = String.format("Locate battery (%s)", battery.getDisplayName());
        String taskName = ViewUtils.localizedString("OperationTaskName.LOCATE_BATTERY", defaultTaskName,
                new String[] { battery.getDisplayName() });

        // The node is passed to the base execute together with the localized name; the default
        // English text carries the battery's display name.
        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, node);
    }

    @Override
    protected void setApplicationTaskDone(boolean done) {
        super.setApplicationTaskDone(done);

        // Clears the changing mark after the base class has recorded the final state.
        WrapperUtil.removeLocateChanging(battery.getUID());
    }

    @Override
    protected void updateApplicationTask(Exception e) {
        super.updateApplicationTask(e);

        // Failure also clears the mark, so the battery is not left shown as changing.
        WrapperUtil.removeLocateChanging(battery.getUID());
    }
}
