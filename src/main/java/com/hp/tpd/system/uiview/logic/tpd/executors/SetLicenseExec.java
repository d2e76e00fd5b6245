/*
 * Installs a license key on a storage array as a user task, using the create-style executor flow.
 * execute names the task, and executeCreate records the command, sends the key, and waits for the
 * array to appear in the cache by name. The shadow-object hooks are empty or return null, so this
 * operation builds no placeholder objects.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.CreateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

public class SetLicenseExec extends CreateOperationExecutor {

    /**
     * The key text sent to the array; it is also searched for in the reloaded license.
     */
    private String licenseKey = null;

    public SetLicenseExec(URI reqBaseURI, String sessionToken, String systemWWN, String licenseKey) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        this.licenseKey = licenseKey;
    }

    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        return super.execute(ViewUtils.localizedString("OperationTaskName.SET_LICENSE", "Set License", new String[0]),
                TPDTaskType.USER_OPERATION, 4, array);
    }

    @Override
    protected void executeCreate() throws Exception {
        super.setApplicationTaskExecCommand(TPDOperation.ADD_LICENSE.getOperationName(array.getVersion()));
        TPDApi.getInstance().getArrayManager().setLicense(array, this.licenseKey);
        super.setApplicationTaskCheckIfAdded();
        // The lookup is by the array's own name, because the array itself is awaited rather than a
        // new child object.
        TPDStorageArray newObject = (TPDStorageArray) waitForObjectToAppear(array.getName(), TPDStorageArray.class);
        // A null license gives false; otherwise the result is true only when the raw license text
        // contains the submitted key.
        boolean added = newObject.getLicense() != null ? newObject.getLicense().getRaw().contains(this.licenseKey) : false;
    }

    @Override
    protected void createShadowObjects() {
    }

    @Override
    protected void shadowObjectsExtraAfterCreate() {
    }

    @Override
    protected String buildShadowObjectURI(TPDBaseObject shadowObject) throws BaseException {
        return null;
    }

    @Override
    protected void shadowObjectsExtraBeforeRemove() {
    }

    @Override
    protected CacheValidationParams getWaitForObjectValidationParams() {
        return null;
    }

}
