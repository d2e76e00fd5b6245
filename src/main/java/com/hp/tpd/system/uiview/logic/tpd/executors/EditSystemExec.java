/*
 * Applies one system edit request to a storage array. It can change the system settings carried in
 * a set-system object, start or stop the VASA, CIM and WSAPI services, change WSAPI and CIM
 * settings, and remove, update or add SNMP trap managers. execute counts the planned steps and
 * sorts the requested trap destinations against the array's current SNMP managers into create,
 * update and delete lists. executeUpdate reads those lists, so they must be filled first. It runs
 * each requested operation, records a failure without stopping, and adds a validator for each call
 * that returned normally. After all operations it waits on every validator in turn, and any
 * failure ends in one localized error.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.UntracedException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.uiview.v1.wrappers.system.EditSystemWrapper;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemServicesViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.UpdateSNMPTrapDestinationWrapper;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.op.TPDSetSys;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.event.internal.TPDEventComponentType;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.service.TPDCIMConfig;
import com.tpd.inform.data.service.TPDVASAConfig;
import com.tpd.inform.data.service.TPDWSAPIConfig;
import com.tpd.inform.data.service.op.TPDSetCimConfig;
import com.tpd.inform.data.service.op.TPDSetWsapiConfig;
import com.tpd.inform.data.snmp.TPDSNMPConfig;
import com.tpd.inform.data.snmp.TPDSNMPMgr;
import com.tpd.inform.data.task.TPDTaskType;
import com.tpd.inform.util.TPDStringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Carries the request objects and the three SNMP change lists from execute to executeUpdate. The
 * lists are only ever appended to and never cleared, so calling execute twice on one instance
 * would queue each SNMP change twice.
 */
public class EditSystemExec extends UpdateOperationExecutor {
    /**
     * The set-system request sent by modify. The system validator skips its null name and
     * descriptors and its numeric fields equal to -1, so those count as not requested.
     */
    private TPDSetSys tpdSetSys = null;
    private EditSystemWrapper editSystemWrapper = null;
    /**
     * Snapshot of the SNMP service config taken in execute before the destination diff. It is null
     * when the service objects map has no SNMP entry, and the diff treats that as having no
     * current managers.
     */
    private TPDSNMPConfig currentSNMPConfig;
    /**
     * CIM settings to apply. executeUpdate reads it without a null check, so the constructor must
     * receive a non-null object even when no CIM setting changes.
     */
    private TPDSetCimConfig setCimConfig;
    /**
     * Requested destinations whose IP and port match no current manager, built with IP, port when
     * non-empty, version, and user for version "3".
     */
    private List<TPDSNMPMgr> creates = new ArrayList<TPDSNMPMgr>();
    /**
     * Current managers whose IP and port match no requested destination. Only IP and port are
     * copied, which is what the removal call receives.
     */
    private List<TPDSNMPMgr> deletes = new ArrayList<TPDSNMPMgr>();
    /**
     * Matched managers whose requested version or user differs from the current one.
     */
    private List<TPDSNMPMgr> updates = new ArrayList<TPDSNMPMgr>();

    /**
     * Set by every catch block and read only at the end of executeUpdate, so one failed operation
     * does not stop later ones from being attempted.
     */
    boolean anyFailures = false;
    /**
     * One validator per operation that returned normally, added in execution order and waited on
     * in that same order.
     */
    List<ObjectUpdateValidator>
        objectUpdateValidators =
        new ArrayList<ObjectUpdateValidator>();

