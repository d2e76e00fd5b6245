// Stand-in for the task automation framework (not available here): base of the operations that add an object to an array.
package com.hp.tpd.automation.intercomm;

import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.base.TPDBaseObject;

import java.net.URI;

public abstract class CreateOperationExecutor extends UserOperationExecutor {

    protected CreateOperationExecutor(URI reqBaseURI, String sessionToken, String systemWWN) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
    }

    /** Sends the create to the array and waits until the new object shows. */
    protected abstract void executeCreate() throws Exception;

    /** Placeholders shown while the object is being created. */
    protected abstract void createShadowObjects();

    protected abstract void shadowObjectsExtraAfterCreate();

    protected abstract String buildShadowObjectURI(TPDBaseObject shadowObject) throws BaseException;

    protected abstract void shadowObjectsExtraBeforeRemove();

    /** What the new object must also show before the wait ends; the wait here only looks for it. */
    protected abstract CacheValidationParams getWaitForObjectValidationParams();

    @Override
    protected void runOperation() throws Exception {
        createShadowObjects();
        shadowObjectsExtraAfterCreate();
        try {
            executeCreate();
        } finally {
            shadowObjectsExtraBeforeRemove();
        }
    }

    /** Reads the arrays again until one of that type and name is there. */
    protected TPDBaseObject waitForObjectToAppear(String name, Class<?> type) throws Exception {
        return waitUntil(() -> TPDApi.getInstance().getArrays().stream()
                        .filter(a -> type.isInstance(a) && name != null && name.equals(a.getName()))
                        .findFirst().orElse(null),
                object -> true, name + " to appear");
    }
}
