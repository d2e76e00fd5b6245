package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Used with ErrorsUtil.  Provides helper methods for getting data before calling ErrorsUtil methods.
 */
public abstract class ErrorsUtilHelper {

    /**
     * Validates the locate state of the object against the required locate state using ErrorsUtil.
     * 
     * If the array does not support Safe To Remove, the locate state will be read from the transient locate state
     * otherwise it is read from the actual apiObject.
     * 
     * @param system the TPDStorageArray that contains the object
     * @param requiredLocateState the locate state the object is expected to have
     * @param apiObject the object to check its locate state
     * @param op the operation that was attempted
     * @param locate the object passed on to ErrorsUtil
     * @throws BaseException
     */
    public static void validateLocateState(final TPDStorageArray system, final boolean requiredLocateState,
            final TPDBaseObject apiObject, final TPDOperation op, final String locate) throws BaseException {

        boolean locateState;
        // Without Safe To Remove support the object's own locate flag is not read. The locate
        // state kept by the locate timer manager is used instead.
        if (!SystemUtils.isSTRSupported(system)) {
            locateState = SystemLocateTimerManager.getInstance().getLocateON(apiObject.getUID());
            ErrorsUtil.validateLocateState(requiredLocateState, locateState, op, locate);
        } else {
            ErrorsUtil.validateLocateState(requiredLocateState, apiObject.getLocateON(), op, locate);
        }
    }
}
