/*
 * Carries one FC port connection mode value for a dialog, exposing it as a translated value plus a
 * flag saying whether it is the default.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.BaseHypermediaWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigConnModeDialogDataViewV1;
import com.tpd.inform.data.base.op.TPDOpXlatType;

public class FCPortConfigConnModeDialogDataViewWrapperV1 extends BaseHypermediaWrapper implements
        FCPortConfigConnModeDialogDataViewV1 {

    boolean isDefaultVal = false;
    TPDOpXlatType connModeVal = null;

    public FCPortConfigConnModeDialogDataViewWrapperV1(TPDOpXlatType connModeVal) {
        this.connModeVal = connModeVal;
        // The flag is computed once here; a null mode counts as not default rather than failing.
        isDefaultVal = connModeVal != null && connModeVal.isDefault();
    }

    @Override
    public XlatGet getConnectionModesSetting() {
        // A null mode gives a null setting instead of calling makeXlat.
        if (connModeVal != null) {
            return WrapperUtil.makeXlat(connModeVal);
        } else {
            return null;
        }
    }

    @Override
    public boolean isDefaultVal() {
        return isDefaultVal;
    }
}