    /**
     * Only stores the request objects; no array work happens until execute runs.
     */
    public EditSystemExec(URI reqBaseURI, String sessionToken, String systemWWN,
        TPDSetSys system, EditSystemWrapper parameters, TPDSetCimConfig cimConfig) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        tpdSetSys = system;
        editSystemWrapper = parameters;
        setCimConfig = cimConfig;
    }

    /**
     * Runs the changes in a fixed order: system settings, VASA start or stop, CIM start or stop,
     * WSAPI start or stop, WSAPI settings, CIM settings, then SNMP deletes, updates and creates.
     * Each block sets the task's exec command before calling the array manager. It catches
     * TPDException to log the message and set anyFailures, and adds a validator only after a call
     * that did not throw.
     */
    @Override
    public void executeUpdate() throws Exception {

        // The task ends as a no-operation only when the wrapper reports empty and no SNMP manager
        // is queued for deletion. Otherwise every block below is considered.
        if (editSystemWrapper.isEmpty() && deletes.size() == 0) {
            super.setApplicationTaskNoOperation();
            return;
        }

        // The displayed operation name is looked up for the array's version, as it is for every
        // command set in this method.
        super.setApplicationTaskExecCommand(TPDOperation.SYSTEM_MODIFY.getOperationName(super.array.getVersion()));
        try {
            // The system modify is sent for every request that passes the check above, whatever
            // fields the set-system object carries.
            TPDApi.getInstance().getArrayManager().modify(array, tpdSetSys);

            // Checks only the fields the request set, comparing them with the array object passed
            // to the validator. The first mismatch returns false, so the wait continues until all
            // requested values show up.
            ObjectUpdateValidator systemSettingsValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {

                    TPDStorageArray updateArray = (TPDStorageArray) object;

                    if (tpdSetSys.getNewName() != null) {
                        if (updateArray.getName()
                            .equals(tpdSetSys.getNewName()) == false) {
                            return false;
                        }
                    }

                    if (tpdSetSys.getDescriptors() != null) {
                        // Descriptor strings are compared with nullOrEmptyEquals, while the new
                        // name above uses plain equals.
                        if (TPDStringUtil.nullOrEmptyEquals(tpdSetSys
                            .getDescriptors().getOwner(),
                            updateArray.getDescriptors()
                                .getOwner()) == false) {
                            return false;
                        }

                        if (TPDStringUtil.nullOrEmptyEquals(tpdSetSys
                            .getDescriptors().getComment(),
                            updateArray.getDescriptors()
                                .getComment()) == false) {
                            return false;
                        }

                        if (TPDStringUtil.nullOrEmptyEquals(tpdSetSys
                            .getDescriptors().getContact(),
                            updateArray.getDescriptors()
                                .getContact()) == false) {
                            return false;
                        }

                        if (TPDStringUtil.nullOrEmptyEquals(tpdSetSys
                            .getDescriptors().getLocation(),
                            updateArray.getDescriptors()
                                .getLocation()) == false) {
                            return false;
                        }
                    }

                    // -1 marks an alert threshold as not requested. For example, a requested FC
                    // alert of 80 passes only once the array parameters report 80.
                    if (tpdSetSys.getRawSpaceAlertFC() != -1) {
                        if (updateArray.getParameters()
                            .getRawSpaceAlertFC() != tpdSetSys
                            .getRawSpaceAlertFC()) {
                            return false;
                        }
                    }

                    if (tpdSetSys.getRawSpaceAlertNL() != -1) {
                        if (updateArray.getParameters()
                            .getRawSpaceAlertNL() != tpdSetSys
                            .getRawSpaceAlertNL()) {
                            return false;
                        }
                    }

                    if (tpdSetSys.getRawSpaceAlertSSD() != -1) {
                        if (updateArray.getParameters()
                            .getRawSpaceAlertSSD() != tpdSetSys
                            .getRawSpaceAlertSSD()) {
                            return false;
                        }
                    }

                    if (tpdSetSys.getMaxVolumeRetention() != -1) {
                        if (updateArray.getParameters()
                            .getMaxVolumeRetention() != tpdSetSys
                            .getMaxVolumeRetention()) {
                            return false;
                        }
                    }

                    // HostDIF is compared only when both the request and the array report a value.
                    // If the array reports null, this check passes.
                    if (tpdSetSys.isHostDIF() != null &&
                        updateArray.getParameters().isHostDIF() != null ) {
                        if (updateArray.getParameters()
                            .isHostDIF().booleanValue() != tpdSetSys
                            .isHostDIF().booleanValue()) {
                            return false;
                        }
                    }

                    if (tpdSetSys.getHostDIFTemplate() != null) {
                        if (tpdSetSys.getHostDIFTemplate()
                            .equals(updateArray.getParameters()
                                .getHostDIFTemplate()) == false) {
                            return false;
                        }
                    }

                    return true;
                }
            };

            objectUpdateValidators.add(systemSettingsValidator);
        } catch (TPDException tpde) {
            updateApplicationTask(tpde.getMessage());
            anyFailures = true;
        }

        // A null VASA state leaves the service alone; true starts it and false stops it.
        if (editSystemWrapper.getVasaState() != null) {
            try {
                if (editSystemWrapper.getVasaState()) {
                    super.setApplicationTaskExecCommand(
                        TPDOperation.VASA_START.getOperationName(
                            super.array.getVersion()));
                    TPDApi.getInstance().getArrayManager().startVasa(array);
                } else {
                    super.setApplicationTaskExecCommand(
                        TPDOperation.VASA_STOP.getOperationName(
                            super.array.getVersion()));
                    TPDApi.getInstance().getArrayManager().stopVasa(array);
                }

                // Re-reads the VASA config from the executor's array service objects rather than
                // the object passed in. It passes when the service status equals "Enabled" exactly
                // as the requested boolean says.
                ObjectUpdateValidator vasaStateCheck =
                    new ObjectUpdateValidator() {
                        @Override
                        public boolean isObjectUpdated(TPDBaseObject object) {
                            TPDStorageArray updateArray = (TPDStorageArray) object;

                            TPDVASAConfig vasaConfig =
                                (TPDVASAConfig) SystemServicesViewWrapperV1.getServiceObjects(
                                    array).get(TPDVASAConfig.class.getName());

                            boolean
                                vasaState =
                                vasaConfig.getServiceStatus().equals("Enabled");

                            return editSystemWrapper.getVasaState().booleanValue() == vasaState;
                        }
                    };

                objectUpdateValidators.add(vasaStateCheck);
            } catch (TPDException tpde) {
                updateApplicationTask(tpde.getMessage());
                anyFailures = true;
            }
        }

        // Same pattern as VASA: null skips, true starts, false stops. The validator compares the
        // CIM service state with "Enabled".
        if (editSystemWrapper.getCimState() != null) {
            try {
                if (editSystemWrapper.getCimState()) {
                    super.setApplicationTaskExecCommand(
                        TPDOperation.CIM_START.getOperationName(
                            super.array.getVersion()));
                    TPDApi.getInstance().getArrayManager().startCim(array);
                } else {
                    super.setApplicationTaskExecCommand(
                        TPDOperation.CIM_STOP.getOperationName(
                            super.array.getVersion()));
                    TPDApi.getInstance().getArrayManager().stopCim(array);
                }

                ObjectUpdateValidator cimStateCheck = new ObjectUpdateValidator() {
                    @Override
                    public boolean isObjectUpdated(TPDBaseObject object) {
                        TPDStorageArray updateArray = (TPDStorageArray) object;

                        TPDCIMConfig cimConfig =
                            (TPDCIMConfig) SystemServicesViewWrapperV1.getServiceObjects(
                                array).get(TPDCIMConfig.class.getName());

                        boolean
                            cimState =
                            cimConfig.getServiceState().equals("Enabled");

                        return editSystemWrapper.getCimState().booleanValue() == cimState;
                    }
                };

                objectUpdateValidators.add(cimStateCheck);
            } catch (TPDException tpde) {
                updateApplicationTask(tpde.getMessage());
                anyFailures = true;
            }
        }
        // Same start or stop pattern for WSAPI, verified against the WSAPI service state.
        if (editSystemWrapper.getWsapiState() != null) {
            try {
                if (editSystemWrapper.getWsapiState()) {
                    super.setApplicationTaskExecCommand(
                        TPDOperation.WSAPI_START.getOperationName(
                            super.array.getVersion()));
                    TPDApi.getInstance().getArrayManager().startWsapi(array);
                } else {
                    super.setApplicationTaskExecCommand(
                        TPDOperation.WSAPI_STOP.getOperationName(
                            super.array.getVersion()));
                    TPDApi.getInstance().getArrayManager().stopWsapi(array);
                }

                ObjectUpdateValidator wsapiStateCheck = new ObjectUpdateValidator() {
                    @Override
                    public boolean isObjectUpdated(TPDBaseObject object) {
                        TPDStorageArray updateArray = (TPDStorageArray) object;

                        TPDWSAPIConfig wsapiConfig =
                            (TPDWSAPIConfig) SystemServicesViewWrapperV1.getServiceObjects(
                                array).get(TPDWSAPIConfig.class.getName());

                        boolean
                            wsapiState =
                            wsapiConfig.getServiceState().equals("Enabled");

                        return editSystemWrapper.getWsapiState().booleanValue() == wsapiState;
                    }
                };

                objectUpdateValidators.add(wsapiStateCheck);
            } catch (TPDException tpde) {
                updateApplicationTask(tpde.getMessage());
                anyFailures = true;
            }
        }
        // Runs when any of HTTPS, HTTP or timeout is requested. Fields left unset are passed into
        // the config as null.
        if (editSystemWrapper.getWsapiHttpsState() != null || 
                editSystemWrapper.getWsapiHttpState() != null ||
                editSystemWrapper.getWsapiTimeout() != null) {
            try {
                super.setApplicationTaskExecCommand(
                        TPDOperation.WSAPI_MODIFY.getOperationName(
                            super.array.getVersion()));
                
                TPDSetWsapiConfig config = new TPDSetWsapiConfig();
                config.setHttpsState(editSystemWrapper.getWsapiHttpsState());
                config.setHttpState(editSystemWrapper.getWsapiHttpState());
                config.setSessionTimeout(editSystemWrapper.getWsapiTimeout());

                TPDApi.getInstance().getArrayManager().setWsapi(array, config);

                // Checks only the requested fields. For example, a timeout of 30 with both states
                // null passes once the WSAPI session timeout reads 30, whatever HTTP and HTTPS
                // report.
                ObjectUpdateValidator wsapiHttpStates = new ObjectUpdateValidator() {
                    @Override
                    public boolean isObjectUpdated(TPDBaseObject object) {
                        TPDStorageArray updateArray = (TPDStorageArray) object;

                        TPDWSAPIConfig wsapiConfig =
                            (TPDWSAPIConfig) SystemServicesViewWrapperV1.getServiceObjects(
                                array).get(TPDWSAPIConfig.class.getName());

                        boolean httpsState = wsapiConfig.getHttpsState().equals("Enabled");
                        boolean httpState = wsapiConfig.getHttpState().equals("Enabled");
                        
                        if (editSystemWrapper.getWsapiHttpsState() != null &&
                                editSystemWrapper.getWsapiHttpsState().booleanValue() != httpsState)
                            return false;
                        if (editSystemWrapper.getWsapiHttpState() != null &&
                                editSystemWrapper.getWsapiHttpState().booleanValue() != httpState)
                            return false;
                        if (editSystemWrapper.getWsapiTimeout() != null &&
                                editSystemWrapper.getWsapiTimeout().intValue() != wsapiConfig.getSessionTimeout())
                            return false;
                        return true;
                    }
                };

                objectUpdateValidators.add(wsapiHttpStates);
            } catch (TPDException tpde) {
                updateApplicationTask(tpde.getMessage());
                anyFailures = true;
            }
        }
        
        // CIM settings come from the constructor's set-CIM object, not from the wrapper. The block
        // runs if any of policy, HTTPS, HTTP or SLP is set.
        if (setCimConfig.getPolicy() != null || 
                setCimConfig.getHttpsState() != null ||
                setCimConfig.getHttpState() != null ||
                setCimConfig.getSlpState() != null) {
            try {
                super.setApplicationTaskExecCommand(
                        TPDOperation.CIM_MODIFY.getOperationName(
                            super.array.getVersion()));
                
                TPDApi.getInstance().getArrayManager().setCim(array, setCimConfig);

                ObjectUpdateValidator cimStateValidator = new ObjectUpdateValidator() {
                    @Override
                    public boolean isObjectUpdated(TPDBaseObject object) {
                        TPDStorageArray updateArray = (TPDStorageArray) object;

                        TPDCIMConfig cimConfig =
                            (TPDCIMConfig) SystemServicesViewWrapperV1.getServiceObjects(
                                array).get(TPDCIMConfig.class.getName());

                        boolean httpsState = cimConfig.getHttpsState().equals("Enabled");
                        boolean httpState = cimConfig.getHttpState().equals("Enabled");
                        boolean slpState = cimConfig.getSlpState().equals("Enabled");
                        
                        if (setCimConfig.getHttpsState() != null &&
                                setCimConfig.getHttpsState().booleanValue() != httpsState)
                            return false;
                        if (setCimConfig.getHttpState() != null &&
                                setCimConfig.getHttpState().booleanValue() != httpState)
                            return false;
                        if (setCimConfig.getSlpState() != null &&
                                setCimConfig.getSlpState().booleanValue() != slpState)
                            return false;
                        // The three states are read from the service objects, but the policy is
                        // compared with the CIM config of the array object passed to the
                        // validator.
                        if (setCimConfig.getPolicy() != null &&
                                setCimConfig.getPolicy().equals(updateArray.getCimConfig().getCimPolicy()) == false)
                            return false;
                        return true;
                    }
                };

                objectUpdateValidators.add(cimStateValidator);
            } catch (TPDException tpde) {
                updateApplicationTask(tpde.getMessage());
                anyFailures = true;
            }
        }

        // Each queued manager gets its own task message naming its IP, and its own exec command. A
        // removal that throws is logged and left out of deletedManagers, so the validator does not
        // wait for it.
        if (deletes.size() > 0) {
            final List<TPDSNMPMgr> deletedManagers = new ArrayList<TPDSNMPMgr>();

            for (TPDSNMPMgr mgr : deletes) {
                super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.DELETE_SNMP",
                    "Delete SNMP Manager IP (" + mgr.getIpAddress() + ")",
                    new String[] { mgr.getIpAddress() }));
                super.setApplicationTaskExecCommand(
                    TPDOperation.SNMP_REMOVE.getOperationName(
                        super.array.getVersion()));
                try {
                    TPDApi.getInstance().getArrayManager().removeSNMPMgr(
                        array, mgr);
                    deletedManagers.add(mgr);
                } catch (TPDException tpde) {
                    updateApplicationTask(tpde.getMessage());
                    anyFailures = true;
                }
            }

            // Passes when no successfully removed IP and port pair is still listed. A missing SNMP
            // config or an empty manager list also passes.
            ObjectUpdateValidator snmpmgrValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray updateArray = (TPDStorageArray) object;

                    TPDSNMPConfig snmpConfig =
                        (TPDSNMPConfig) SystemServicesViewWrapperV1.getServiceObjects(
                            array).get(TPDSNMPConfig.class.getName());

                    List<TPDSNMPMgr> mgrs = null;
                    if (snmpConfig != null) {
                        mgrs = snmpConfig.getManagers();
                    }

                    if (mgrs != null && mgrs.size() != 0) {
                        for (TPDSNMPMgr deletedManager : deletedManagers) {
                            for (TPDSNMPMgr verifyManager : mgrs) {
                                if (verifyManager.getIpAddress()
                                    .equals(deletedManager.getIpAddress()) && 
                                    Objects.equals(verifyManager.getPort(), deletedManager.getPort())) {
                                    return false;
                                }
                            }
                        }
                    }
                    return true;
                }
            };

            objectUpdateValidators.add(snmpmgrValidator);
        }

        // Same per-manager pattern as deletes, using the modify call. Only managers whose call
        // returned normally go into updatedManagers.
        if (updates.size() > 0) {
            final List<TPDSNMPMgr> updatedManagers = new ArrayList<TPDSNMPMgr>();

            for (TPDSNMPMgr mgr : updates) {
                super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.MODIFY_SNMP",
                    "Update SNMP Manager IP (" + mgr.getIpAddress() + ")",
                    new String[] { mgr.getIpAddress() }));
                super.setApplicationTaskExecCommand(
                    TPDOperation.SNMP_MODIFY.getOperationName(
                        super.array.getVersion()));
                try {
                    TPDApi.getInstance().getArrayManager().setSNMPMgr(array,
                        mgr);
                    updatedManagers.add(mgr);
                } catch (TPDException tpde) {
                    updateApplicationTask(tpde.getMessage());
                    anyFailures = true;
                }
            }

            // An empty or null manager list fails the check. For each listed manager matching an
            // updated one by IP and port, the version must match, and for version "3" the user
            // name too. An updated manager absent from the list does not fail the check.
            ObjectUpdateValidator snmpmgrValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray updateArray = (TPDStorageArray) object;

                    TPDSNMPConfig snmpConfig =
                        (TPDSNMPConfig) SystemServicesViewWrapperV1.getServiceObjects(
                            array).get(TPDSNMPConfig.class.getName());

                    List<TPDSNMPMgr> mgrs = snmpConfig.getManagers();

                    if (mgrs == null || mgrs.size() == 0) {
                        return false;
                    }

                    for (TPDSNMPMgr updatedManager : updatedManagers) {
                        for (TPDSNMPMgr verifyManager : mgrs) {
                            if (verifyManager.getIpAddress()
                                .equals(updatedManager.getIpAddress()) && 
                                Objects.equals(verifyManager.getPort(), updatedManager.getPort())) {
                                if (verifyManager.getVersion()
                                    .equals(updatedManager.getVersion()) == false) {
                                    return false;
                                }
                                if ("3".equals(verifyManager.getVersion())) {
                                    if (verifyManager.getUserName()
                                        .equals(updatedManager.getUserName()) == false) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    return true;
                }
            };

            objectUpdateValidators.add(snmpmgrValidator);
        }

        // Same per-manager pattern using the add call. Only managers added without an exception
        // are verified.
        if (creates.size() > 0) {
            final List<TPDSNMPMgr> addedManagers = new ArrayList<TPDSNMPMgr>();

            for (TPDSNMPMgr mgr : creates) {
                super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.ADD_SNMP",
                    "Add SNMP Manager IP (" + mgr.getIpAddress() + ")",
                    new String[] { mgr.getIpAddress() }));
                super.setApplicationTaskExecCommand(
                    TPDOperation.SNMP_ADD.getOperationName(
                        super.array.getVersion()));
                try {
                    TPDApi.getInstance().getArrayManager().addSNMPMgr(array,
                        mgr);
                    addedManagers.add(mgr);
                } catch (TPDException tpde) {
                    updateApplicationTask(tpde.getMessage());
                    anyFailures = true;
                }
            }
            
            // Passes only when every successfully added manager is listed by IP and port. Version
            // and user are not checked here.
            ObjectUpdateValidator snmpmgrValidator = new ObjectUpdateValidator() {
                @Override
                public boolean isObjectUpdated(TPDBaseObject object) {
                    TPDStorageArray updateArray = (TPDStorageArray) object;

                    TPDSNMPConfig snmpConfig =
                        (TPDSNMPConfig) SystemServicesViewWrapperV1.getServiceObjects(
                            array).get(TPDSNMPConfig.class.getName());

                    List<TPDSNMPMgr> mgrs = snmpConfig.getManagers();

                    if (mgrs == null || mgrs.size() == 0) {
                        return false;
                    }

                    for (TPDSNMPMgr addedManager : addedManagers) {
                        TPDSNMPMgr found = null;
                        for (TPDSNMPMgr verifyManager : mgrs) {
                            if (verifyManager.getIpAddress()
                                .equals(addedManager.getIpAddress()) && 
                                Objects.equals(verifyManager.getPort(), addedManager.getPort())) {
                                found = verifyManager;
                                break;
                            }
                        }
                        if (found == null) {
                            return false;
                        }
                    }
                    return true;
                }
            };

            objectUpdateValidators.add(snmpmgrValidator);
        }

        // All operations have been attempted by this point. The task moves to its checking phase
        // before any validator is waited on.
        super.setApplicationTaskCheckIfUpdated();
        // The wait limit is 1000 * 120 = 120000, which is two minutes if the base class counts
        // milliseconds.
        super.setMaxCacheWait(1000 * 120);
        // Validators are waited on one after another against the array's UID. An exception from
        // one is logged and flagged, and the remaining validators are still waited on.
        for (ObjectUpdateValidator validator : objectUpdateValidators) {
            try {
                super.waitForObjectToUpdate(array.getUID(), validator,
                    TPDEventComponentType.SYSTEM);
            } catch (Exception ex) {
                updateApplicationTask(ex.getMessage());
                anyFailures = true;
            }
        }

        // Failures from operations and from waits all end in this one localized error naming the
        // array, raised only after everything has run.
        if (anyFailures) {
            throw new UntracedException(ViewUtils.localizedString("System.0032",
                "error in task", new String[] { array.getName() }));
        }
    }

    /**
     * Sizes the task before running it. There are 4 base steps, one per requested service group,
     * and one per SNMP manager change. For example, a VASA start, a WSAPI timeout change and two
     * new destinations give 4 + 2 + 2 = 8.
     */
    @Override
    public ApplicationTaskResponse execute() throws BaseException {

        int maxStep = 4;
        
        maxStep += numberOfStateChanges();       

        // The snapshot must be read before processSnmpDestinationChanges, which diffs against it.
        currentSNMPConfig = (TPDSNMPConfig) SystemServicesViewWrapperV1.getServiceObjects(array)
            .get(TPDSNMPConfig.class.getName());

        maxStep += processSnmpDestinationChanges();

        // The step count goes to the base execute along with the array and the user-operation task
        // type.
        return execute(ViewUtils.localizedString("OperationTaskName.UPDATE_SYSTEM",
            "Update System", new String[] {}), TPDTaskType.USER_OPERATION,
            maxStep, array);
    }

    /**
     * Counts five independent groups, each adding at most 1: CIM state, VASA state, WSAPI state,
     * any CIM setting, and any WSAPI setting. For example, CIM HTTPS and SLP both set still add
     * only 1. The CIM settings group is read from the wrapper, while executeUpdate acts on the
     * set-CIM object.
     */
    private int numberOfStateChanges() {
        int stateChanges =
            editSystemWrapper.getCimState() == null ? 0 : 1;
        stateChanges += editSystemWrapper.getVasaState() == null ? 0 : 1;
        stateChanges += editSystemWrapper.getWsapiState() == null ? 0 : 1;
        stateChanges += editSystemWrapper.getCimHttpsState() == null && 
                editSystemWrapper.getCimHttpState() == null &&
                editSystemWrapper.getCimSlpState() == null &&
                editSystemWrapper.getCimReplicaEntityPolicy() == null ? 0 : 1;
        stateChanges += editSystemWrapper.getWsapiHttpsState() == null && 
                editSystemWrapper.getWsapiHttpState() == null &&
                editSystemWrapper.getWsapiTimeout() == null ? 0 : 1;
        return stateChanges;
    }

    /**
     * A null destination list leaves SNMP untouched and returns 0. A non-null list is the full
     * desired set: an empty list with two current managers queues both for deletion and returns 2.
     */
    private int processSnmpDestinationChanges() {
        if (editSystemWrapper.getSnmpTrapDestinations() == null) {
            return 0;
        }

        for (UpdateSNMPTrapDestinationWrapper dest : editSystemWrapper.getSnmpTrapDestinations()) {
            TPDSNMPMgr found = null;
            // With no current SNMP config, nothing can match, so every requested destination
            // becomes a create.
            if (currentSNMPConfig != null) {
                for (TPDSNMPMgr mgr : currentSNMPConfig.getManagers()) {
                    if (mgr.getIpAddress().equals(dest.getHostIP()) &&
                        Objects.equals(mgr.getPort(), dest.getPort())) {
                        found = mgr;
                        break;
                    }                            
                }
            }

            // New manager: the port is set only when non-empty, so a port of "" stays unset on the
            // object. The user is kept only for version "3".
            if (found == null) {
                TPDSNMPMgr addMgr = new TPDSNMPMgr();
                addMgr.setIpAddress(dest.getHostIP());
                if (dest.getPort()!= null && dest.getPort().length() > 0) {
                    addMgr.setPort(dest.getPort());
                }
                addMgr.setVersion(dest.getVersion());
                if ("3".equals(dest.getVersion())) {
                    addMgr.setUserName(dest.getUser());
                }
                creates.add(addMgr);
                continue;
            }

            // A matched manager with the same version and an equal user, compared with
            // nullOrEmptyEquals, needs no change and adds no step.
            if (found.getVersion().equals(dest.getVersion()) && 
                TPDStringUtil.nullOrEmptyEquals(
                    dest.getUser(), found.getUserName())) {
                continue;
            }

            // The port copied here is the one just matched against the current manager. The user
            // is again carried only for version "3".
            TPDSNMPMgr updateMgr = new TPDSNMPMgr();
            updateMgr.setIpAddress(dest.getHostIP());
            updateMgr.setPort(dest.getPort());
            updateMgr.setVersion(dest.getVersion());
            if ("3".equals(dest.getVersion())) {
                updateMgr.setUserName(dest.getUser());
            }
            updates.add(updateMgr);
        }
        
        // Every current manager not named in the request is deleted. Managers are matched by IP
        // and port in the same way as above.
        if (currentSNMPConfig != null) {
            for (TPDSNMPMgr mgr : currentSNMPConfig.getManagers()) {
                UpdateSNMPTrapDestinationWrapper found = null;
                for (UpdateSNMPTrapDestinationWrapper dest : editSystemWrapper.getSnmpTrapDestinations()) {
                    if (mgr.getIpAddress().equals(dest.getHostIP()) &&
                        Objects.equals(mgr.getPort(), dest.getPort())) {
                        found = dest;
                        break;
                    }                            
                }
                if (found == null) {
                    // Only IP and port identify the manager being removed; version and user are
                    // not copied.
                    TPDSNMPMgr deleteMgr = new TPDSNMPMgr();
                    deleteMgr.setIpAddress(mgr.getIpAddress());
                    deleteMgr.setPort(mgr.getPort());
                    deletes.add(deleteMgr);
                }
            }
        }
        
        // One step per queued change. For example, 1 create, 2 deletes and no updates returns 3.
        return creates.size() + deletes.size() + updates.size();
    }
}
