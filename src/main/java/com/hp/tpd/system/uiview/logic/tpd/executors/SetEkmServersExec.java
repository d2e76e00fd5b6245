/*
 * Sets the key manager servers, port and user credentials on a storage array as a user task, then
 * waits until the array manager's cached encryption status shows the requested values. execute
 * names the task from the requested server list and starts the base flow. The base flow then calls
 * executeUpdate, which sends the configuration, refreshes two cached views and waits with a
 * validator that compares the cache against the wrapper. The wrapper is read both when sending and
 * when validating, so its values must stay fixed during the run.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.uiview.v1.wrappers.system.SetEkmServersWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDArrayManagerIfc;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSysEncryptionStatus;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.task.TPDTaskType;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

public class SetEkmServersExec extends UpdateOperationExecutor {

    /**
     * Holds the requested values; executeUpdate reads them, and the validator reads them again on
     * each check.
     */
    private SetEkmServersWrapperV1 setWrapper = null;

    public SetEkmServersExec(URI reqBaseURI, String sessionToken, String systemWWN,
            SetEkmServersWrapperV1 setWrapper) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        this.setWrapper = setWrapper;
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        // This English name is the fallback when no localized text exists; the same two values
        // fill the localized template.
        String defaultTaskName = String.format("Set EKM servers (%s) on system (%s)",
                setWrapper.getEkmServerNames(), arrayName);
        String taskName = ViewUtils.localizedString("OperationTaskName.SET_EKM_SERVERS",
                defaultTaskName, new String[] { setWrapper.getEkmServerNames(), arrayName });
        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4, array);
    }

    @Override
    public void executeUpdate() throws Exception {

        TPDArrayManagerIfc arrayMgr = TPDApi.getInstance().getArrayManager();

        TPDSysEncryptionStatus ekm = new TPDSysEncryptionStatus(array.getUID(),
                array.getParentUID());
        ekm.setEkmServerPort(setWrapper.getPort());
        ekm.setEkmServerUser(setWrapper.getUserName());
        ekm.setEkmServerPasswd(setWrapper.getPassword());
        // A final local, so the anonymous validator can still read the requested list after it has
        // been sent.
        final StringBuilder newServerNameList = new StringBuilder(setWrapper.getEkmServerNames());
        ekm.setEKMServerNames(newServerNameList.toString());

        // The command name is set on the task before the array call, so it is recorded even if
        // setEKMConfig throws.
        super.setApplicationTaskExecCommand(TPDOperation.FIPS_CONFIG.getOperationName(array
                .getVersion()));

        arrayMgr.setEKMConfig(array, ekm);
        // Both cached views are refreshed right after the change, so the validator compares
        // against current data.
        arrayMgr.updateCachedEncryptionStatus(array.getUID());
        arrayMgr.updateCachedCheckEkmMessage(array);

        // Wait for the update to be reflected in the cache
        ObjectUpdateValidator validator = new ObjectUpdateValidator() {

            @Override
            public boolean isObjectUpdated(TPDBaseObject arrayObject) {
                TPDStorageArray arrayToValidate = (TPDStorageArray) arrayObject;
                TPDSysEncryptionStatus encryptionStatus;
                try {
                    encryptionStatus = arrayMgr.getCachedEncryptionStatus(arrayToValidate.getUID());
                    if (encryptionStatus == null) {
                        return false;
                    }
                    // Spaces are stripped before splitting on commas, so "srvA, srvB" and
                    // "srvA,srvB" both become [srvA, srvB].
                    final List<String> cachedEkmServers = Arrays.asList(encryptionStatus
                            .getEKMServerNames().replaceAll(" ", "").split(","));

                    final List<String> newEkmServers = Arrays.asList(newServerNameList.toString()
                            .replaceAll(" ", "").split(","));

                    // The update counts only when the server list, user name and port all match
                    // the request; any mismatch keeps the wait going.
                    if (!(TPDCompareUtil.equalsString(cachedEkmServers, newEkmServers))
                            || !encryptionStatus.getEkmServerUser().equals(
                                    setWrapper.getUserName())
                            || encryptionStatus.getEkmServerPort() != setWrapper.getPort()) {
                        return false;
                    }
                } catch (NoSuchFieldException e) {
                    return false;
                }
                return true;
            }
        };

        super.setApplicationTaskCheckIfUpdated();

        // Waits on the array's cached object, checking it with the validator.
        waitForObjectToUpdate(array.getUID(), validator);
    }
}
