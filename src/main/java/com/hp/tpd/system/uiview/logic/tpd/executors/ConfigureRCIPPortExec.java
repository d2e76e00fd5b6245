/*
 * Configures an RCIP port as a tracked user task. It can first take the port offline, then applies
 * the single RCIP control request and polls the array until the port shows each field that was
 * set. Going offline runs whenever offlineRequired is true, with no check of the port's current
 * state, and the port object returned by that call is not kept.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.port.op.TPDControlPortRCIP;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class ConfigureRCIPPortExec extends UpdateOperationExecutor{

    private TPDRCIPPort  port;
    private boolean offlineRequired;
    private TPDControlPortRCIP configTPDControlPortRCIP;


    public ConfigureRCIPPortExec(TPDRCIPPort port, TPDControlPortRCIP configTPDControlPortRCIP, boolean offlineRequired, 
                                    URI reqBaseURI, String sessionToken, String systemWWN) throws BaseException {

        super(reqBaseURI, sessionToken, systemWWN, port.getUID());
        this.port = port;
        this.offlineRequired = offlineRequired;
        this.configTPDControlPortRCIP = configTPDControlPortRCIP;
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {


        // Four fixed steps, or five when the port must go offline first.
        int maxStep = 4;
        if (this.offlineRequired)
            maxStep = maxStep + 1;

        return super.execute(
                ViewUtils.localizedString("OperationTaskName.CONFIGURE_RCIP_PORT", "Configure RCIP port", new String[0]),
                TPDTaskType.USER_OPERATION,
                maxStep, this.port);
    }

    @Override
    public void executeUpdate() throws Exception {

        // An empty request marks the task as a no-op without contacting the array.
        if (configTPDControlPortRCIP.isEmpty()) {
            super.setApplicationTaskNoOperation();
            return;
        }

        TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
        // first set port offline
        if (this.offlineRequired) {
               super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.SET_OFFLINE_PORT_MSG", "Executing set offline port operation", new String[0]));
               // The returned port is discarded; this.port stays the object given to the
               // constructor.
               arrayManager.setPortOffline(this.port);
        }

        // now set port configuration
        super.setApplicationTaskExecCommand(TPDOperation.RCIP_PORT_CFG.getOperationName(array.getVersion()));
        // This call does not wait, so confirmation comes from the polling below.
        arrayManager.configurePort(this.port, this.configTPDControlPortRCIP);

        super.setApplicationTaskCheckIfUpdated();
        // The boolean result is ignored; only an exception from the wait ends the task as failed.
        this.waitForRCIPPortToUpdate();
    }

    private boolean waitForRCIPPortToUpdate() throws Exception {
        ObjectUpdateValidator pathValidator = new ObjectUpdateValidator() {

            public boolean isObjectUpdated(TPDBaseObject object) {
                // Step #1: get a new copy of the port
                TPDRCIPPort newPort = (TPDRCIPPort) TPDApi.getInstance().getArrayManager().getObject(port.getUID());
                if (newPort == null) {
                    return false;
                }

                // getState().getActual() must be non-null here. Speed is compared only once the
                // port reports "Ready", so a speed mismatch does not block the check while the
                // port is in any other state.
                String portState = newPort.getState().getActual().getDescription();

                if (configTPDControlPortRCIP.getSpeed() != null && portState.equals("Ready") &&
                        PortUtil.isObjectChanged(configTPDControlPortRCIP.getSpeed(), newPort.getConfiguredSpeed())) {
                    return false;
                }
                // The IP address and subnet mask are compared with exact, case-sensitive equals,
                // and a null reported value fails when that field was requested.
                if (configTPDControlPortRCIP.getIpAddress() != null &&
                	!configTPDControlPortRCIP.getIpAddress().equals(newPort.getActiveIPAddress())) {
                    return false;
                }
                // -1 means no MTU was requested.
                if (configTPDControlPortRCIP.getMTU() != -1 &&
                        configTPDControlPortRCIP.getMTU() != newPort.getActiveMTU()) {
                    return false;
                }
                if (configTPDControlPortRCIP.getSubnetMask() != null &&
                    !configTPDControlPortRCIP.getSubnetMask().equals(newPort.getActiveSubnetMask())) {
                    return false;
                }
                if (configTPDControlPortRCIP.getGwAddress() != null) {
                    String currentGatewayAddress = newPort.getActiveGatewayAddress();
                    currentGatewayAddress = currentGatewayAddress != null? currentGatewayAddress : "0.0.0.0";
                    if (!configTPDControlPortRCIP.getGwAddress().equals(currentGatewayAddress)) {
                        return false;
                    }
                }

                // no problems found
                return true;
            }

        };

        return super.waitForObjectToUpdate(this.port.getUID(), pathValidator);
    }
}
