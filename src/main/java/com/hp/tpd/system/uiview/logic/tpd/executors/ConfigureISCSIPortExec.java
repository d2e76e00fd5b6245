/*
 * Applies an iSCSI port configuration request as a tracked user task. It can first take the port
 * offline, then either sends a CNA port's FCoE request straight to the array, or clears each
 * requested VLAN (or the base port) and applies each requested update. Each clear and update that
 * the array accepts is recorded, and the records are folded into at most two validators that check
 * the cached port now shows the change. Clear or configure failures are collected in anyFailed and
 * reported once after both loops, so one bad item does not stop the rest.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.UntracedException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDISCSIVLAN;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.op.TPDControlPortFC;
import com.tpd.inform.data.port.op.TPDControlPortISCSI;
import com.tpd.inform.data.task.TPDTaskType;
import com.tpd.inform.datastore.TPDDataStore;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfigureISCSIPortExec extends UpdateOperationExecutor {

    /**
     * Replaced by the object returned from setPortOffline when the port is taken offline, so later
     * configure calls and UID lookups use that object.
     */
    private TPDISCSIPort port;
    /**
     * Gates the offline call and adds one step to the task's step count.
     */
    private boolean offlineRequired;
    /**
     * Both lists must be non-null: their sizes count toward maxStep and isEmpty is called on them
     * without a null check.
     */
    private List<TPDControlPortISCSI> updateISCSIList;
    private List<TPDControlPortISCSI> deleteISCSIList;
    /**
     * Must be non-null; isEmpty is called on it, and its mode chooses the FCoE-only path.
     */
    private TPDControlPortFC configTPDControlPortFC;
    // tracks TPDE exceptions
    boolean anyFailed = false;

    // track UpdateObjectValidator's
    List<ObjectUpdateValidator> objectUpdateValidators = new ArrayList<ObjectUpdateValidator>();

    /**
     * Holds only the updates that configurePortAndWait accepted without a TPDException; the update
     * validator reads this list later, so failed items must never be added.
     */
    List<TPDControlPortISCSI> validateUpdateVLANS = new ArrayList<TPDControlPortISCSI>();

    /**
     * Holds the VLAN ids of accepted clears as strings. An empty string marks a clear with no VLAN
     * id, which the delete validator checks against base-port addresses instead.
     */
    final List<String> validateCacheDeleteVLANs = new ArrayList<String>();

    /**
     * Control port ISCSI and FC settings are passed separately to the executor.
     */
    public ConfigureISCSIPortExec(TPDISCSIPort port, List<TPDControlPortISCSI> updateList, List<TPDControlPortISCSI> deleteList,
            TPDControlPortFC configTPDControlPortFC, boolean offlineRequired, URI reqBaseURI, String sessionToken, String systemWWN)
                    throws BaseException {
        // The port's UID is read before any field is set, so a null port fails here.
        super(reqBaseURI, sessionToken, systemWWN, port.getUID());
        this.port = port;
        this.offlineRequired = offlineRequired;
        this.updateISCSIList = updateList;
        this.deleteISCSIList = deleteList;
        this.configTPDControlPortFC = configTPDControlPortFC;
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        // One step for each delete and update, plus three fixed steps and one for going offline;
        // for example, 2 updates, 1 delete and offline required give 3 + 2 + 1 + 1 = 7.
        int maxStep = 3 + updateISCSIList.size() + deleteISCSIList.size();
        if (this.offlineRequired)
            maxStep = maxStep + 1;

        return super.execute(
                ViewUtils.localizedString("OperationTaskName.CONFIGURE_ISCSI_PORT", "Configure ISCSI port", new String[0]),
                TPDTaskType.USER_OPERATION, maxStep, this.port);
    }

    @Override
    public void executeUpdate() throws Exception {

        // Nothing requested in any of the three inputs, so the task is marked as a no-op and the
        // array is never contacted.
        if (configTPDControlPortFC.isEmpty() && updateISCSIList.isEmpty() && deleteISCSIList.isEmpty()) {
            super.setApplicationTaskNoOperation();
            return;
        }

        TPDArrayManagerIfc arrayManager = TPDApi.getInstance().getArrayManager();
        // first set port offline, if not already offline
        TPDPort offlinePort = null;
        // Goes offline only when required and the port is not already offline; otherwise
        // offlinePort stays null and the original port object is kept.
        if (this.offlineRequired)
            if (!this.port.isOffline()) {
                super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.SET_OFFLINE_PORT_MSG",
                        "Executing set offline port operation", new String[0]));
                offlinePort = arrayManager.setPortOffline(this.port);
            }

        // cast back to ISCSI port here
        if (offlinePort != null) {
            // Assumes setPortOffline hands back an iSCSI port for an iSCSI port input; any other
            // type would throw ClassCastException here.
            this.port = (TPDISCSIPort) offlinePort;
        }

        // A CNA port whose requested mode description equals "fcoe" (ignoring case) takes only the
        // FC path: the delete and update lists are never touched, and the method returns after the
        // protocol wait.
        if (this.port.isCNA() && configTPDControlPortFC.getMode() != null
                && configTPDControlPortFC.getMode().getDescription().equalsIgnoreCase("fcoe")) {
            // FCoE mode requested:
            // perform only FC operation
            super.setApplicationTaskExecCommand(TPDOperation.ISCSI_PORT_CFG.getOperationName(array.getVersion()));
            // configurePort does not wait here, so confirmation comes from polling in
            // waitForProtocolUpdate; its boolean result is ignored and only exceptions end the
            // task.
            arrayManager.configurePort(this.port, this.configTPDControlPortFC);

            super.setApplicationTaskCheckIfUpdated();
            this.waitForProtocolUpdate();
            return;
        }
        // set port configuration for each delete
        for (TPDControlPortISCSI delete : this.deleteISCSIList) {
            // Deletes run before updates. A null VLAN id means a base-port clear and records the
            // exec command; a VLAN clear instead posts a progress message naming the VLAN.
            if (delete.getVlanId() == null) {
                super.setApplicationTaskExecCommand(TPDOperation.PORT_CLEAR.getOperationName(array.getVersion()));
            }
            else {
                super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.DELETE_ISCSI_VLAN",
                        "Executing port VLAN deletion for VLAN " + delete.getVlanId(),
                        new Object[] { delete.getVlanId() }));
            }

            try {
                // A null VLAN id is passed as null, and any other id as its decimal string, the
                // same form that the delete validator later parses back.
                arrayManager.clearPort(this.port, delete.getVlanId() == null ? null : delete.getVlanId().toString());
                // add this delete item to cache validate list
                validateCacheDeleteVLANs.add(delete.getVlanId() == null ? "" : delete.getVlanId().toString());

            } catch (TPDException tpde) {
                // The failure is logged and flagged, and the loop moves on to the next delete.
                updateApplicationTask("Could not clear port "
                        + (delete.getVlanId() == null ? "" : "VLAN: " + delete.getVlanId()) + ", " + tpde.getMessage());
                anyFailed = true;
            }
        }

        // Builds one validator covering every accepted clear; it is skipped when no clear
        // succeeded.
        if (validateCacheDeleteVLANs.size() > 0) {
            ObjectUpdateValidator validator =
                    new ObjectUpdateValidator() {
                        public boolean isObjectUpdated(TPDBaseObject object) {

                            TPDISCSIPort verifyPort = (TPDISCSIPort) object;
                            for (String vlanId : validateCacheDeleteVLANs) {
                                // A base-port clear counts as done only when the active IP,
                                // gateway and subnet mask are all null; any one still set makes
                                // the check fail.
                                if (vlanId.length() == 0) {
                                    if (verifyPort.getActiveIPAddress() == null &&
                                            verifyPort.getActiveGatewayAddress() == null &&
                                            verifyPort.getActiveSubnetMask() == null) {
                                        continue;
                                    }
                                    return false;
                                }
                                else {
                                    // VLAN case
                                    List<TPDISCSIVLAN> vlans = verifyPort.getVLANList();
                                    // A VLAN clear counts as done when no VLAN in the port's list
                                    // has that id; getVLANList must not return null here.
                                    for (TPDISCSIVLAN vlan : vlans) {
                                        if (vlan.getVlanId() == Integer.parseInt(vlanId)) {
                                            return false;
                                        }
                                    }
                                }
                            }
                            // Reached only when every recorded clear is reflected in the port.
                            return true;
                        }
                    };

            objectUpdateValidators.add(validator);
        }

        // now set port configuration for each update
        for (TPDControlPortISCSI update : this.updateISCSIList) {

            // A null VLAN id configures the base port and records the exec command; a VLAN update
            // posts a progress message naming the VLAN.
            if (update.getVlanId() == null) {
                super.setApplicationTaskExecCommand(TPDOperation.ISCSI_PORT_CFG.getOperationName(array.getVersion()));
            }
            else {
                super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.CONFIGURE_ISCSI_VLAN",
                        "Executing port VLAN configuration for VLAN " + update.getVlanId(),
                        new Object[] { update.getVlanId() }));
            }

            try {
                TPDISCSIPort portV = (TPDISCSIPort) TPDDataStore.getInstance().get(port.getUID());
                // Uses this.port, which may be the offline object from above; only a TPDException
                // is caught, so any other exception ends executeUpdate at once.
                arrayManager.configurePortAndWait(this.port, update);
                validateUpdateVLANS.add(update);

            } catch (TPDException tpde) {
                updateApplicationTask("Could not configure port "
                        + (update.getVlanId() == null ? "" : "VLAN: " + update.getVlanId()) + ", " + tpde.getMessage());
                anyFailed = true;
            }
        } // for (TPDControlPortISCSI update : this.updateISCSIList)

        // massage the "update properties" into a single validator
        if (validateUpdateVLANS.size() > 0) {
            // Folds every accepted update into one validator; the port counts as updated only when
            // all of them match.
            ObjectUpdateValidator validator =
                    new ObjectUpdateValidator() {
                        @Override
                        public boolean isObjectUpdated(TPDBaseObject object) {

                            // Step #1: get the new Port Status from the Cache
                            TPDISCSIPort verifyPort = (TPDISCSIPort) object;
                            if (verifyPort == null) {
                                return false;
                            }

                            // Each update is checked in turn, and the first mismatch returns false
                            // for the whole poll.
                            for (TPDControlPortISCSI update : validateUpdateVLANS) {
                                TPDISCSIVLAN verifyVlan = null;
                                String emptyIP = "0.0.0.0";

                                // Finds the VLAN entry with the update's id. If the update has no
                                // VLAN id or no entry matches, verifyVlan stays null and every
                                // check below compares port-level values.
                                if (update.getVlanId() != null) {
                                    List<TPDISCSIVLAN> vlans = verifyPort.getVLANList();
                                    for (TPDISCSIVLAN vlan : vlans) {
                                        if (vlan.getVlanId() == update.getVlanId().intValue()) {
                                            verifyVlan = vlan;
                                            break;
                                        }
                                    }
                                }

                                // compare DHCP if not part of VLAN configuration
                                if (update.isDHCP() != null && verifyVlan == null &&
                                        (!(verifyPort.getDHCP() == update.isDHCP().booleanValue()))) {
                                    return false;
                                }

                                if (update.getIpAddress() != null) {
                                    String verifyIp = update.getIpAddress();

                                    // for IPv6, compress the requested address for comparison
                                    if (update.getIpAddress().contains(":")) {
                                        verifyIp = compressIpv6Address(update.getIpAddress());
                                        emptyIP = "::";
                                    }

                                    // The port's active address is used unless a VLAN entry
                                    // matched, in which case the VLAN's address replaces it.
                                    String currentIPAddress = verifyPort.getActiveIPAddress() != null ?
                                            verifyPort.getActiveIPAddress() : emptyIP;
                                    if (verifyVlan != null) {
                                        currentIPAddress = verifyVlan.getIpAddress() != null ? verifyVlan.getIpAddress() : emptyIP;
                                    }

                                    // Compared ignoring case, so hex digits that differ only in
                                    // case still match.
                                    if (!currentIPAddress.equalsIgnoreCase(verifyIp)) {
                                        return false;
                                    }
                                }

                                if (update.getSubnetMask() != null) {
                                    if (verifyVlan == null) {
                                        if (!update.getSubnetMask().equals(verifyPort.getActiveSubnetMask())) {
                                            return false;
                                        }
                                    }
                                    else {
                                        if (!update.getSubnetMask().equals(verifyVlan.getSubnetMask())) {
                                            return false;
                                        }
                                    }
                                }

                                if (update.getGwAddress() != null) {
                                    String verifyGw = update.getGwAddress();
                                    emptyIP = "0.0.0.0";
                                    // for IPv6, compress the requested gateway for comparison
                                    if (update.getGwAddress().contains(":")) {
                                        verifyGw = compressIpv6Address(update.getGwAddress());
                                        emptyIP = "::";
                                    }

                                    String currentGatewayAddress =
                                            verifyPort.getActiveGatewayAddress() != null ? verifyPort.getActiveGatewayAddress()
                                                    : emptyIP;
                                    if (verifyVlan != null) {
                                        currentGatewayAddress =
                                                verifyVlan.getGatewayAddress() != null ? verifyVlan.getGatewayAddress() : emptyIP;
                                    }

                                    if (!currentGatewayAddress.equalsIgnoreCase(verifyGw)) {
                                        return false;
                                    }
                                }

                                // -1 means the update did not set an MTU, so the check is skipped.
                                if (update.getMTU() != -1) {
                                    if (verifyVlan == null) {
                                        if (verifyPort.getActiveMTU() != update.getMTU()) {
                                            return false;
                                        }
                                    }
                                    else {
                                        if (verifyVlan.getMtu() != update.getMTU()) {
                                            return false;
                                        }
                                    }
                                }

                                if (update.getIsnsPrimary() != null) {
                                    emptyIP = "0.0.0.0";
                                    if (update.getIsnsPrimary().contains(":")) {
                                        emptyIP = "::";
                                    }

                                    String currentPrimaryISNS = verifyPort.getPrimaryISNS() != null ? verifyPort.getPrimaryISNS()
                                            : emptyIP;
                                    if (verifyVlan != null) {
                                        currentPrimaryISNS =
                                                verifyVlan.getISNSAddress() != null ? verifyVlan.getISNSAddress() : emptyIP;
                                    }

                                    if (!currentPrimaryISNS.equalsIgnoreCase(update.getIsnsPrimary())) {
                                        return false;
                                    }

                                }

                                // -1L means no iSNS port number was requested.
                                if (update.getIsnsPort() != -1L) {

                                    if (verifyVlan == null) {
                                        if (verifyPort.getISNSPortNumber() != update.getIsnsPort()) {
                                            return false;
                                        }
                                    }
                                    else {
                                        if (verifyVlan.getISNSPortNumber() != update.getIsnsPort()) {
                                            return false;
                                        }
                                    }
                                }

                                // getStgt() is unboxed without a null check, so it must be
                                // non-null; -1 means not requested.
                                if (update.getStgt().intValue() != -1) {

                                    if (verifyVlan == null) {
                                        if (verifyPort.getActiveSTGT() != update.getStgt().intValue()) {
                                            return false;
                                        }
                                    }
                                    else {
                                        if (verifyVlan.getStgt() != update.getStgt().intValue()) {
                                            return false;
                                        }
                                    }
                                }
                            }

                            // no problems found
                            return true;
                        }
                    };

            objectUpdateValidators.add(validator);
        }

        // Any clear or configure failure throws before the cache is polled, so none of the
        // validators run in that case.
        if (anyFailed) {
            throw new UntracedException(
                    ViewUtils.localizedString("System.0026",
                            "Failed to complete all port configuration changes",
                            new String[] { this.port.getName() }));
        }
        else {
            super.setApplicationTaskCheckIfUpdated();
            // Set before the loop, so the limit applies to each validator's wait.
            super.setMaxCacheWait(120000L);

            // The delete validator, when present, runs before the update validator. A wait failure
            // is logged and flagged, and the loop goes on so both are tried.
            for (ObjectUpdateValidator validator : objectUpdateValidators) {
                try {
                    super.waitForObjectToUpdate(this.port.getUID(), validator, this.port.getArrayUID(),
                            TPDISCSIPort.class);
                } catch (Exception ex) {
                    updateApplicationTask(ex.getMessage());
                    // keep track of which entities failed to validate update in cache
                    anyFailed = true;
                }
            }

            // Raised only after every validator has been tried, and reports that the cache missed
            // at least one change.
            if (anyFailed) {
                throw new UntracedException(
                        ViewUtils.localizedString("System.0029",
                                "Failed to find all port configuration changes in the cache",
                                new String[] { this.port.getName() }));
            }
        }

    }

    /**
     * This only rewrites fully padded groups. The longest run of two or more "0000" groups (the
     * first one on a tie) becomes "::", for example "0000:0000:0000:0000:0000:0000:0000:0001"
     * becomes "::1". Other "0000" groups become "0".
     */
    private String compressIpv6Address(String address) {
        // A limit of -1 keeps trailing empty strings, so an input that already holds "::" yields
        // empty groups, which never equal "0000" and pass through unchanged.
        String[] groups = address.split(":", -1);
        int bestStart = -1;
        // Starting at 1 means a run must be at least two groups long to replace the best; a single
        // "0000" group is left for the replaceAll below.
        int bestLen = 1;
        for (int i = 0; i < groups.length; i++) {
            int j = i;
            while (j < groups.length && groups[j].equals("0000")) {
                j++;
            }
            // Strict comparison keeps the earliest run when two runs have the same length.
            if (j - i > bestLen) {
                bestStart = i;
                bestLen = j - i;
            }
            // Skips past the run. The loop's i++ then also skips group j, which is either non-zero
            // or past the end.
            if (j > i) {
                i = j;
            }
        }
        // Example trace: "2001:0db8:0000:0000:0000:0000:0000:0001" finds the run at groups 2 to 6,
        // which is rebuilt as "2001:0db8::0001", and the regex then gives "2001:db8::1".
        String compressed = address;
        if (bestStart >= 0) {
            StringBuilder sb = new StringBuilder();
            // Rejoins the groups before the run with single colons.
            for (int i = 0; i < bestStart; i++) {
                sb.append(i > 0 ? ":" : "").append(groups[i]);
            }
            sb.append("::");
            // Rejoins the groups after the run; the first of them follows "::" directly, with no
            // added colon.
            for (int i = bestStart + bestLen; i < groups.length; i++) {
                sb.append(i > bestStart + bestLen ? ":" : "").append(groups[i]);
            }
            compressed = sb.toString();
        }
        // Turns each remaining all-zero group into a single "0".
        compressed = compressed.replaceAll("0000", "0");
        // Removes leading zeros from any group after a colon when a non-zero hex digit follows, so
        // ":0001" becomes ":1". A first group with no colon before it keeps its zeros.
        compressed = compressed.replaceAll("(:0+(?=[1-9A-Fa-f]))", ":");
        return compressed;
    }

    /**
     * Polls until the port, fetched fresh from the array manager, is no longer iSCSI type and
     * shows each FC setting that was requested.
     */
    private boolean waitForProtocolUpdate() throws Exception {
        ObjectUpdateValidator pathValidator = new ObjectUpdateValidator() {

            public boolean isObjectUpdated(TPDBaseObject object) {

                // Step #1: get a new copy of the port
                TPDPort newPort = (TPDPort) TPDApi.getInstance().getArrayManager().getObject(port.getUID());

                // The port still being iSCSI means the switch to FC has not happened yet.
                if (newPort.getType().equals(TPDPortType.ISCSI))
                    return false;

                // Only settings that were requested are checked; the casts to TPDFCPort below
                // assume a port that is no longer iSCSI is an FC port.
                if (configTPDControlPortFC.getSpeed() != null) {
                    if (PortUtil.isObjectChanged(configTPDControlPortFC.getSpeed(), newPort.getConfiguredSpeed()))
                        return false;
                }
                if (configTPDControlPortFC.getConnectionType() != null) {
                    if (PortUtil.isObjectChanged(configTPDControlPortFC.getConnectionType(),
                            ((TPDFCPort) newPort).getConnectionType()))
                        return false;
                }
                if (configTPDControlPortFC.getUniqueNodeWWN() != null) {
                    if (PortUtil.isObjectChanged(configTPDControlPortFC.getUniqueNodeWWN(),
                            ((TPDFCPort) newPort).getUniqueNodeWWN()))
                        return false;
                }
                if (configTPDControlPortFC.getVCN() != null) {
                    if (PortUtil.isObjectChanged(configTPDControlPortFC.getVCN(), ((TPDFCPort) newPort).getVCN()))
                        return false;
                }
                if (configTPDControlPortFC.getInterruptCoalesce() != null) {
                    if (PortUtil.isObjectChanged(configTPDControlPortFC.getInterruptCoalesce(),
                            ((TPDFCPort) newPort).getInterruptCoalesce()))
                        return false;
                }

                // no problems found
                return true;
            }

        };
        // Uses the two-argument wait, unlike the four-argument form used for the iSCSI validators.
        return super.waitForObjectToUpdate(this.port.getUID(), pathValidator);
    }
}
